package com.didi.tools.ultron.loader

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.work.WorkManager
import com.didi.sdk.logging.LoggerFactory
import com.didi.tools.ultron.loader.download.FileDownloader
import com.didi.tools.ultron.loader.download.WorkManagerWorkaround
import com.didi.tools.ultron.loader.record.InstallRecord
import com.google.gson.Gson
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Installs the native libraries named by the install records: downloads a library's zip, checks its MD5,
 * extracts the lib/<abi>/lib<name>.so that fits this device and remembers the installed version, so each
 * version is installed once.
 */
internal object SoInstaller {
    const val tag = "Ultron-SoInstaller"
    private const val SP_NAME = "ultron_install_records"
    private const val RECORD_PREFIX = "record_"
    private const val INSTALLED_PREFIX = "installed_"

    private val logger = LoggerFactory.getLogger(tag)
    private val gson = Gson()
    private val installLock = Mutex()

    lateinit var context: Context
    lateinit var workManager: WorkManager
    private lateinit var sp: SharedPreferences

    fun init(context: Context, configuration: UltronInitializer.Configuration) {
        this.context = context.applicationContext
        sp = this.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        try {
            workManager = WorkManager.getInstance(this.context)
            WorkManagerWorkaround.init(this.context, workManager, configuration.networkCheckUrl)
        } catch (e: IllegalStateException) {
            logger.warn("WorkManager not available: $e")
        }
    }

    fun pickRecord(entry: Map.Entry<String, List<InstallRecord>>): InstallRecord? {
        return entry.value.maxByOrNull { it.version }
    }

    fun isInstalled(record: InstallRecord): Boolean {
        return sp.getInt(INSTALLED_PREFIX + record.key(), -1) == record.version && libraryFile(record).exists()
    }

    fun saveInstallRecord(record: InstallRecord) {
        sp.edit().putString(RECORD_PREFIX + record.key(), gson.toJson(record)).commit()
    }

    fun getInstallRecord(libName: String): InstallRecord? {
        val json = sp.getString(RECORD_PREFIX + libName, null) ?: return null
        return gson.fromJson(json, InstallRecord::class.java)
    }

    fun libraryFile(record: InstallRecord): File {
        return File(context.filesDir, "ultron/lib/${record.libName}/${record.version}/lib${record.libName}.so")
    }

    /** Installs the library if its recorded version is not installed yet; gives the .so file to load. */
    suspend fun install(libName: String): Result<File> = installLock.withLock {
        val record = getInstallRecord(libName)
            ?: return Result.failure(LibraryLoadException(libName, "no install record"))
        val target = libraryFile(record)
        if (isInstalled(record)) {
            return Result.success(target)
        }
        val zip = File(context.cacheDir, "ultron/${record.libName}-${record.version}.zip")
        val task = FileDownloader.TaskInfo(record.url, zip, record.md5)
        val downloaded = FileDownloader.download(task)
        if (downloaded.isFailure) {
            WorkManagerWorkaround.failedTasks.add(task)
            report(record, false, downloaded.exceptionOrNull().toString())
            return Result.failure(LibraryLoadException(libName, "download failed: ${downloaded.exceptionOrNull()}"))
        }
        val extracted = extract(zip, "lib${record.libName}.so", target)
        zip.delete()
        if (!extracted) {
            report(record, false, "no .so for ${Build.SUPPORTED_ABIS.joinToString()}")
            return Result.failure(LibraryLoadException(libName, "no library for this abi in ${record.url}"))
        }
        sp.edit().putInt(INSTALLED_PREFIX + record.key(), record.version).commit()
        logger.info("installed $record at ${target.path}")
        report(record, true, "")
        Result.success(target)
    }

    private fun extract(zip: File, soName: String, target: File): Boolean {
        ZipFile(zip).use { zipFile ->
            val matcher = AbiLibMatcher(Build.SUPPORTED_ABIS)
            val entries = zipFile.entries().toList().filter(SoEntryFilter)
            val byAbi = entries.map(ZipEntryNameMapper)
                .filter { it.endsWith("/$soName") }
                .mapNotNull { name -> matcher(name)?.let { abi -> abi to name } }
                .toMap()
            val abi = Build.SUPPORTED_ABIS.firstOrNull { byAbi.containsKey(it) } ?: return false
            target.parentFile?.mkdirs()
            zipFile.getInputStream(zipFile.getEntry(byAbi.getValue(abi))).use { input ->
                target.outputStream().use { input.copyTo(it) }
            }
            return true
        }
    }

    private fun report(record: InstallRecord, success: Boolean, error: String) {
        val reporter = if (UltronInitializer.isInitialized()) UltronInitializer.configuration.reporter else null
        reporter?.report(
            "tech_ultron_install",
            mapOf("lib" to record.libName, "version" to record.version, "success" to success, "error" to error)
        )
    }
}
