package com.didi.sdk.foundation.passport.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * 身份证状态查询接口（dCheckIdCardStatus）的返回：errno 为 0 时成功，其余为服务端给出的错误（errmsg）。
 */
public class NCheckIdStatusResponse extends BaseNetResponse {
}
