/*
 * Wraps a Kotlin lambda as a view click listener, passing it the clicked view.
 */
package com.sdk.address.report

import android.view.View

internal class FunctionClickListener(private val callback: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        callback(v)
    }
}
