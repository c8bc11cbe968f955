package com.didi.nav.driving.glidewrapper.transformation

/**
 * 对图片位图的变换，取值见 [TransformStrategy]，由底层实现换成其变换。
 */
open class BitmapTransformationWrapper {

    var type: Int = TransformStrategy.NONE
        private set

    fun setTransformationType(@TransformStrategy type: Int) {
        this.type = type
    }
}
