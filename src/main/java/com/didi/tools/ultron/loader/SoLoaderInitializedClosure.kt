/*
 * Wraps SoLoader's context as a Kotlin mutable property object bound to one SoLoader, for code
 * that expects a property reference.
 */
package com.didi.tools.ultron.loader

import android.content.Context
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to SoLoader's context property
internal class SoLoaderInitializedClosure(soLoader: SoLoader) : MutablePropertyReference0(soLoader) {

    /**
     * Reads the field on each call, so it sees later writes.
     */
    override fun get(): Any? {
        return (receiver as SoLoader).context
    }

    /**
     * A null or non-Context value makes the cast throw.
     */
    override fun set(value: Any?) {
        (receiver as SoLoader).context = value as Context
    }

    override val name: String
        get() = "context"

    override fun getSignature(): String {
        return "getContext()Landroid/content/Context;"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(SoLoader::class.java)
    }
}
