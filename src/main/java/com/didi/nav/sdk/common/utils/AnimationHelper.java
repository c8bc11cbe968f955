package com.didi.nav.sdk.common.utils;

/**
 * Animation callbacks of the navigation views.
 */
public class AnimationHelper {

    public interface AnimationEndListener {
        void onAnimationEnd();
    }
}
