package com.didiglobal.teemo.network

import android.content.Context
import android.net.ConnectivityManager
import com.peltelin.driver.util.SystemServiceUtil

object NetworkChecker {
    /**
     * 当前是否有可用网络
     */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = SystemServiceUtil.getSystemService(context, Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager? ?: return false
        return cm.activeNetworkInfo?.isConnected == true
    }
}
