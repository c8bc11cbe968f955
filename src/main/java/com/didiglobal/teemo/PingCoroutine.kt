/*
 * Coroutine body that passes one address and its ping id to Detector.connect.
 */
package com.didiglobal.teemo

import java.net.InetAddress

import kotlinx.coroutines.CoroutineScope

class PingCoroutine(private val address: InetAddress, private val pingId: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Detector.connect(pingId, address)
    }
}
