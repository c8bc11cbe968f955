package com.didi.nav.driving.glidewrapper.transformation

/**
 * 图片变换的描述，取值见 [TransformStrategy]；由底层实现换成对应的变换
 */
open class BitmapTransformationWrapper {

    private var transformationType: Int = TransformStrategy.NONE

    fun setTransformationType(@TransformStrategy type: Int) {
        transformationType = type
    }

    fun getTransformationType(): Int = transformationType
}
