package com.didi.drn.util

/**
 * 最多保存 maxSize 项的缓存，超出时移除最久未用的一项
 */
open class FixedSizeCacheMap<K, V>(private val maxSize: Int) : LinkedHashMap<K, V>(maxSize, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxSize
}
