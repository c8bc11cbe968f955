package com.didi.map.sdk.assistant.business;

/**
 * 占位类
 */
public class Placeholder2 {
}
