package com.ralterix.dfbasesdk.webview.bridge;

import org.json.JSONObject;

/**
 * NoOpBridgeHandler and SignFaceAgreementHandler return false for actions they don't own, rather
 * than throwing.
 */
public interface BridgeHandler {

    /**
     * 判断action是否受到该BridgeHandler的管辖
     *
     * @param action 事件类型
     * @param args   方法参数
     * @return 如果该BridgeHandler可以处理参数action的事件, 返回true, 反之false
     */
    boolean handle(String action, JSONObject args);

    /**
     * 结束该BridgeHandler的处理时调用
     */
    void release();
}
