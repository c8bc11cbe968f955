/*
 * Bound mutable property reference to a PermissionDescDialog's decorView; get and set go straight
 * to that dialog's property, and the name, owner and signature describe it for Kotlin reflection.
 */
package com.didi.sdk.keyreport.permission

import android.view.ViewGroup
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class PermissionDescUtilShowPermissionDescClosure1x1(receiver: PermissionDescDialog) : MutablePropertyReference0(receiver) {
    /**
     * Assigning a non-ViewGroup value fails with ClassCastException, while null sets the property
     * to null.
     */
    override fun set(value: Any?) {
        (this.receiver as PermissionDescDialog).decorView = (value as ViewGroup?)
    }

    override fun get(): Any? {
        return (this.receiver as PermissionDescDialog).decorView
    }

    override fun getName(): String {
        return "decorView"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(PermissionDescDialog::class.java)
    }

    /**
     * JVM descriptor of the getter: no parameters, returns android.view.ViewGroup.
     */
    override fun getSignature(): String {
        return "getDecorView()Landroid/view/ViewGroup;"
    }
}
