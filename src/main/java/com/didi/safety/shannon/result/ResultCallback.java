/*
 * Single-method callback through which a ResultData is handed to the caller.
 */
package com.didi.safety.shannon.result;

public interface ResultCallback {
    void onResult(ResultData result);
}
