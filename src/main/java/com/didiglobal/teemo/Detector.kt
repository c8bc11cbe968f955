/*
 * Decides whether the network is NORMAL, WEAK or UNKNOWN by probing it directly. reachThreshold
 * checks its gates, clears the counters and launches a probe round. ping resolves the configured
 * host and launches one connection attempt per address for exactly two addresses. connect tallies
 * each attempt as a success or failure, and type() reads those two counters. The counters are
 * shared across IO coroutines, and each result is counted only if its pingId still matches
 * currentPingId; init must run first so the other methods use its params.
 */
package com.didiglobal.teemo

import com.didiglobal.teemo.network.NetworkChecker
import com.peltelin.driver.util.NetUtil
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.util.Timer
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * WeakNet的本地探测逻辑
 */
internal object Detector {
    /**
     * onCallStart adds records and onRTT removes them; reset and reachThreshold clear the whole
     * queue.
     */
    internal val recordList = ConcurrentLinkedQueue<CallRecord>()
    private var lastDetectTime = 0L
    /**
     * reset increments this value, so results from probes launched before a reset no longer match
     * and are ignored.
     */
    internal var currentPingId = AtomicInteger(0)
    private val inited = AtomicBoolean(false)
    private var succeedPing = AtomicInteger(0)
    private var failPing = AtomicInteger(0)
    private var params: DetectParams = DetectParams()

    fun init(params: DetectParams) {
        // Only the first call takes effect; later calls keep the first params.
        if (!inited.compareAndSet(false, true)) {
            return
        }

        this.params = params

        // The params are stored even when the host is empty, but no cleanup timer is started.
        if (params.host.isEmpty()) {
            return
        }

        // The task runs immediately and then every 1000 ms on the Timer's own thread.
        Timer().schedule(CleanupTimerTask(params), 0, 1000)
    }

    fun reset() {
        try {
            logI("Detector, reset")
            currentPingId.incrementAndGet()
            recordList.clear()
            lastDetectTime = 0
            succeedPing.set(0)
            failPing.set(0)
        } catch (e: Throwable) {
            logE("Detector, reset error", e)
        }
    }

    fun type(): Type {
        try {
            val sucPing = succeedPing.get()
            val fail = failPing.get()
            // Only decide once both probes of the current round have finished
            if (fail + sucPing == 2) {
                // A sum of 2 with no successes falls through to UNKNOWN rather than WEAK; this
                // covers both attempts failing and an unresolvable host, where ping sets failPing
                // to 2.
                if (sucPing == 2) {
                    return Type.NORMAL
                } else if (sucPing == 1) {
                    return Type.WEAK
                }
            }
            return Type.UNKNOWN
        } catch (e: Throwable) {
            logE("Detector, type error", e)
        }
        return Type.UNKNOWN
    }

    fun onCallStart(record: CallRecord) {
        logI("Detector, onCallStart, id=${record.id}")
        recordList.add(record)
    }

    fun onRTT(record: CallRecord) {
        logI("Detector, onRTT, id=${record.id}")
        recordList.remove(record)
    }

    internal fun reachThreshold() {
        ContextHolder.getContext()?.let {

            if (!NetworkChecker.isNetworkAvailable(it)) {
                logI("Detector, reachThreshold, return_无网")
                return
            }

            if (WeakNet.getType() != Type.UNKNOWN) {
                logI("Detector, reachThreshold, return_被动监测结果不为UNKNOWN")
                return
            }

            // lastDetectTime is 0 after init or reset, so the first trigger passes this check
            // unless now() is below interval.
            if (now() - lastDetectTime < params.interval) {
                logI("Detector, reachThreshold, return_时间频控")
                return
            }

            logI("Detector, reachThreshold")

            // The counters are zeroed before the launch, so type() returns UNKNOWN until both new
            // results arrive.
            recordList.clear()
            lastDetectTime = now()
            succeedPing.set(0)
            failPing.set(0)
            GlobalScope.launch(Dispatchers.IO, block = ReachThresholdCoroutine())
        }
    }

    internal suspend fun ping(pingId: Int) {
        val host: String = params.host
        logI("Detector, ping, host=$host")

        // Resolution is bounded by params.timeout; a timeout or a null result becomes an empty
        // list.
        var address: MutableList<InetAddress> =
            withTimeoutOrNull(params.timeout, ResolveHostCoroutine(host))?.toMutableList() ?: ArrayList()
        if (address.isEmpty()) {
            logE("Detector, ping, address.isEmpty")
            if (currentPingId.get() == pingId) {
                // This fills the tally as two failures in one step, because no connect calls will
                // run for this round.
                failPing.set(2)
            }
            return
        }
        // Always probe exactly two addresses
        if (address.size == 1) {
            // A single address is probed twice, so [a] becomes [a, a] and the tally can still
            // reach two.
            address.add(address[0])
        } else if (address.size > 2) {
            // Only the first two resolved addresses are kept.
            address = address.subList(0, 2)
        }


        address.forEach { ip ->
            GlobalScope.launch(Dispatchers.IO, block = PingCoroutine(ip, pingId))
        }
    }

    internal fun connect(pingId: Int, address: InetAddress) {
        val ip: String = NetUtil.hostAddress(address)
        logI("Detector, 建连, 开始, ip=$ip")
        val start = now()
        var socket: Socket? = null
        try {
            socket = Socket()
            // Only a TCP connection to port 443 is attempted, within params.connectTimeout; no
            // data is sent.
            socket.connect(InetSocketAddress(address, 443), params.connectTimeout)
            if (currentPingId.get() == pingId) {
                succeedPing.getAndIncrement()
            }
            logI("Detector, 建连, 成功, 耗时=${now() - start}ms, ip=$ip")
        } catch (e: Throwable) {
            logE("Detector, 建连, 失败, ip=$ip", e)
            if (currentPingId.get() == pingId) {
                failPing.getAndIncrement()
            }
        } finally {
            try {
                // Shutdown is attempted only on a connected, open socket; errors here are logged
                // and do not change the counters.
                if (socket?.isConnected == true && !socket.isClosed) {
                    socket.shutdownInput()
                    socket.shutdownOutput()
                    logI("Detector, 关闭连接, 成功, ip=$ip")
                }
            } catch (e: Throwable) {
                logE("Detector, 关闭连接, 失败, ip=$ip", e)
            }
        }
    }
}
