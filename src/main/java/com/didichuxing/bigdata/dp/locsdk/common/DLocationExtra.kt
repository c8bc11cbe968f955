package com.didichuxing.bigdata.dp.locsdk.common

/**
 * 定位返回结果的额外信息
 */
interface DLocationExtra
