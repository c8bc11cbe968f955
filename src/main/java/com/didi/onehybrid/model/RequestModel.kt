package com.didi.onehybrid.model

/**
 * 一次资源加载请求
 */
data class RequestModel(val url: String, val headers: Map<String, String> = emptyMap())
