/*
 * Loads a bundle's meta.json with Gson and rewrites its relative paths as absolute ones under the
 * bundles directory. getBundleListResult parses the main meta, then reads each dependency's own
 * meta to find the submodule it names, mutating the parsed objects in place.
 */
package com.draberio.bundle.manager.core

import com.didi.drn.download.pkg.BundleDownloadManager
import com.draberio.bundle.manager.DRNBundleManager
import com.draberio.bundle.manager.model.DrnBundleMeta
import com.draberio.bundle.manager.transform.BundleLogger
import com.google.gson.Gson
import java.io.File

object MetaParser {

    /**
     * 读取bundle的meta.json，并把依赖、子模块和资源的路径补全为绝对路径
     */
    fun getBundleListResult(
        bundleName: String,
        bundleVersion: String,
    ): DrnBundleMeta? {
        val bundlesPath = BundleDownloadManager.getDRNBundlesPath(DRNBundleManager.context)
        // For example, bundlesPath /b, name home and version 1.2 give /b/home/1.2/meta.json.
        val metaFilePath = "$bundlesPath/$bundleName/$bundleVersion/meta.json"

        val mainMeta = convertMetaJsonToBean(metaFilePath).let {
            if (it == null) {
                BundleLogger.warn("mainMeta == null, metaFilePath = $metaFilePath")
                return null
            }
            it
        }
        // 处理依赖关系
        mainMeta.dependencies.forEach {
            val subMetaFilePath = "$bundlesPath/${it.name}/${it.version}/meta.json"
            val subMeta = convertMetaJsonToBean(subMetaFilePath).let { meta ->
                if (meta == null) {
                    BundleLogger.warn("subMeta == null, subMetaFilePath = $subMetaFilePath")
                    // A missing or unreadable dependency meta skips only that dependency and
                    // leaves its metaFilePath as parsed, while the main meta is still returned.
                    return@forEach
                }
                meta
            }
            // Takes the first submodule whose name equals the dependency's moduleName, and no
            // match or an empty path also skips it.
            val subModule = subMeta.subModules.firstOrNull{ sub -> sub.name == it.moduleName}
            if (subModule?.path.isNullOrEmpty())  {
                BundleLogger.warn("${subMeta.name}, subModule?.path.isNullOrEmpty()")
                return@forEach
            }
            it.metaFilePath = "$bundlesPath/${subMeta.name}/${subMeta.version}/" + subModule?.path
        }
        // 查找出来的文件uri使用绝对路径
        mainMeta.subModules.forEach {
            // Each call re-parses the file, so the prefix is applied once to fresh objects.
            it.path = "$bundlesPath/${mainMeta.name}/${mainMeta.version}/" + it.path
        }
        mainMeta.assets.forEach {
            it.path = "$bundlesPath/${mainMeta.name}/${mainMeta.version}/" + it.path
        }
        return mainMeta
    }

    /**
     * Yields null when the path is not an existing regular file or when Gson throws, while
     * readText sits outside the try, so read errors propagate.
     */
    fun convertMetaJsonToBean(filePath: String): DrnBundleMeta? {
        val metaFile = File(filePath)

        var drnBundleMeta: DrnBundleMeta? = null
        if (metaFile.exists() && metaFile.isFile) {
            val metaJsonStr = metaFile.readText()
            try {
                drnBundleMeta = Gson().fromJson<DrnBundleMeta>(
                    metaJsonStr,
                    DrnBundleMeta::class.java,
                )
            } catch (e: Exception) {
                e.printStackTrace()
                BundleLogger.warn("convertMetaJsonToBean, filePath, e = ${e.message}")
            }
        }

        return drnBundleMeta

    }
}
