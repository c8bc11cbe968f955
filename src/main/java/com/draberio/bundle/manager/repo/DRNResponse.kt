package com.draberio.bundle.manager.repo

/**
 * bundle 服务接口的返回：code 为 0 表示成功
 */
data class DRNResponse<T>(
    val code: Int = -1,
    val msg: String? = null,
    val data: T? = null,
)
