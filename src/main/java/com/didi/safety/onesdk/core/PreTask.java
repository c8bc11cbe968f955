package com.didi.safety.onesdk.core;

import com.didi.safety.onesdk.ResultCode;

import org.json.JSONObject;

/**
 * Work the business runs on a collection's result before it is handed on; it calls next when done.
 */
public interface PreTask {
    void execute(ResultCode result, JSONObject extraData, Runnable next);
}
