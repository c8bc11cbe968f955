package com.draberio.bundle.manager.core

/**
 * 获取 bundle 的结果状态
 */
enum class GetBundleStatus(private val code: Int) {
    Success(0),
    MissParams(1),
    FetchFailed(2),
    DownloadFailed(3),
    MetaMissing(4);

    fun create(): Int = code
}
