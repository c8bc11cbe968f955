/*
 * Stand-in for the common picker library (outside UI library): gives the rows of one picker column, from the
 * rows picked in the columns before it.
 */
package com.didi.sdk.view.picker;

import java.util.List;

public interface IPickerDataInject<T> {
    List<T> getData(List<T> parent);
}
