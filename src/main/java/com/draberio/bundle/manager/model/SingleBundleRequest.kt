package com.draberio.bundle.manager.model

/**
 * 单个 bundle 查询的请求体，version 为空时查询最新版本
 */
class SingleBundleRequest {
    var name: String = ""
    var version: String = ""
    var deviceId: String = ""
    var appVersion: String = ""
    var channel: String = ""
    var osVersion: String = ""
    var model: String = ""
    var platform: String = ""
    var appKey: String = ""
}
