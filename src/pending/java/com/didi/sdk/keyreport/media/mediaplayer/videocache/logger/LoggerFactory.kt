/*
 * Implements Logger by passing each call to KLog at the matching level, under a tag made from the
 * given name with a fixed prefix. getLogger creates a new instance on every call.
 */
package com.didi.sdk.keyreport.media.mediaplayer.videocache.logger

import com.sdk.poibase.KLog
import java.util.Date
import kotlin.jvm.JvmStatic

class LoggerFactory(tag: String) : Logger {

    private var tag = "视频缓存-$tag"

    companion object {
        @JvmStatic
        fun getLogger(tag: String): LoggerFactory {
            return LoggerFactory(tag)
        }
    }

    override fun debug(msg: String) {
        KLog.d(tag, msg)
    }

    override fun warn(msg: String, e: Exception) {
        // Only the exception's toString is appended, not its stack trace.
        KLog.w(tag, "$msg Exception:$e")
    }

    override fun warn(msg: String, add: String) {
        // Every "{}" in msg is replaced with add, so "size {}" with "4" gives "size 4".
        KLog.w(tag, msg.replace("{}", add))
    }

    override fun warn(msg: String, date: Date, path: String) {
        KLog.w(tag, msg.replace("{}", date.toString()).replace("{}", path))
    }

    override fun info(msg: String) {
        KLog.i(tag, msg)
    }

    override fun warn(msg: String) {
        KLog.w(tag, msg)
    }

    override fun error(msg: String, e: Exception) {
        KLog.e(tag, "$msg Exception:$e")
    }

    override fun error(msg: String, e: Throwable) {
        KLog.e(tag, "$msg Throwable:$e")
    }

    override fun error(msg: String) {
        KLog.e(tag, msg)
    }
}
