package com.draberio.bundle.manager.model

/**
 * bundle 目录下 meta.json 的内容
 */
class DrnBundleMeta {
    var name: String = ""
    var version: String = ""
    var dependencies: List<Dependency> = emptyList()
    var subModules: List<SubModule> = emptyList()
    var assets: List<Asset> = emptyList()

    class Dependency {
        var name: String = ""
        var version: String = ""
        var moduleName: String = ""
        var metaFilePath: String? = null
    }

    class SubModule {
        var name: String = ""
        var path: String? = null
    }

    class Asset {
        var path: String? = null
    }
}
