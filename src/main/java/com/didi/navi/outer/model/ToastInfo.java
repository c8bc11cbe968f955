/*
 * Toast kind and text for display. Kind holds one of the KIND_ constants and defaults to
 * KIND_NONE, which is 0, when unset; text defaults to null.
 */
package com.didi.navi.outer.model;

public class ToastInfo {

    public int kind;
    public String text;

    public static final int KIND_NONE = 0;
    public static final int KIND_INFO = 1;
    public static final int KIND_WARNING = 2;
    public static final int KIND_ERROR = 3;
    public static final int KIND_SUCCESS = 4;
    public static final int KIND_TIP = 5;
    public static final int KIND_LOADING = 6;
    public static final int KIND_CUSTOM = 7;

    public String toString() {
        return "ToastInfo{kind=" + this.kind + ", text='" + this.text + '\'' + '}';
    }
}
