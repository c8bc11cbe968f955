/*
 * Stand-in for the DiDi dfbasesdk (outside code): the SPHelper name of SpHelper.
 */
package com.didichuxing.dfbasesdk.utils;

import android.content.Context;

public class SPHelper extends SpHelper {
    public SPHelper(Context context, String name) {
        super(context, name);
    }
}
