/*
 * Generic contract: implementers receive intents of type T through handleViewIntent.
 */
package com.kf.universal.pay.onecar.manager

interface IHandleViewIntent<T> {
    fun handleViewIntent(intent: T)
}
