/*
 * Final class with only a private constructor, so it cannot be instantiated or subclassed.
 */
package com.didi.sdk.foundation.faceverify.config;

public final class FaceVerifyUtils {

    private FaceVerifyUtils() {
        super();
    }

}
