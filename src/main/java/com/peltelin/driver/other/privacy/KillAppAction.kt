/*
 * Clears the app's data, then ends the process; as a no-argument function it can be passed
 * wherever such a callback is expected.
 */
package com.peltelin.driver.other.privacy

import android.content.Context
import android.os.Process

import com.peltelin.driver.util.AppDataUtil

class KillAppAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        killApp()
    }

    fun killApp() {
        // Data clearing runs before the process is killed.
        AppDataUtil.clearAppData(context)
        Process.killProcess(Process.myPid()) // 杀死当前进程ID
        System.exit(0) // 退出虚拟机
    }
}
