package com.sdk.poibase;

/**
 * 地址页交给宿主的回调
 */
public interface ManagerCallback {
}
