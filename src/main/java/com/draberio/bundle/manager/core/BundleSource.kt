package com.draberio.bundle.manager.core

import com.didi.drn.download.pkg.BundleDownloadManager
import com.draberio.bundle.manager.DRNBundleManager
import com.draberio.bundle.manager.model.DrnBundleMeta
import java.io.File

/**
 * 本地已安装的 bundle：bundle 目录下 <name>/<version>/meta.json
 */
internal object BundleSource {

    /** 每个 bundle 本地最新的版本 */
    val bundles: List<DrnBundleMeta>
        get() {
            val root = File(BundleDownloadManager.getDRNBundlesPath(DRNBundleManager.context))
            return root.listFiles { f -> f.isDirectory && f.name != "temp" }.orEmpty().mapNotNull { dir ->
                dir.listFiles { f -> File(f, "meta.json").isFile }.orEmpty()
                    .mapNotNull { MetaParser.convertMetaJsonToBean(File(it, "meta.json").path) }
                    .maxWithOrNull { a, b -> compareVersion(a.version, b.version) }
            }.sortedBy { it.name }
        }

    fun latestVersion(bundleName: String): String? =
        bundles.firstOrNull { it.name == bundleName }?.version

    private fun compareVersion(a: String, b: String): Int {
        val pa = a.split('.')
        val pb = b.split('.')
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val x = pa.getOrNull(i)?.toIntOrNull() ?: 0
            val y = pb.getOrNull(i)?.toIntOrNull() ?: 0
            if (x != y) return x.compareTo(y)
        }
        return 0
    }
}
