/*
 * Bitmap transformation that keeps a corner radius and selects the center-crop strategy at
 * construction.
 */
package com.didi.nav.driving.glidewrapper.transformation

class RoundRectTransformation(val radius : Int) : BitmapTransformationWrapper() {

    init {
        setTransformationType(TransformStrategy.CENTER_CROP)
    }
}
