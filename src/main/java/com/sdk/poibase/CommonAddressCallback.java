package com.sdk.poibase;

/**
 * 常用地址变化的回调
 */
public interface CommonAddressCallback {
}
