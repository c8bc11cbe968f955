/*
 * Stand-in for the common picker library (outside UI library): the picker's look.
 */
package com.didi.sdk.view.picker;

public class PickerStyle {
    /** The dialog's background drawable, 0 for none. */
    public int mBackground;
    /** The rows' text size in px, 0 for the default. */
    public int mTextSize;
    /** The divider between columns (px). */
    public int mDividerColor;
}
