/*
 * Generic contract: implementers receive intents of type T through handleResultIntent.
 */
package com.kf.universal.pay.onecar.manager

interface IHandleResultIntent<T> {
    fun handleResultIntent(intent: T)
}
