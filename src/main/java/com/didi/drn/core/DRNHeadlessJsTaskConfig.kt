package com.didi.drn.core

import com.facebook.react.bridge.WritableMap

/**
 * 无界面 JS 任务：任务名、参数与任务所在的 bundle（assets 中的路径）
 */
class DRNHeadlessJsTaskConfig(
    val taskKey: String,
    val bundlePath: String,
    val data: WritableMap? = null,
)
