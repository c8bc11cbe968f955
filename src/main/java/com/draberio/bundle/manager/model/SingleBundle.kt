package com.draberio.bundle.manager.model

/**
 * 单个 bundle 查询的结果
 */
class SingleBundle : BundleInfo()
