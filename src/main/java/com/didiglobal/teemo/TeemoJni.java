/*
 * Wraps the teemo_android native library, which it loads once per class, initialises with a
 * Context and asks for the local IP stack. A shared soLoaded flag turns each later call into a
 * fallback once loading or init fails.
 */
package com.didiglobal.teemo;

import android.content.Context;

import com.didiglobal.teemo.network.Logger2;

class TeemoJni {

    private static final String TAG = "TeemoJni";
    private static boolean soLoaded;

    static {
        soLoaded = true;
        try {
            System.loadLibrary("teemo_android");
        } catch (Throwable e) {
            soLoaded = false;
            Logger2.e(TAG, "load so error", e);
        }
    }

    void initialize(Context context) {
        if (!soLoaded) {
            return;
        }
        int res = -1;
        try {
            res = init(context);
        } catch (Throwable e) {
            Logger2.e(TAG, "init error", e);
        }

        // Any non-zero result, including the -1 left when init throws, disables later native
        // calls.
        if (res != 0) {
            soLoaded = false;
        }
    }

    int getIpStack() {
        if (!soLoaded) {
            // 1 is the fallback answer whenever the library is unavailable or the native call
            // throws.
            return 1;
        }
        try {
            return localIPStackDetect();
        } catch (Throwable e) {
            Logger2.e(TAG, "get ip stack error", e);
        }
        return 1;
    }

    public native int init(Context context);

    public native int localIPStackDetect();


    public Object onCallback(int magicNumber, int action, String input, byte[] content) {
        try {
            System.out.println("jdoe::: callback " + input);
            return handleCallback(magicNumber, action, input, content);
        } catch (Throwable e) {
            return null;
        }
    }

    private Object handleCallback(int magicNumber, int action, String input, byte[] content) {
        // Only magic number 0 is acted on, by logging the input; every path returns null.
        if (magicNumber == 0) {
            Logger2.d(input);
            return null;
        }
        return null;
    }
}
