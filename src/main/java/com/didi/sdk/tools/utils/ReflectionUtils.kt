package com.didi.sdk.tools.utils

import java.lang.reflect.Field

/**
 * 反射读写字段。target 为 Class 时读写其静态字段，否则读写实例字段（含父类声明的字段）
 */
object ReflectionUtils {

    fun getField(target: Any, name: String): Any? {
        val field = findField(target, name) ?: return null
        return field.get(if (target is Class<*>) null else target)
    }

    fun setField(target: Any, name: String, value: Any?): Boolean {
        val field = findField(target, name) ?: return false
        field.set(if (target is Class<*>) null else target, value)
        return true
    }

    private fun findField(target: Any, name: String): Field? {
        var clazz: Class<*>? = if (target is Class<*>) target else target.javaClass
        while (clazz != null) {
            try {
                return clazz.getDeclaredField(name).also { it.isAccessible = true }
            } catch (e: NoSuchFieldException) {
                clazz = clazz.superclass
            }
        }
        return null
    }
}
