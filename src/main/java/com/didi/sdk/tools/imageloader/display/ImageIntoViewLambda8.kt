/*
 * Defers a prepared Glide request into its ImageView until this no-argument function is invoked.
 */
package com.didi.sdk.tools.imageloader.display

import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.didi.sdk.tools.imageloader.ImageLoader
import kotlin.jvm.functions.Function0

class ImageIntoViewLambda8(val builder: RequestBuilder<*>, val errorHolder: Int, val placeHolder: Int, val callback: ImageLoader.Callback?, val useFadeAnim: Boolean, val shape: ImageLoader.Shape, val view: ImageView) :
    Function0<Unit> {
    override operator fun invoke() {
        loadIntoView()
    }

    fun loadIntoView() {
        // Must run on the main thread; Glide cancels any earlier request held by this view.
        builder.into(view)
    }
}
