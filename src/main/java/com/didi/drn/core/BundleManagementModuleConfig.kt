package com.didi.drn.core

/**
 * bundle 管理模块的配置：城市、接入方、版本与额外参数
 */
class BundleManagementModuleConfig(
    var cityId: Int = 0,
    var accessKeyId: Int = 0,
    var appVersion: String = "",
    var extraParams: MutableMap<String, Any?> = mutableMapOf(),
    var token: String = "",
)
