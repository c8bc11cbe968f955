/*
 * Reads Android screen metrics through static companion functions. Status bar height comes from
 * the system dimension resource or from an activity's visible frame. Width, height and scaled
 * density come from the system's or a context's display metrics. The only state is the cached
 * status bar height.
 */
package com.didi.sdk.tools.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.DisplayMetrics

class ScreenUtil private constructor() {

    companion object {
        // Cached after the first successful lookup; 0 means not yet resolved
        private var sStatusBarHeight: Int = 0

        @JvmStatic
        fun getStatusBarHeight(): Int {
            if (sStatusBarHeight != 0) {
                return sStatusBarHeight
            }
            val id = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
            // A zero id means the resource was not found, so the cache stays 0 and the lookup
            // repeats on later calls.
            if (id > 0) {
                sStatusBarHeight = Resources.getSystem().getDimensionPixelSize(id)
            }
            return sStatusBarHeight
        }

        @JvmStatic
        fun getStatusBarHeight(activity: Activity): Int {
            val rect = Rect()
            activity.window.decorView.getWindowVisibleDisplayFrame(rect)
            // The top of the window's visible frame is taken as the status bar height.
            return rect.top
        }

        fun getWindowWidth(): Int {
            val displayMetrics: DisplayMetrics? = Resources.getSystem().displayMetrics
            return displayMetrics?.widthPixels ?: 0
        }

        fun getWindowWidth(context: Context): Int {
            return context.resources.displayMetrics.widthPixels
        }

        fun getWindowHeight(): Int {
            val displayMetrics: DisplayMetrics? = Resources.getSystem().displayMetrics
            return displayMetrics?.heightPixels ?: 0
        }

        fun getWindowHeight(context: Context): Int {
            return context.resources.displayMetrics.heightPixels
        }

        // Falls back to 1 when the system display metrics are unavailable
        fun getScreenDensity(): Any {
            // The declared type is Any because the result is either a Float density or the Int
            // fallback.
            return Resources.getSystem().displayMetrics?.scaledDensity ?: 1
        }

        fun getScreenDensity(context: Context): Float {
            return Resources.getSystem().displayMetrics.scaledDensity
        }

    }
}
