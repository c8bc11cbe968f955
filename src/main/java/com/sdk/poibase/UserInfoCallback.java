/*
 * Supplies the logged-in user's token, user id and phone on request.
 */
package com.sdk.poibase;

/**
 *  获取用户登录信息的回调动作API
 */
public interface UserInfoCallback {
    String getToken();
    String getUserId();
    String getPhone();
}
