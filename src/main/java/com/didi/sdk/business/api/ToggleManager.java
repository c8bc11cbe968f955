package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.Toggle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's access to feature toggles, handing on to the Apollo SDK. Every form of listener is told the
 * toggle at once when it registers, then again each time the toggle's value or params change.
 */
public class ToggleManager implements ToggleServiceProvider {
    private static final ToggleManager INSTANCE = new ToggleManager();

    private final List<Watch> watches = new CopyOnWriteArrayList<>();

    private ToggleManager() {
        Apollo.addToggleStateChangeListener(this::onStateChanged);
    }

    public static ToggleManager getInstance() {
        return INSTANCE;
    }

    public void init(ToggleConfig config) {
        Apollo.init(config.getApplication());
    }

    /** Reads every watched toggle again and tells the listeners of those that changed. */
    public void refresh() {
        Apollo.notifyStateChanged();
    }

    @Override
    public Toggle getToggle(String name) {
        return Apollo.getToggle(name);
    }

    @Override
    public Toggle getToggle(String name, boolean defaultAllow) {
        return Apollo.getToggle(name, defaultAllow);
    }

    @Override
    public Toggle getToggle(String name, boolean defaultAllow, OnToggleChangedListener listener) {
        return watch(name, defaultAllow, listener::onToggleChanged);
    }

    public Toggle getToggle(String name, ToggleListener listener) {
        return watch(name, false, listener);
    }

    public Toggle get(String name) {
        return getToggle(name);
    }

    public Toggle getFeature(String name) {
        return getToggle(name);
    }

    public Toggle toggle(String name, ToggleListener listener) {
        return watch(name, false, listener);
    }

    public void addToggleListener(String name, ToggleListener listener) {
        watch(name, false, listener);
    }

    public void addToggleListener(String name, boolean defaultAllow, ToggleListener listener) {
        watch(name, defaultAllow, listener);
    }

    public void addListener(String name, ToggleListener listener) {
        watch(name, false, listener);
    }

    public void observeToggle(String name, boolean defaultAllow, ToggleListener listener) {
        watch(name, defaultAllow, listener);
    }

    public void requestToggle(String name, ToggleListener listener) {
        watch(name, false, listener);
    }

    public void register(String name, ToggleListener listener) {
        watch(name, false, listener);
    }

    private Toggle watch(String name, boolean defaultAllow, ToggleListener listener) {
        Watch watch = new Watch(name, defaultAllow, listener);
        watches.add(watch);
        listener.onToggle(watch.last);
        return watch.last;
    }

    private void onStateChanged() {
        for (Watch watch : watches) {
            Toggle toggle = Apollo.getToggle(watch.name, watch.defaultAllow);
            if (toggle.allow() != watch.last.allow()
                    || !toggle.getExperiment().mParamMap.equals(watch.last.getExperiment().mParamMap)) {
                watch.last = toggle;
                watch.listener.onToggle(toggle);
            }
        }
    }

    private static class Watch {
        final String name;
        final boolean defaultAllow;
        final ToggleListener listener;
        volatile Toggle last;

        Watch(String name, boolean defaultAllow, ToggleListener listener) {
            this.name = name;
            this.defaultAllow = defaultAllow;
            this.listener = listener;
            last = Apollo.getToggle(name, defaultAllow);
        }
    }
}
