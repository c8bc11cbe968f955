package com.didi.sdk.map.common.base;

/**
 * 地图业务监听的公共父接口
 */
public interface BaseMapListener {
}
