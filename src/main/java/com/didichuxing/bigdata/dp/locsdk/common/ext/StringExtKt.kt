/*
 * Checks with Class.forName whether the receiver names a loadable class; forName also initializes
 * the class if it is found.
 */
package com.didichuxing.bigdata.dp.locsdk.common.ext

/**
 * Description : StringExtKt
 *
 */
fun String.isClassExists(): Boolean {
    return try {
        Class.forName(this)
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}
