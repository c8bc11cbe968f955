package com.didi.nav.sdk.common.utils;

/**
 * {@link AnimationHelper} under the name these callers use; its AnimationEndListener is the same type.
 */
public class NavAnimationUtils extends AnimationHelper {
}
