package com.didi.onehybrid.api.pool

/**
 * ClassName: Pool
 * Intro: 池接口
 */
interface Pool<T> {

    /**
     * 获取池中实例
     * @return 返回池中的实例
     */
    fun acquire(): T?

    /**
     * 将一个实例放回到池中
     * @param instance 需要放回的实例
     * @return true: 放回成功，false：放回失败
     */
    fun release(instance: T): Boolean

    /**
     * 销毁池中的实例
     * @param size 需要销毁的实例个数
     */
    fun destroy(size: Int)

    /**
     * 获取池中的实例个数
     * @return 实例个数
     */
    fun size(): Int
}
