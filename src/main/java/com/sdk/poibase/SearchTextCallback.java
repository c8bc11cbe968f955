package com.sdk.poibase;

/**
 * 搜索文字变化的回调
 */
public interface SearchTextCallback {
}
