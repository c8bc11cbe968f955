/*
 * Bitmap transformation that selects the center-crop strategy as soon as it is constructed.
 */
package com.didi.nav.driving.glidewrapper.transformation

class CenterCropTransformation : BitmapTransformationWrapper() {

    init {
        setTransformationType(TransformStrategy.CENTER_CROP)
    }
}
