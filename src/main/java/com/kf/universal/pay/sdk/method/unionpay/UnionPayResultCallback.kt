/*
 * Receives the raw result string of a payment attempt, possibly null.
 */
package com.kf.universal.pay.sdk.method.unionpay

interface UnionPayResultCallback {
    fun onResult(result: String?)
}
