package com.didi.sdk.foundation.passport.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * 登录接口（dLogin）的返回：errno 为 0 时成功，其余为服务端给出的错误（errmsg）。
 */
public class LoginResponse extends BaseNetResponse {
}
