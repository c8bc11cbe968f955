/* Stand-in for React Native (outside engine; its JS engine and renderer cannot run on the JVM): the maker's React host; it makes its context at once, loads the base bundle into it (recorded, not run) and tells its listeners on the main thread. */
package com.facebook.react.runtime;

import android.content.Context;

import com.facebook.react.ReactHost;
import com.facebook.react.ReactInstanceEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class DRNReactHostDelegate implements ReactHost {
    /** Whether the base bundle is loaded. */
    public final AtomicBoolean mBaseBundleLoad = new AtomicBoolean(false);

    private final List<ReactInstanceEventListener> listeners = new CopyOnWriteArrayList<>();
    private final ReactContext reactContext;
    private volatile boolean started;

    public DRNReactHostDelegate(Context application, List<String> bundleUrls) {
        reactContext = new ReactApplicationContext(application);
        for (String url : bundleUrls) {
            reactContext.getCatalystInstance().loadScriptFromAssets(application.getAssets(), url, false);
        }
        UiThreadUtil.runOnUiThread(() -> {
            started = true;
            for (ReactInstanceEventListener listener : listeners) {
                listener.onReactContextInitialized(reactContext);
            }
        });
    }

    public ReactContext getCurrentReactContext() {
        return started ? reactContext : null;
    }

    @Override
    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.remove(listener);
    }
}
