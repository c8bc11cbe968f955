package com.didi.nav.sdk.common.utils;

import android.content.Context;

import com.didi.map.outer.map.DidiMap;

/**
 * {@link NavPageUtils} under the name these callers use.
 */
public class NavLayoutHelper extends NavPageUtils {

    public NavLayoutHelper(Context context, DidiMap map) {
        super(context, map);
    }
}
