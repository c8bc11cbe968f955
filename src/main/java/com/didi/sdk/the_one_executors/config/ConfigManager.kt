/*
 * Produces executor settings from an Apollo toggle, saves them to private SharedPreferences, and
 * reads them back, falling back to getDefaultConfig when the toggle is off or a read throws.
 * getConfigFromSp returns defaults for any key that saveConfig2Sp has not yet written. Apollo
 * parameters use camelCase names, while the stored keys are snake_case, except cpuCoreOpt.
 */
package com.didi.sdk.the_one_executors.config

import android.content.Context

import com.didi.sdk.the_one_executors.util.LogUtil2
import com.didichuxing.apollo.sdk.Apollo

object ConfigManager {

    /**
     * Serves both as the Apollo toggle name and as the SharedPreferences file name.
     */
    const val SP_CONFIG_NAME = "the_one_executors_config"

    /**
     * Returns a new config on each call, with the same values the readers use as per-key defaults,
     * e.g. 15 * 1000L = 15000 for keep-alive.
     */
    fun getDefaultConfig(): ExecutorConfig {
        return ExecutorConfig(
                -1,
                128,
                128,
                15 * 1000L,
                false,
                -1,
                -1,
                -1
        )
    }

    fun getConfigFromApollo(): ExecutorConfig {
        try {
            val toggle = Apollo.getToggle(SP_CONFIG_NAME)
            if (toggle.allow()) {
                val p = toggle.experiment
                // Each cast throws if the parameter is not an Int, and the catch below then
                // replaces the whole config with defaults, not just that one value.
                val cpuCoreOpt = p.getParam("cpuCoreOpt", -1) as Int
                val ioMaxSize = p.getParam("ioMaxSize", 128) as Int
                val cpuCacheSize = p.getParam("cpuCacheSize", 128) as Int
                val keepAliveTime = p.getParam("keepAliveTime", 15 * 1000L)
                val trace = p.getParam("trace", 0) as Int?
                val cpuPriority = p.getParam("cpuPriority", -1) as Int
                val ioPriority = p.getParam("ioPriority", -1) as Int
                val strategy = p.getParam("strategy", -1) as Int
                // Trace is on for a null or non-zero value, so 1 gives true and 0 gives false.
                val config = ExecutorConfig(
                        cpuCoreOpt,
                        ioMaxSize,
                        cpuCacheSize,
                        keepAliveTime,
                        (trace == null) or (trace != 0),
                        cpuPriority,
                        ioPriority,
                        strategy
                )
                return config
            } else {
                //开关关，使用默认。
                return getDefaultConfig()
            }
        } catch (e: Exception) {
            LogUtil2.error("Apollo getConfig error: ${e.message}")
            return getDefaultConfig()
        }
    }


    //配置存到sp。
    fun saveConfig2Sp(context: Context) {
        // Values are fetched from Apollo at call time, so an off or failing toggle stores the
        // defaults.
        val executorConfig = getConfigFromApollo()
        LogUtil2.info("save to sp : $executorConfig")
        val editor = context.getSharedPreferences(
                ConfigManager.SP_CONFIG_NAME,
                Context.MODE_PRIVATE
        ).edit()
        editor.putInt("cpuCoreOpt", executorConfig.cpuCoreOpt)
        editor.putInt("io_max_size", executorConfig.ioMaxSize)
        editor.putInt("cpu_cache_size", executorConfig.cpuCacheSize)
        editor.putLong("keep_alive_time", executorConfig.keepAliveTime)
        editor.putBoolean("trace", executorConfig.trace)
        editor.putInt("cpu_priority", executorConfig.cpuPriority)
        editor.putInt("io_priority", executorConfig.ioPriority)
        editor.putInt("strategy", executorConfig.strategy)
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later getConfigFromSp in the same process sees these values.
        editor.apply()
    }



    fun getConfigFromSp(context: Context): ExecutorConfig {
        try {
            val sp = context.getSharedPreferences(SP_CONFIG_NAME,
                    Context.MODE_PRIVATE)

            // Missing keys fall back one by one, so a file that was never saved yields the same
            // values as getDefaultConfig.
            val cpuCoreSize = sp.getInt("cpuCoreOpt", -1)
            val ioMaxSize = sp.getInt("io_max_size", 128)
            val cpuCacheSize = sp.getInt("cpu_cache_size", 128)
            val keepAliveTime = sp.getLong("keep_alive_time", 15 * 1000L)
            val trace = sp.getBoolean("trace", false)
            val cpuPriority = sp.getInt("cpu_priority", -1)
            val ioPriority = sp.getInt("io_priority", -1)
            val strategy = sp.getInt("strategy", -1)
            val executorConfig = ExecutorConfig(
                    cpuCoreSize,
                    ioMaxSize,
                    cpuCacheSize,
                    keepAliveTime,
                    trace,
                    cpuPriority,
                    ioPriority,
                    strategy
            )
            LogUtil2.info("readFromSp: $executorConfig")
            return executorConfig
        } catch (e: Exception) {
            LogUtil2.error("getConfigSP failed ${e.message}")
            return getDefaultConfig()
        }
    }

    /**
     * These names match the literal keys used in saveConfig2Sp and getConfigFromSp.
     */
    private const val KEY_IO_MAX_SIZE = "io_max_size"
    private const val KEY_CPU_CACHE_SIZE = "cpu_cache_size"
    private const val KEY_KEEP_ALIVE_TIME = "keep_alive_time"
    private const val KEY_TRACE = "trace"
    private const val KEY_CPU_P = "cpu_priority"
    private const val KEY_IO_P = "io_priority"
    private const val KEY_STRATEGY = "strategy"
    private const val KEY_CPU_CORE_OPT = "cpuCoreOpt"
}
