/*
 * Process-wide holder for the application context and its cache directories, filled by
 * setApplicationContext and read by the getters. Until that call every getter returns null; a
 * later call overwrites all three values and runs FileLogger init again.
 */
package com.didichuxing.bigdata.dp.locsdk.common.cache

import android.content.Context
import com.didichuxing.bigdata.dp.locsdk.common.log.FileLogger
import java.io.File

/**
 * Description : 缓存
 *
 */


object DAppContextCache {
    private var applicationContext: Context? = null
    private var cacheDir: File? = null
    private var externalCacheDir: File? = null

    fun setApplicationContext(context: Context) {
        // Keeps the application context rather than the passed one, so a short-lived context is
        // not held.
        applicationContext = context.applicationContext
        cacheDir = context.cacheDir
        externalCacheDir = context.externalCacheDir
        FileLogger.getInstance().init(context)
    }

    fun getApplicationContext(): Context? {
        return applicationContext
    }

    fun getCacheDir(): File? {
        return cacheDir
    }

    fun getExternalCacheDir(): File? {
        return externalCacheDir
    }

    /**
     * Resolved on each call instead of being stored.
     */
    fun getExternalFilesDir(type: String?): File? {
        return applicationContext?.getExternalFilesDir(type)
    }


}
