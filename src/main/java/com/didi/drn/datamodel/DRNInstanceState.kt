package com.didi.drn.datamodel

/**
 * RN 实例的状态
 */
enum class DRNInstanceState {
    UNKNOWN,
    PRELOAD,
    READY,
}
