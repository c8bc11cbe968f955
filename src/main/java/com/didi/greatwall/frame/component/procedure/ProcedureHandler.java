package com.didi.greatwall.frame.component.procedure;

import android.os.Bundle;

import com.didi.greatwall.frame.http.data.ProcedureResult;

import org.json.JSONObject;

/**
 * 闯关处理接口
 */
public interface ProcedureHandler {

    /**
     * 闯关信息处理
     *
     * @param params          其他参数
     */
    Bundle buildBundle(ProcedureResult procedureResult, String flowId, String flowName, JSONObject params);
}
