/*
 * Forwards info and error messages to Android's Log under the shared SdkConstants.LOG_TAG tag.
 */
package com.didichuxing.afanty.feedback.common;

import android.util.Log;

public class LogUtil {

    public static void info(String message){
        Log.i(SdkConstants.LOG_TAG,message);
    }

    public static void error(String message){
        Log.e(SdkConstants.LOG_TAG,message);
    }

}
