/* Stand-in for React Native (outside engine; its JS engine and renderer cannot run on the JVM): creates the React context of an app; here the context is made at once and runs no JS. */
package com.facebook.react;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactInstanceManager {
    private final Context application;
    private final List<ReactInstanceEventListener> listeners = new CopyOnWriteArrayList<>();
    private volatile ReactContext currentReactContext;

    public ReactInstanceManager(Context application) {
        this.application = application;
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.add(listener);
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.remove(listener);
    }

    /** Makes the context and tells the listeners on the main thread. */
    public void createReactContextInBackground() {
        ReactContext context = new ReactApplicationContext(application);
        UiThreadUtil.runOnUiThread(() -> {
            currentReactContext = context;
            for (ReactInstanceEventListener listener : listeners) {
                listener.onReactContextInitialized(context);
            }
        });
    }
}
