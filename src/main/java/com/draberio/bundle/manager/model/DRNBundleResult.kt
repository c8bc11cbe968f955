package com.draberio.bundle.manager.model

/**
 * 获取 bundle 的结果：status 见 GetBundleStatus，成功时 meta 是 bundle 的 meta.json（路径已补全）
 */
class DRNBundleResult {
    var status: Int = 0
    var message: String = ""
    var meta: DrnBundleMeta? = null

    override fun toString(): String = "DRNBundleResult(status=$status, message=$message, bundle=${meta?.name}@${meta?.version})"
}
