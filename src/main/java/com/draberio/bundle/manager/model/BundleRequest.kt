package com.draberio.bundle.manager.model

/**
 * 批量查询的请求体，bundles 是本地 bundle 列表的 json
 */
class BundleRequest {
    var deviceId: String = ""
    var appVersion: String = ""
    var channel: String = ""
    var osVersion: String = ""
    var model: String = ""
    var platform: String = ""
    var appKey: String = ""
    var bundles: String = ""
}
