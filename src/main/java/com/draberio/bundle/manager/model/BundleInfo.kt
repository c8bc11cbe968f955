package com.draberio.bundle.manager.model

/**
 * 服务端下发的一个 bundle 版本：下载地址与校验值
 */
open class BundleInfo {
    var name: String = ""
    var version: String = ""
    var url: String = ""
    var md5: String? = null
    var path: String? = null
    var size: Long = 0
    var status: Int = 0

    override fun toString(): String = "BundleInfo(name=$name, version=$version, url=$url)"
}
