/*
 * Interface giving a nullable owner of type T, plus adding and removing observers.
 */
package com.didi.sdk.business.core.sfc.home.interfaces

interface IContextContainer<T> {
    fun getOwnerContainer(): T?

    fun addObserver(observer: IContainerObserver)

    fun removeObserver(observer: IContainerObserver)
}
