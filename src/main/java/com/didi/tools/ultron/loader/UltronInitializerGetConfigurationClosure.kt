/*
 * Wraps UltronInitializer's configuration as a Kotlin mutable property object bound to one
 * initializer, reading and writing the field live on each call.
 */
package com.didi.tools.ultron.loader

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to UltronInitializer's configuration property
internal class UltronInitializerGetConfigurationClosure(initializer: UltronInitializer) : MutablePropertyReference0(initializer) {

    override fun get(): Any? {
        return (receiver as UltronInitializer).configuration
    }

    /**
     * Only an UltronInitializer.Configuration passes the cast; null or any other type throws.
     */
    override fun set(value: Any?) {
        (receiver as UltronInitializer).configuration = value as UltronInitializer.Configuration
    }

    override val name: String
        get() = "configuration"

    override fun getSignature(): String {
        // The $ in the descriptor marks Configuration as a nested class of UltronInitializer.
        return "getConfiguration()Lcom/didi/tools/ultron/loader/UltronInitializer\$Configuration;"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(UltronInitializer::class.java)
    }
}
