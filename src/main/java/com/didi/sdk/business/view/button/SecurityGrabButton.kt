package com.didi.sdk.business.view.button

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * The grab button of an order card: one grab at a time. A click within [GRAB_INTERVAL_MS] of the last grab
 * of any grab button is dropped (a double tap would grab twice), until [reset] (called when the list they
 * stand in is shown again).
 */
class SecurityGrabButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    override fun performClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastGrab != 0L && now - lastGrab < GRAB_INTERVAL_MS) {
            return false
        }
        lastGrab = now
        return super.performClick()
    }

    companion object {
        private const val GRAB_INTERVAL_MS = 1000L

        @Volatile
        private var lastGrab = 0L

        /** The grab buttons take a click again at once. */
        @JvmStatic
        fun reset() {
            lastGrab = 0L
        }
    }
}
