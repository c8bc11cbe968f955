package com.didiglobal.teemo

/**
 * 网络质量等级
 */
enum class Type {
    UNKNOWN,
    NORMAL,
    WEAK,
    OFFLINE
}
