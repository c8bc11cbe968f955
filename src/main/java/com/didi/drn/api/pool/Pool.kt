package com.didi.drn.api.pool

interface Pool<T> {
    /**
     * The nullable return means callers must check for null before using an acquired instance.
     */
    fun acquire(): T?
    fun release(instance: T): Boolean
    fun size(): Int
    /**
     * destroy counts of T.
     */
    fun destroy(size: Int)
}
