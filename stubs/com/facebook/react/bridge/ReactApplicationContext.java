/* Stand-in for React Native (outside engine; its JS engine and renderer cannot run on the JVM): the application-wide React context; with the maker's addition that finds the container of a root view. */
package com.facebook.react.bridge;

import android.content.Context;

import com.facebook.drn.api.RNContainer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReactApplicationContext extends ReactContext {
    private final Map<Integer, RNContainer> containers = new ConcurrentHashMap<>();

    public ReactApplicationContext(Context base) {
        super(base);
    }

    /** Called when a container starts a root view with the given tag. */
    public void attachContainer(int rootTag, RNContainer container) {
        containers.put(rootTag, container);
    }

    public RNContainer resolveContainer(int rootTag) {
        return containers.get(rootTag);
    }
}
