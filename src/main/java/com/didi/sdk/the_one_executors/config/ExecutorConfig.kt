package com.didi.sdk.the_one_executors.config

/**
 * 线程池配置：cpu 核心数调整、io 池上限、cpu 池队列大小、空闲存活时间、是否追踪、线程优先级与策略。
 * -1 表示使用默认值。
 */
data class ExecutorConfig(
        val cpuCoreOpt: Int,
        val ioMaxSize: Int,
        val cpuCacheSize: Int,
        val keepAliveTime: Long,
        val trace: Boolean,
        val cpuPriority: Int,
        val ioPriority: Int,
        val strategy: Int
)
