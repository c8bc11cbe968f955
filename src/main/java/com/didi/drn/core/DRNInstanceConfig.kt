package com.didi.drn.core

import java.io.Serializable

/**
 * 一个 DRN 实例（页面）的配置：bundle 地址、入口模块与加载方式
 */
class DRNInstanceConfig private constructor(builder: DRNInstanceConfigBuilder) : Serializable {
    val bundleId: String = builder.bundleId
    val version: String = builder.version
    val platform: String = builder.platform
    val urls: List<String> = ArrayList(builder.urls)
    val channel: String = builder.channel
    val extras: Map<String, String> = HashMap(builder.extras)
    val moduleName: String = builder.moduleName
    val appVersion: String = builder.appVersion
    val debuggable: Boolean = builder.debuggable
    val scene: String = builder.scene
    val loadMode: DRNInstanceLoadMode = builder.loadMode

    /** 主 bundle 地址 */
    val url: String
        get() = urls.firstOrNull() ?: ""

    enum class DRNInstanceLoadMode {
        /** 单个 bundle 自带运行环境 */
        SINGLE_MODULE,

        /** 基础 bundle 与业务 bundle 分开加载，可使用预热的实例 */
        MULTI_MODULE,
    }

    class DRNInstanceConfigBuilder {
        internal var bundleId = ""
        internal var version = ""
        internal var platform = "android"
        internal var urls: List<String> = emptyList()
        internal var channel = ""
        internal var extras: Map<String, String> = emptyMap()
        internal var moduleName = ""
        internal var appVersion = ""
        internal var debuggable = false
        internal var scene = ""
        internal var loadMode = DRNInstanceLoadMode.SINGLE_MODULE

        fun bundleId(bundleId: String) = apply { this.bundleId = bundleId }
        fun version(version: String) = apply { this.version = version }
        fun platform(platform: String) = apply { this.platform = platform }
        fun urls(urls: List<String>) = apply { this.urls = urls }
        fun setBundleUrls(urls: Array<String>) = apply { this.urls = urls.toList() }
        fun channel(channel: String) = apply { this.channel = channel }
        fun extras(extras: Map<String, String>) = apply { this.extras = extras }
        fun moduleName(moduleName: String) = apply { this.moduleName = moduleName }
        fun appVersion(appVersion: String) = apply { this.appVersion = appVersion }
        fun debuggable(debuggable: Boolean) = apply { this.debuggable = debuggable }
        fun setScene(scene: String) = apply { this.scene = scene }
        fun loadMode(loadMode: DRNInstanceLoadMode) = apply { this.loadMode = loadMode }
        fun build() = DRNInstanceConfig(this)
    }
}
