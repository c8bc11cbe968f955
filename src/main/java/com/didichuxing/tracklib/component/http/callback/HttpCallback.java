/*
 * Receives either a result of type V or an error description for an HTTP call.
 */
package com.didichuxing.tracklib.component.http.callback;

import com.didichuxing.tracklib.component.http.ErrorBean;

public interface HttpCallback<V> {

    void onSuccess(V t);

    void onFailure(ErrorBean errorBean);
}
