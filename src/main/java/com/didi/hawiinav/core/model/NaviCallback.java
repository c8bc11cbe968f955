/*
 * Extends the native-binding callback with an onCallback that ignores its arguments and always
 * returns false.
 */
package com.didi.hawiinav.core.model;

import com.didi.hawiinav.swig.rg_api_callback;

public class NaviCallback extends rg_api_callback {

    public boolean onCallback(int i, int i1, String s, byte[] bytes) {
        return false;
    }
}
