/*
 * Builds the launch Bundle for the liveness step. Besides the procedure result as JSON, it takes
 * bizCode and sessionId from procedureParam. From params it takes userInfo and two hint texts,
 * shown as note1 and note2, together with the whole params as JSON text. It also adds flowId as
 * token, the debug settings and flowName. An exception is printed and the partial bundle returned.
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
 * 活体配置
 */
@ServiceProvider(value = ProcedureHandler.class, alias = "FACE_SDK_PROCEDURE")
public class FaceProcedure implements ProcedureHandler {

    public static final String PROCEDURE_NAME = "FACE_SDK_PROCEDURE";

    @Override
    public Bundle buildBundle(ProcedureResult procedureResult, String flowId, String flowName, JSONObject params) {
        Bundle bundle = new Bundle();
        try {
            if (procedureResult != null) {
                String resultParams = GsonUtils.toJson(procedureResult);
                bundle.putString("result_params", resultParams);

                if (procedureResult.procedureParam != null) {
                    // Stored as an int, so readers must use getInt.
                    bundle.putInt("bizCode", procedureResult.procedureParam.bizCode);
                    bundle.putString("sessionId", procedureResult.procedureParam.sessionId);
                }
            }
            // 添加 token
            bundle.putString("token", flowId);
            // A missing DebugConfig instance gives false, "" and "".
            bundle.putBoolean("debug", DebugConfig.instance == null ? false : DebugConfig.instance.isDebug());
            bundle.putString("debugEnv", DebugConfig.instance == null ? "" : DebugConfig.instance.getDebugEnv());
            bundle.putString("host", DebugConfig.instance == null ? "" : DebugConfig.instance.getHost());

            if (!TextUtils.isEmpty(flowName)) {
                bundle.putString("data", flowName);
            }

            if (params != null) {
                // optString gives "" for a missing key. So once params is non-null, userInfo,
                // note1 and note2 are always present, though possibly empty.
                bundle.putString("userInfo", params.optString("userInfo"));

                // guideHintText maps to note1 and subGuideHintText to note2.
                bundle.putString("note1", params.optString("guideHintText"));
                bundle.putString("note2", params.optString("subGuideHintText"));

                // The full params text is kept as well, so readers can get fields not copied out
                // above.
                bundle.putString("params", params.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bundle;
    }
}
