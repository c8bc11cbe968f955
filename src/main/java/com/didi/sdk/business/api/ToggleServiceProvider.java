package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.apollo.sdk.Toggle;

/**
 * Feature toggles (Apollo): read a toggle, or read it and be told each time it changes.
 */
public interface ToggleServiceProvider {

    Toggle getToggle(String name);

    /** @param defaultAllow whether the toggle is on while it has no value */
    Toggle getToggle(String name, boolean defaultAllow);

    /** Reads the toggle and registers the listener, which is told of each later change. */
    Toggle getToggle(String name, boolean defaultAllow, OnToggleChangedListener listener);

    interface OnToggleChangedListener {
        void onToggleChanged(IToggle toggle);
    }

    /** Listener form for lambdas: gets the toggle now and on each change. */
    interface ToggleListener {
        void onToggle(Toggle toggle);
    }
}
