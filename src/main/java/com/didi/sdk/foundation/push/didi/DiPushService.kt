package com.didi.sdk.foundation.push.didi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.push.CommonDiPushListener
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.push.OnStartPushListener
import com.didi.sdk.business.api.push.PushConfig
import com.didi.sdk.business.api.push.PushService
import com.didi.sdk.dpush.DpushObserver
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.foundation.push.didi.connection.PushConnService
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.push.pushconfig.DefaultPushConfig
import com.didi.sdk.protobuf.BinaryMsg
import com.didi.sdk.push.PushClient
import com.didi.sdk.push.PushOption
import com.didi.sdk.tools.utils.ktx.appContext
import com.didi.sdk.tpush.TpushObserver
import com.didichuxing.foundation.spi.ProviderLoader
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.squareup.wire.Message
import java.math.BigInteger
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 推送服务：把通用、DMC（及 HH 版）消息接收器和 SPI 注册的推送监听挂到长连接上，
 * 由 [PushConnService] 打开连接并展示连接状态
 */
@ServiceProvider(PushService::class)
class DiPushService : PushService {

    companion object {
        private const val TAG = "DiPushService -> "
    }

    private val commonReceiver by lazy(CommonPushMsgReceiverProvider)
    private val hhCommonReceiver by lazy(DiPushServiceHhCommonReceiverClosure)
    private val dmcReceiver by lazy(DiPushServiceDmcReceiverClosure)
    private val hhDmcReceiver by lazy(DiPushServiceHhDmcReceiverClosure)

    private val startListeners = CopyOnWriteArraySet<OnStartPushListener>()
    private val dpushObservers = CopyOnWriteArraySet<DpushObserver>()
    private val tpushObservers = CopyOnWriteArraySet<TpushObserver>()
    private val receivers = CopyOnWriteArraySet<BroadcastReceiver>()

    @Volatile
    private var session: PushConfig? = null

    @Volatile
    private var initialized = false

    @Volatile
    private var enabled = true

    @Volatile
    private var running = false

    override fun setSession(config: PushConfig?) {
        session = config
    }

    override fun getSession(): PushConfig? = session

    @Synchronized
    override fun initialize() {
        if (initialized) {
            return
        }
        initialized = true
        val client = PushClient.getClient()
        client.init(PushOption(DefaultPushConfig()))
        val listeners = listOf<DiPushListener>(commonReceiver, hhCommonReceiver, dmcReceiver, hhDmcReceiver) +
                ProviderLoader.load(DiPushListener::class.java)
        listeners.forEach { client.registerPushReceiveListener(it, it) }
        PushLogger.info(TAG, "push listeners registered: ${listeners.size}")
    }

    override fun connect() {
        PushClient.getClient().startPush()
    }

    override fun setEnabled(isEnable: Boolean) {
        enabled = isEnable
        if (!isEnable) {
            stop()
        }
    }

    /** Opens the connection through the foreground service that shows its state. */
    override fun start() {
        if (!enabled || running) {
            return
        }
        initialize()
        running = true
        ContextCompat.startForegroundService(appContext, Intent(appContext, PushConnService::class.java))
        startListeners.forEach { it.onStartPush() }
    }

    override fun isConnected(): Boolean = PushClient.getClient().isConnected

    override fun disconnect() {
        PushClient.getClient().stopPush()
    }

    override fun setForeground(foreground: Boolean) {
        PushLogger.info(TAG, "app foreground=$foreground")
    }

    override fun destroy() {
        stop()
        release()
    }

    override fun isRunning(): Boolean = running

    override fun reconnect() {
        PushClient.getClient().stopPush()
        PushClient.getClient().startPush()
    }

    override fun release() {
        startListeners.clear()
        dpushObservers.clear()
        tpushObservers.clear()
        receivers.clear()
    }

    override fun resume() {
        if (running) {
            connect()
        }
    }

    override fun addClientCallback(clientCallback: CommonDiPushListener) {
        commonReceiver.addListener(clientCallback)
        hhCommonReceiver.addListener(clientCallback)
    }

    override fun removeClientCallback(callback: CommonDiPushListener) {
        commonReceiver.removeListener(callback)
        hhCommonReceiver.removeListener(callback)
    }

    override fun addListener(clientCallback: OnStartPushListener) {
        startListeners.add(clientCallback)
    }

    override fun removeListener(callback: OnStartPushListener) {
        startListeners.remove(callback)
    }

    override fun addObserver(observer: DmcDiPushListener<*>) {
        dmcReceiver.addListener(observer)
        hhDmcReceiver.addListener(observer)
    }

    override fun removeObserver(observer: DmcDiPushListener<*>) {
        dmcReceiver.removeListener(observer)
        hhDmcReceiver.removeListener(observer)
    }

    override fun addObserver(observer: DpushObserver) {
        dpushObservers.add(observer)
    }

    override fun removeObserver(observer: DpushObserver) {
        dpushObservers.remove(observer)
    }

    override fun addObserver(observer: TpushObserver) {
        tpushObservers.add(observer)
    }

    override fun removeObserver(observer: TpushObserver) {
        tpushObservers.remove(observer)
    }

    override fun registerReceiver(receiver: BroadcastReceiver) {
        receivers.add(receiver)
    }

    override fun unregisterReceiver(receiver: BroadcastReceiver) {
        receivers.remove(receiver)
    }

    override fun sendProto(msgType: MsgType, msg: Message): BigInteger = sendBytes(msgType.value, msg.toByteArray())

    override fun sendMessage(cmd: Int, msg: Message): BigInteger = sendBytes(cmd, msg.toByteArray())

    override fun sendBinary(cmd: Int, msg: BinaryMsg): BigInteger = sendBytes(cmd, msg.toByteArray())

    override fun sendBytes(cmd: Int, bytes: ByteArray): BigInteger = PushClient.getClient().send(cmd, bytes)

    override fun pause() {
        disconnect()
    }

    override fun stop() {
        if (!running) {
            return
        }
        running = false
        disconnect()
        appContext.stopService(Intent(appContext, PushConnService::class.java))
    }

    override fun isAlive(): Boolean = running && PushClient.getClient().state != PushClient.STATE_DISCONNECTED

    /** Hands a push intent to the registered receivers. */
    override fun dispatchIntent(intent: Intent) {
        receivers.forEach { it.onReceive(appContext, intent) }
    }

    override fun setAccount(driverId: String?) {
        PushLogger.info(TAG, "push account=$driverId")
    }

    /** The push server gives no config in this build. */
    override fun queryConfig(context: Context, configName: String): String? = null
}
