/*
 * Stand-in for the common picker library's picker dialog (outside UI library): a bottom dialog with a header,
 * one column of rows per data provider (in a container with the id "time_picker") and a bottom view; the
 * subclass hears the rows picked in onSelectConfirm when it calls confirmSelection().
 */
package com.didi.sdk.view.picker;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class FreePicker<T extends IPickerData> extends DialogFragment {
    protected View mRootView;
    protected List<PickerColumn<T>> mPickerViews;
    private View titleView;
    private View bottomView;
    private PickerStyle style = new PickerStyle();
    private IPickerDataInject<T>[] providers;

    public void initTitle(View view) {
        titleView = view;
    }

    public void setBottomView(View view) {
        bottomView = view;
    }

    public void setPickerStyle(PickerStyle pickerStyle) {
        style = pickerStyle;
    }

    public void setPickerData(IPickerDataInject<T>[] data) {
        providers = data;
        if (mPickerViews != null) {
            fillColumns();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (style.mBackground != 0) {
            root.setBackgroundResource(style.mBackground);
        }
        detach(titleView);
        detach(bottomView);
        if (titleView != null) {
            root.addView(titleView);
        }
        LinearLayout columns = new LinearLayout(inflater.getContext());
        columns.setId(inflater.getContext().getResources().getIdentifier("time_picker", "id",
                inflater.getContext().getPackageName()));
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (bottomView != null) {
            root.addView(bottomView);
        }
        mRootView = root;
        mPickerViews = new ArrayList<>();
        initView();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Builds the columns; a subclass may change the layout first. */
    protected void initView() {
        fillColumns();
    }

    private void fillColumns() {
        ViewGroup columns = mRootView.findViewById(mRootView.getResources().getIdentifier("time_picker", "id",
                mRootView.getContext().getPackageName()));
        columns.removeAllViews();
        mPickerViews.clear();
        List<T> parent = new ArrayList<>();
        for (int i = 0; providers != null && i < providers.length; i++) {
            PickerColumn<T> column = new PickerColumn<>(mRootView.getContext());
            column.setRows(providers[i].getData(parent), style.mTextSize);
            columns.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mPickerViews.add(column);
            if (column.getSelected() != null) {
                parent.add(column.getSelected());
            }
        }
    }

    public int[] getSelectedIndexes() {
        int count = mPickerViews == null ? 0 : mPickerViews.size();
        int[] indexes = new int[Math.max(count, 1)];
        for (int i = 0; i < count; i++) {
            indexes[i] = mPickerViews.get(i).getSelectedIndex();
        }
        return indexes;
    }

    /** Tells the subclass the rows picked, one per column. */
    public void confirmSelection() {
        List<T> picked = new ArrayList<>();
        for (PickerColumn<T> column : mPickerViews) {
            picked.add(column.getSelected());
        }
        onSelectConfirm(picked, getSelectedIndexes());
    }

    protected abstract void onSelectConfirm(List<T> columnData, int[] columnIndex);

    private static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
