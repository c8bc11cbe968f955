package com.kf.universal.base.pay.provider;

import android.content.Context;

import java.util.HashMap;

/**
 * 上下文参数方法
 */
public interface PayContextProvider {
    /**
     * 获取 token
     *
     * @param context 应用上下文
     * @return String
     */
    String getToken(Context context);

    /**
     * 获取参数
     *
     * @param context 应用上下文
     * @return HashMap
     */
    HashMap<String, Object> getParams(Context context);
}
