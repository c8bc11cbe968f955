/*
 * Holds a float progress and a source string in public mutable fields, which toString prints
 * together.
 */
package com.didi.nav.sdk.common.model;

public class BigViewProgressData {

    public float progress;
    public String source;

    @Override
    public String toString() {
        return "BigViewProgressData{" +
                "progress=" + progress +
                ", source='" + source + '\'' +
                '}';
    }
}
