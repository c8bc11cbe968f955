/*
 * Base callback that leaves onSuccess to subclasses and by default only logs each failure with the
 * error object's string form.
 */
package com.didichuxing.tracklib.component.http.callback;

import android.util.Log;

import com.didichuxing.tracklib.component.http.ErrorBean;

public abstract class DefaultHttpCallback<V> implements HttpCallback<V> {

    private static final String TAG = "SuccessHttpListener";

    @Override
    public void onFailure(ErrorBean errorBean) {
        Log.e(TAG, "[onHttpFailure] " + errorBean);
    }

}
