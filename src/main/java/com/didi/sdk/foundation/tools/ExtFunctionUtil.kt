/*
 * Extension helpers that read strings, colors, drawables and pixel sizes from resource ids through
 * the application context, convert dp to pixels, parse color strings, inflate layouts and fetch
 * ViewModels. The extensions are class members, so they can only be called where an
 * ExtFunctionUtil instance is in scope. Both inflate helpers use one lazily created inflater tied
 * to the application context.
 */
package com.didi.sdk.foundation.tools

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ExtFunctionUtil {

    companion object {
        // Shared inflater bound to the application context, created on first use
        @JvmStatic
        private val layoutInflater by lazy { LayoutInflater.from(SpiDepsApi.getAppContext()) }
    }

    /**
     * An id of zero or below returns an empty string and skips the resource lookup.
     */
    fun Int.getAsString() = if (this > 0) SpiDepsApi.getAppContext().getString(this) else ""

    fun Int.getAsString(vararg params: Any?) =
        if (this > 0) SpiDepsApi.getAppContext().resources.getString(this, *params) else ""

    /**
     * An id of zero or below returns 0 instead of looking up a color.
     */
    @ColorInt
    fun Int.getAsColor() = if (this > 0) SpiDepsApi.getAppContext().resources.getColor(this) else 0x0

    fun Int.getAsDrawable(): Drawable = SpiDepsApi.getAppContext().resources.getDrawable(this)

    fun Int.getAsPixels() = SpiDepsApi.getAppContext().resources.getDimensionPixelSize(this)

    /**
     * Uses the system display metrics, so 2 dp at density 3.0 gives 6 pixels, and toInt drops any
     * fraction.
     */
    fun Number.dp2px() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()

    /**
     * A null or malformed string returns the default instead of throwing.
     */
    @ColorInt
    fun String?.parseAsColor(@ColorInt default: Int = 0) =
        if (this == null) default else runCatching { Color.parseColor(this) }.getOrDefault(default)

    fun Int.inflate(parent: ViewGroup? = null, attachToParent: Boolean = false) =
        layoutInflater.inflate(this, parent, attachToParent)

    /**
     * When attachToParent is true, the inflater returns this parent rather than the inflated view,
     * and that is what gets cast to T.
     */
    fun <T : View> ViewGroup.inflate(@LayoutRes layout: Int, attachToParent: Boolean = false) =
        layoutInflater.inflate(layout, this, attachToParent) as T

    /**
     * configLiveData runs on every call, even when the provider returns an existing instance,
     * because apply comes after get.
     */
    inline fun <reified T : ViewModel> getViewModel(owner: ViewModelStoreOwner, configLiveData: T.() -> Unit = {}) =
        ViewModelProvider(owner).get(T::class.java).apply(configLiveData)

    inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(configLiveData: T.() -> Unit = {}) =
        getViewModel(this, configLiveData)
}
