/*
 * Looks up location plugin implementations by alias through the SPI ServiceLoader and defines the
 * lifecycle and listener calls every plugin exposes. If no plugin is registered for the requested
 * alias, the lookup falls back to the one registered under ALIAS_DEFAULT. Each lifecycle and
 * listener method has a default body that only logs the implementation's ServiceProvider alias, so
 * an implementation overrides just the calls it supports.
 */
package com.didichuxing.bigdata.dp.locsdk.common

import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import com.didichuxing.foundation.spi.ServiceLoader
import com.didichuxing.foundation.spi.annotation.ServiceProvider

interface DLocationPlugin {
    companion object {
        const val ALIAS_DEFAULT = "alias_default"
        const val ALIAS_GPS = "alias_gps"
        const val ALIAS_NLP = "alias_nlp";
        const val ALIAS_DIDI_VDR = "alias_didi_vdr"
        const val ALIAS_DIDI_FLP = "alias_didi_flp"
        const val ALIAS_DIDI_RTK = "alias_didi_rtk"
        const val ALIAS_DIDI_BD = "alias_didi_bd"
        const val ALIAS_DIDI_WIFI = "alias_didi_wifi"

        /**
         * Documents which alias strings getDLocationPlugin accepts; as an annotation it does not
         * restrict the String argument.
         */
        annotation class Alias(val values: Array<String>)

        /**
         * 获取定位插件实例对象
         *
         * @param alias 定位的别名
         */
        @Alias(
            values = [
                ALIAS_DEFAULT,
                ALIAS_GPS,
                ALIAS_NLP,
                ALIAS_DIDI_VDR,
                ALIAS_DIDI_FLP,
                ALIAS_DIDI_RTK,
                ALIAS_DIDI_BD,
                ALIAS_DIDI_WIFI
            ]
        )
        /**
         * At most two lookups run, and the second runs only when the first get() returns null, so
         * an unregistered alias such as "x" resolves to the ALIAS_DEFAULT provider.
         */
        fun getDLocationPlugin(alias: String): DLocationPlugin {
            // 找不到对应别名的插件时回退到默认插件
            return ServiceLoader.load(DLocationPlugin::class.java, alias).get() ?: ServiceLoader.load(
                DLocationPlugin::class.java, ALIAS_DEFAULT
            ).get()
        }
    }

    val serviceProvider: ServiceProvider?
        get() = this.javaClass.getAnnotation(ServiceProvider::class.java)

    /**
     * 启动定位
     */
    fun start() {
        LogHelper.logBamai("${serviceProvider?.alias} start")
    }

    /**
     * 重启定位
     */
    fun reStart() {
        LogHelper.logBamai("${serviceProvider?.alias} reStart")
    }

    /**
     * 结束定位
     */
    fun stop() {
        LogHelper.logBamai("${serviceProvider?.alias} stop")
    }

    /**
     * 销毁定位资源
     */
    fun destroy() {
        LogHelper.logBamai("${serviceProvider?.alias} destroy")
    }

    /**
     * 设置定位监听
     */
    fun setLocationListener(locationListener: DLocationListener) {
        LogHelper.logBamai("${serviceProvider?.alias} setLocationListener ${locationListener.javaClass.name}")
    }

    /**
     * 移除定位监听
     */
    fun removeLocationListener(locationListener: DLocationListener) {
        LogHelper.logBamai("${serviceProvider?.alias} removeLocationListener ${locationListener.javaClass.name}")
    }
}
