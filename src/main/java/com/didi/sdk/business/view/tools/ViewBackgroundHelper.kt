package com.didi.sdk.business.view.tools

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import androidx.annotation.DrawableRes

/** Sets a view's background from a drawable resource, optionally with rounded corners. */
object ViewBackgroundHelper {

    /**
     * @param mutate give the view its own copy of the drawable, so its corners don't change the shared one
     * @param cornerRadiusDp the corners' radius, for a shape drawable; 0 keeps the drawable's own
     */
    @JvmStatic
    @JvmOverloads
    fun applyBackground(view: View?, @DrawableRes drawableRes: Int, mutate: Boolean = false, cornerRadiusDp: Int = 0) {
        view ?: return
        var drawable = view.context.getDrawable(drawableRes) ?: return
        if (mutate) {
            drawable = drawable.mutate()
        }
        if (cornerRadiusDp > 0 && drawable is GradientDrawable) {
            drawable.cornerRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, cornerRadiusDp.toFloat(), view.resources.displayMetrics
            )
        }
        view.background = drawable
    }
}
