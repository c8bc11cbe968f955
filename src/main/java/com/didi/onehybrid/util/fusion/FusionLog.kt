/*
 * Formats messages with a "[ Fusion ] " prefix and tag and hands them to the last FusionLogger
 * set; until one is set, messages are dropped.
 */
package com.didi.onehybrid.util.fusion

object FusionLog {

    private var fusionLogger: FusionLogger? = null

    /**
     * 设置Fusion日志打印实现类
     */
    fun setFusionLogger(fusionLogger: FusionLogger) {
        this.fusionLogger = fusionLogger
    }

    @JvmStatic
    fun log(tag: String = "", message: String = "") {
        logInternal(tag, message)
    }

    @JvmStatic
    fun log(message: String = "") {
        logInternal("", message)
    }

    private fun logInternal(tag: String = "", message: String = "") {
        // For tag "Net" and message "ok" this builds "[ Fusion ] Net : ok".
        val sb = StringBuilder().apply {
            append("[ Fusion ] ")
            append(tag)
            append(" : ")
            append(message)
        }
        fusionLogger?.fusionLog(sb.toString())
        sb.clear()
    }
}
