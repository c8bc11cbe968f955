/*
 * Wraps SoLoader's ultronInitJob as a Kotlin mutable property object bound to one SoLoader
 * instance.
 */
package com.didi.tools.ultron.loader

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlinx.coroutines.Job

// Bound reference to SoLoader's ultronInitJob property
internal class SoLoaderLoadLibraryRemoteAsyncClosure1x1(soLoader: SoLoader) : MutablePropertyReference0(soLoader) {

    override fun get(): Any? {
        return (receiver as SoLoader).ultronInitJob
    }

    /**
     * A null or non-Job value makes the cast throw.
     */
    override fun set(value: Any?) {
        (receiver as SoLoader).ultronInitJob = value as Job
    }

    override val name: String
        get() = "ultronInitJob"

    /**
     * The module suffix matches the JVM getter name Kotlin gives an internal property.
     */
    override fun getSignature(): String {
        return "getUltronInitJob\$runtime_loader_release()Lkotlinx/coroutines/Job;"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(SoLoader::class.java)
    }
}
