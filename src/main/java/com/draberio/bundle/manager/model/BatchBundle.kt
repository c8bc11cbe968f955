package com.draberio.bundle.manager.model

/**
 * 批量查询的结果：每个 bundle 的推荐版本与需要保留在本地的版本
 */
data class BatchBundle(val bundles: List<BatchBundleDetail>? = null)

data class BatchBundleDetail(
    val name: String? = null,
    val recommend: BundleInfo? = null,
    val localBundleList: List<BundleInfo>? = null,
)
