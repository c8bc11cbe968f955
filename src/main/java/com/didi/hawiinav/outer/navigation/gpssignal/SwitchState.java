/*
 * Base for the location states: each keeps its switcher and performs its side effects in enter().
 */
package com.didi.hawiinav.outer.navigation.gpssignal;

abstract class SwitchState {
    protected final LocationSwitcher switcher;

    SwitchState(LocationSwitcher switcher) {
        this.switcher = switcher;
    }

    abstract void enter();
}
