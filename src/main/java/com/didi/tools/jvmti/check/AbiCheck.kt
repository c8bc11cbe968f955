/*
 * Gates a feature on SDK range, a required ABI, JvmtiConfig being enabled and the app identifier
 * not being blocked.
 */
package com.didi.tools.jvmti.check

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.didi.tools.jvmti.apollo.JvmtiConfig
import com.didichuxing.security.safecollector.SafeCollector

fun getSupportedAbis(): Array<String> {
    // API 21 and above use the full list; older devices add CPU_ABI2 only when non-empty.
    if (Build.VERSION.SDK_INT >= 21 && Build.SUPPORTED_ABIS.isNotEmpty()) {
        return Build.SUPPORTED_ABIS
    } else if (!TextUtils.isEmpty(Build.CPU_ABI2)) {
        return arrayOf(Build.CPU_ABI, Build.CPU_ABI2)
    }
    return arrayOf(Build.CPU_ABI)
}

fun versionCheck(minSdk:Int, maxSdk:Int, requireAbi: String): Boolean {
    // Inclusive range: minSdk 21 and maxSdk 28 accept 21 through 28.
    return (Build.VERSION.SDK_INT in minSdk..maxSdk) && getSupportedAbis().any { it == requireAbi }
}

fun permissionCheck(minSdk:Int, maxSdk:Int, requireAbi: String, context: Context):Boolean {
    // Short-circuits, so config and blocklist are read only after the version and ABI checks pass.
    return versionCheck(minSdk, maxSdk, requireAbi)
            && JvmtiConfig.isEnabled()
            && !JvmtiConfig.blockedDevices().contains(SafeCollector.appIdentifier(context))
}
