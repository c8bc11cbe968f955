/*
 * Stand-in for the Apollo SDK (outside code): feature toggles and their params, held in a local store.
 * The app or a test sets a toggle with setToggle(name, allow, params); a toggle that was never set is off
 * (or the default the caller passes) and has no params, so every param lookup returns the caller's default.
 * ApolloSdk hands on to this class.
 */
package com.didichuxing.apollo.sdk;

import android.content.Context;

import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener;
import com.didichuxing.apollo.sdk.observer.StateChangeObserver;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Apollo {
    private static final Map<String, Toggle> TOGGLES = new ConcurrentHashMap<>();
    private static final List<StateChangeObserver> STATE_OBSERVERS = new CopyOnWriteArrayList<>();
    private static final List<OnCacheLoadedListener> CACHE_LISTENERS = new CopyOnWriteArrayList<>();
    private static volatile boolean cacheLoaded;

    /** Marks the store as ready and tells the listeners waiting for it. */
    public static void init(Context context) {
        cacheLoaded = true;
        for (OnCacheLoadedListener listener : CACHE_LISTENERS) {
            listener.onCacheAlreadyLoaded();
        }
    }

    /** Sets (or replaces) a toggle and tells the state observers. */
    public static void setToggle(String name, boolean allow, Map<String, ?> params) {
        Experiment experiment = params == null || params.isEmpty()
                ? new EmptyExperiment(name, allow) : new Experiment(name, allow, params);
        TOGGLES.put(name, new Toggle(name, allow, experiment));
        notifyStateChanged();
    }

    /** Tells the state observers to read their toggles again. */
    public static void notifyStateChanged() {
        for (StateChangeObserver observer : STATE_OBSERVERS) {
            observer.onStateChanged();
        }
    }

    public static Toggle getToggle(String name) {
        return getToggle(name, false);
    }

    public static Toggle getToggle(String name, boolean defaultAllow) {
        Toggle toggle = TOGGLES.get(name);
        return toggle != null ? toggle : new Toggle(name, defaultAllow, new EmptyExperiment(name, defaultAllow));
    }

    public static Experiment getExperiment(String name) {
        return getToggle(name).getExperiment();
    }

    public static ApolloConfig getConfig(String name) {
        return new ApolloConfig(name, new JSONObject(getToggle(name).getExperiment().mParamMap));
    }

    /** The store is local, so there is nothing newer to fetch: same as getConfig(name). */
    public static ApolloConfig getConfig(String name, boolean forceUpdate) {
        return getConfig(name);
    }

    public static void addToggleStateChangeListener(StateChangeObserver observer) {
        STATE_OBSERVERS.add(observer);
    }

    public static void removeToggleStateChangeListener(StateChangeObserver observer) {
        STATE_OBSERVERS.remove(observer);
    }

    /** Called at once when the store is already ready, else when init() runs. */
    public static void addCacheLoadedListener(OnCacheLoadedListener listener) {
        CACHE_LISTENERS.add(listener);
        if (cacheLoaded) {
            listener.onCacheAlreadyLoaded();
        }
    }

    public static void removeCacheLoadedListener(OnCacheLoadedListener listener) {
        CACHE_LISTENERS.remove(listener);
    }
}
