/*
 * Reads a named field from an object by reflection, and logs and returns null when the lookup or
 * access fails.
 */
package com.didi.sdk.the_one_executors.util

fun getFieldSafe(obj: Any, fieldName: String, isPrivate : Boolean = false): Any? {
    try {
        val field = obj::class.java.getDeclaredField(fieldName)
        if (isPrivate) {
            field.isAccessible = true
        }
        return field.get(obj)
    } catch (e: Exception) {
        LogUtil2.error("getFieldSafe error on $obj $fieldName")
    }
    return null
}
