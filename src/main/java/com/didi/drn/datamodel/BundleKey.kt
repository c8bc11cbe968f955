package com.didi.drn.datamodel

/**
 * 一个 bundle 版本
 */
data class BundleKey(val bundleId: String, val version: String)
