package com.xiaomi.security.xsof.internal;

/**
 * SDK返回数据类型
 *
 * <p>SDK产品服务对外返回数据类型。
 *
 */
public interface SafetyResult {
    /**
     * 返回产品服务的业务数据前提下，使用getStatus方法获取产品服务的返回状态。
     *
     * @return 产品服务返回状态信息
     */
    StatusCode getStatus();
}
