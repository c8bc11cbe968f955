package com.didi.tools.ultron.loader.record

/**
 * A native library the app may load on demand: where its zip is (url), its MD5 and its version.
 * Several records may name one library; the highest version wins.
 */
data class InstallRecord(
    val libName: String = "",
    val version: Int = 0,
    val url: String = "",
    val md5: String = ""
) {
    fun key(): String = libName
}
