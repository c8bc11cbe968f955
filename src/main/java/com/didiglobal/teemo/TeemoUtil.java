package com.didiglobal.teemo;

/**
 * Non-instantiable class: its private constructor blocks creation and it declares nothing else.
 */
public final class TeemoUtil {
    private TeemoUtil() {
    }

}
