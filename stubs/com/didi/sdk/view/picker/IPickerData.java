/*
 * Stand-in for the common picker library's item type (outside UI library): what a picker row shows.
 */
package com.didi.sdk.view.picker;

public interface IPickerData {
    String getLabel();
}
