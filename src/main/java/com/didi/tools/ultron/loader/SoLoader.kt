package com.didi.tools.ultron.loader

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Loads a native library that is not shipped in the apk: it is installed first (see [SoInstaller]).
 */
object SoLoader {
    lateinit var context: Context

    internal lateinit var ultronInitJob: Job

    @JvmStatic
    fun loadLibraryRemote(libName: String) {
        if (!::context.isInitialized) {
            throw LibraryLoadException(libName, "Ultron is not initialized")
        }
        val file = runBlocking {
            if (::ultronInitJob.isInitialized) {
                ultronInitJob.join()
            }
            SoInstaller.install(libName)
        }.getOrThrow()
        try {
            System.load(file.absolutePath)
        } catch (e: UnsatisfiedLinkError) {
            throw LibraryLoadException(libName, e.toString())
        }
    }

    @JvmStatic
    fun loadLibraryRemoteAsync(libName: String, callback: LoadCallback) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                loadLibraryRemote(libName)
                callback.onSuccess()
            } catch (t: Throwable) {
                callback.onFailure(t)
            }
        }
    }
}
