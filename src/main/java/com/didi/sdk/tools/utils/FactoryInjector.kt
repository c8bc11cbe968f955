package com.didi.sdk.tools.utils

/**
 * 在后台加载并注入工厂实例（如 SPI 加载的监听），交给 [ThreadUtils] 的线程池
 */
object FactoryInjector {

    fun getFactoryInstance(loader: Runnable) {
        ThreadUtils.execute(loader)
    }
}
