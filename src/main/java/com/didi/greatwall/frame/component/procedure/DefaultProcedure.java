/*
 * Fills a Bundle with the procedure result as JSON under result_params, flowId as token, the debug
 * settings, flowName as data and params as JSON text. Unlike the annotated handlers, it adds no
 * sessionId. An exception is printed, and the partial bundle is returned.
 */
package com.didi.greatwall.frame.component.procedure;

import android.os.Bundle;
import android.text.TextUtils;

import com.didi.greatwall.frame.component.config.DebugConfig;
import com.didi.greatwall.frame.http.data.ProcedureResult;
import com.didichuxing.dfbasesdk.utils.GsonUtils;

import org.json.JSONObject;

public class DefaultProcedure implements ProcedureHandler {


    @Override
    public Bundle buildBundle(ProcedureResult procedureResult, String flowId, String flowName, JSONObject params) {
        Bundle bundle = new Bundle();
        try {
            if (procedureResult != null) {
                String resultParams = GsonUtils.toJson(procedureResult);
                bundle.putString("result_params", resultParams);
            }
            // 添加 token
            bundle.putString("token", flowId);

            // Without a DebugConfig instance these become false, "" and "".
            bundle.putBoolean("debug", DebugConfig.instance == null ? false : DebugConfig.instance.isDebug());
            bundle.putString("debugEnv", DebugConfig.instance == null ? "" : DebugConfig.instance.getDebugEnv());
            bundle.putString("host", DebugConfig.instance == null ? "" : DebugConfig.instance.getHost());

            if (!TextUtils.isEmpty(flowName)) {
                bundle.putString("data", flowName);
            }
            // Absent params leave no "params" key.
            if (params != null) {
                bundle.putString("params", params.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bundle;
    }
}
