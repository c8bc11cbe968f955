/*
 * Integer constants that name bitmap transformation strategies, such as center crop, circle crop
 * or fit center, plus optional variants. The annotation marks functions, fields and parameters
 * that should hold one of these values and is kept only in source.
 */
package com.didi.nav.driving.glidewrapper.transformation

@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class TransformStrategy {
    companion object {
        /**
         * NONE is -1, which lies outside the 1 to 9 range of the named strategies.
         */
        const val NONE = -1
        const val CENTER_CROP = 1
        const val CENTER_INSIDE = 2
        const val CIRCLE_CROP = 3
        const val CIRCLE_SHAPE = 4
        const val FIT_CENTER = 5
        const val OPTIONAL_CENTER_CROP = 6
        const val OPTIONAL_CENTER_INSIDE = 7
        const val OPTIONAL_CIRCLE_CROP = 8
        const val OPTIONAL_FIT_CENTER = 9

    }
}
