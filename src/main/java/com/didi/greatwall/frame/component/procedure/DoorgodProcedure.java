/*
 * Builds the launch Bundle for the face-library step. It adds keeperId, cards and bizCode from
 * procedureParam, a fixed PREVIEW initial page, the debug settings, flowName, the params and
 * flowId as token. This handler has no try/catch, so any exception from serialization or the
 * getters reaches the caller instead of yielding a partial bundle.
 */
package com.didi.greatwall.frame.component.procedure;

import android.os.Bundle;
import android.text.TextUtils;

import com.didi.greatwall.frame.component.config.DebugConfig;
import com.didi.greatwall.frame.http.data.ProcedureResult;
import com.didichuxing.dfbasesdk.utils.GsonUtils;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

import org.json.JSONObject;

/**
 * 人脸库配置
 */
@ServiceProvider(value = ProcedureHandler.class, alias = "DOORGOD_SDK_PROCEDURE")
public class DoorgodProcedure implements ProcedureHandler {

    public static final String PROCEDURE_NAME = "DOORGOD_SDK_PROCEDURE";

    @Override
    public Bundle buildBundle(ProcedureResult procedureResult, String flowId, String flowName, JSONObject params) {
        Bundle bundle = new Bundle();
        if (procedureResult != null) {
            String resultParams = GsonUtils.toJson(procedureResult);
            bundle.putString("result_params", resultParams);

            if (procedureResult.procedureParam != null) {
                // 闯关参数中的 sessionid 对应 人脸库的 keeperId
                bundle.putString("keeperId", procedureResult.procedureParam.sessionId);
                // First source for cards; a non-empty cardArray in params replaces it below.
                bundle.putString("cards", procedureResult.procedureParam.cardArray);
                bundle.putInt("bizCode", procedureResult.procedureParam.bizCode);
            }
        }
        // The initial page is always PREVIEW, whatever the inputs.
        bundle.putString("initPage", "PREVIEW");
        bundle.putBoolean("debug", DebugConfig.instance == null ? false : DebugConfig.instance.isDebug());
        bundle.putString("debugEnv", DebugConfig.instance == null ? "" : DebugConfig.instance.getDebugEnv());
        bundle.putString("host", DebugConfig.instance == null ? "" : DebugConfig.instance.getHost());
        if (!TextUtils.isEmpty(flowName)) {
            bundle.putString("data", flowName);
        }
        if (params != null) {
            // Serialized with GsonUtils rather than JSONObject.toString as the other handlers do.
            bundle.putString("params", GsonUtils.toJson(params));
            String cardArray = params.optString("cardArray");
            // optString returns "" for a missing key, so the earlier cards value is then kept.
            // Example: procedureParam cards "A" with params cardArray "B" leaves cards as "B".
            if (!TextUtils.isEmpty(cardArray)) {
                bundle.putString("cards", cardArray);
            }
        }
        // Put last, after every other key; a null flowId is still stored.
        bundle.putString("token", flowId);
        return bundle;
    }
}
