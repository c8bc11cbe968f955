package com.didiglobal.teemo

import android.content.Context
import com.didiglobal.teemo.network.NetworkChecker

/**
 * 弱网判断：被动监测(Observer, 请求的RTT)为主，未知时用主动探测(Detector)的结果
 */
object WeakNet {

    fun init(context: Context, detectParams: DetectParams, observerParams: ObserverParams) {
        ContextHolder.setContext(context)
        Observer.init(observerParams)
        Detector.init(detectParams)
    }

    fun onCallStart(record: CallRecord) {
        Detector.onCallStart(record)
    }

    fun onRTT(record: CallRecord) {
        Detector.onRTT(record)
        Observer.onRTT(record)
    }

    /**
     * 被动监测结果
     */
    fun getType(): Type = Observer.type

    /**
     * 当前网络等级
     */
    fun getNetType(): Type {
        val context = ContextHolder.getContext()
        if (context != null && !NetworkChecker.isNetworkAvailable(context)) {
            return Type.OFFLINE
        }
        val type = getType()
        return if (type != Type.UNKNOWN) type else Detector.type()
    }
}
