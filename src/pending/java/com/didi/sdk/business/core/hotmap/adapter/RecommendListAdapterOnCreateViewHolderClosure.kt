/*
 * A mutable property reference bound to one RecommendListAdapter that reads and writes that
 * adapter's mInflater. It also reports the name, owning class and JVM getter signature that Kotlin
 * reflection asks for. set casts its argument to LayoutInflater, so any other type throws
 * ClassCastException.
 */
package com.didi.sdk.business.core.hotmap.adapter

import android.view.LayoutInflater
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * 绑定到某个 RecommendListAdapter 实例的 mInflater 属性引用
 */
internal class RecommendListAdapterOnCreateViewHolderClosure(adapter: RecommendListAdapter) :
        MutablePropertyReference0(adapter) {

    override fun set(value: Any?) {
        (receiver as RecommendListAdapter).mInflater = value as LayoutInflater
    }

    override fun get(): Any? = (receiver as RecommendListAdapter).mInflater

    override val name: String
        get() = "mInflater"

    override fun getOwner(): KDeclarationContainer =
            Reflection.getOrCreateKotlinClass(RecommendListAdapter::class.java)

    override fun getSignature(): String = "getMInflater()Landroid/view/LayoutInflater;"
}
