/*
 * Packages a Glide request and the ImageView it targets as a callable that performs the load only
 * when invoked.
 */
package com.didi.sdk.tools.imageloader.display

import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.didi.sdk.tools.imageloader.ImageLoader

class IntoViewLambda20(
    private val requestBuilder: RequestBuilder<*>,
    private val errorHolder: Int,
    private val placeHolder: Int,
    private val callback: ImageLoader.Callback?,
    private val useFadeAnim: Boolean,
    private val shape: ImageLoader.Shape,
    private val view: ImageView
) : () -> Unit {

    /**
     * Invoking and calling intoView directly behave the same, so either can start the load.
     */
    override fun invoke() {
        intoView()
    }

    fun intoView() {
        requestBuilder.into(view)
    }
}
