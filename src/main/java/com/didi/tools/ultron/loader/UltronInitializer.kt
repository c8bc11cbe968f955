package com.didi.tools.ultron.loader

import android.content.Context
import com.didi.tools.ultron.integration.UltronUtils
import com.didi.tools.ultron.loader.record.InstallRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Starts Ultron: keeps the install records of the libraries that may be loaded on demand (by [SoLoader]),
 * at once or on a background job as the "ultron_lazy_init" setting says.
 */
object UltronInitializer {
    lateinit var configuration: Configuration

    class Configuration(
        val records: List<InstallRecord>,
        val networkCheckUrl: String,
        val reporter: Reporter? = null
    )

    fun isInitialized(): Boolean = ::configuration.isInitialized

    @JvmStatic
    fun init(context: Context, configuration: Configuration) {
        this.configuration = configuration
        SoLoader.context = context.applicationContext
        SoInstaller.init(context, configuration)
        val boot = SoInstallerInstallBootCoroutine(configuration.records)
        if (UltronUtils.isEnableAsync(context)) {
            SoLoader.ultronInitJob = GlobalScope.launch(Dispatchers.IO, block = boot)
        } else {
            runBlocking { boot(this) }
        }
    }
}
