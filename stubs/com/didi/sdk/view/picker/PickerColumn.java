/*
 * Stand-in for the common picker library (outside UI library): one column of rows, one of them selected.
 */
package com.didi.sdk.view.picker;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PickerColumn<T extends IPickerData> extends LinearLayout {
    private final List<T> rows = new ArrayList<>();
    private int selectedIndex;

    public PickerColumn(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    void setRows(List<T> data, int textSize) {
        rows.clear();
        removeAllViews();
        if (data != null) {
            rows.addAll(data);
        }
        for (int i = 0; i < rows.size(); i++) {
            final int index = i;
            TextView row = new TextView(getContext());
            row.setText(rows.get(i).getLabel());
            if (textSize > 0) {
                row.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            row.setOnClickListener(v -> setSelectedIndex(index));
            addView(row);
        }
        setSelectedIndex(Math.min(selectedIndex, Math.max(rows.size() - 1, 0)));
    }

    public void setSelectedIndex(int index) {
        if (index < 0 || index >= rows.size()) {
            return;
        }
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            row.setSelected(i == index);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    T getSelected() {
        return rows.isEmpty() ? null : rows.get(selectedIndex);
    }
}
