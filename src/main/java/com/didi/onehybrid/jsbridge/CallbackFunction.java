package com.didi.onehybrid.jsbridge;

/**
 * The JS callback of a bridge call: hands the results back to the page.
 */
public interface CallbackFunction {
    void onCallBack(Object... args);
}
