/*
 * Function object that returns FoundationHost's hasFlag result, which may be null.
 */
package com.didi.sdk.foundation.tools

/**
 * 标志提供器
 */
internal object BooleanProvider: ()-> Boolean? {
    override fun invoke(): Boolean? {
        return FoundationHost.instance.hasFlag()
    }
}
