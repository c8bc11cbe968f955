/*
 * Extension helpers turn resource ids, numbers, color strings, layout ids and view-model owners
 * into strings, colors, drawables, pixels, inflated views and view models. Most lookups go through
 * appContext, and inflation uses a lazily created shared inflater. String and color lookups treat
 * ids of zero or below as absent and return an empty string or transparent.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ExtFunctionUtil {

	fun @receiver:StringRes Int.getAsString(): String {
		if (this <= 0) return ""
		return appContext.getString(this)
	}

	fun @receiver:StringRes Int.getAsString(vararg params: Any?): String {
		if (this <= 0) return ""
		return appContext.resources.getString(this, *params)
	}

	@ColorInt
	fun @receiver:ColorRes Int.getAsColor(): Int {
		if (this <= 0) return Color.TRANSPARENT
		return appContext.resources.getColor(this)
	}

	fun @receiver:DrawableRes Int.getAsDrawable(): Drawable {
		return appContext.resources.getDrawable(this)
	}

	fun @receiver:DimenRes Int.getAsPixels(): Int = appContext.resources.getDimensionPixelSize(this)

	/**
	 * Uses the system display metrics rather than appContext, and truncates toward zero: for
	 * example, 1.5 dp at density 1.5 gives 2.25, which becomes 2.
	 */
	@Px
	fun Number.dp2px(): Int =
		TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics).toInt()

	/**
	 * Both null and unparseable input return default, because runCatching catches the exception
	 * that parseColor throws.
	 */
	@ColorInt
	fun String?.parseAsColor(@ColorInt default: Int = Color.TRANSPARENT): Int =
		if (this == null)
			default
		else runCatching {
			Color.parseColor(this)
		}.getOrDefault(default)

	fun Int.inflate(parent: ViewGroup? = null, attachToParent: Boolean = false) =
		layoutInflater.inflate(this, parent, attachToParent)

	/**
	 * The receiver is passed as the parent, so the root view gets layout params from it even when
	 * it is not attached.
	 */
	fun <T : View> ViewGroup.inflate(layout: Int, attachToParent: Boolean = false): T =
		layoutInflater.inflate(layout, this, attachToParent) as T

	inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(configLiveData: T.() -> Unit = {}): T
			= getViewModel(this, configLiveData)

	inline fun <reified T : ViewModel> getViewModel(owner: ViewModelStoreOwner, configLiveData: T.() -> Unit = {}): T {

		// The provider returns the same instance for the same owner and class, so configLiveData
		// runs again on an existing model at every call.
		return ViewModelProvider(owner).get(T::class.java).also {
			it.configLiveData()
		}
	}

	companion object {
		// Shared inflater bound to the application context, created on first use
		@JvmStatic
		private val layoutInflater by lazy { LayoutInflater.from(appContext) }
	}
}
