package com.didi.nav.driving.glidewrapper.transformation

class CenterCropTransformation : BitmapTransformationWrapper() {

    init {
        setTransformationType(0)
    }
}
