/*
 * Shows a bottom-anchored, full-screen-width dialog with an optional title, a detail text and one
 * confirm button. Callers set the texts and the button listener through the setters before the
 * view is created. onCreateView then styles the window, onViewCreated binds the views and copies
 * the stored values into them, and onStart sizes and positions the window. Both the close view and
 * the confirm button dismiss the dialog.
 */
package com.kf.universal.base.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.kf.universal.pay.onecar.R;

/**
 * common dialog.
 */

public class CommonDialog extends SafeDialogFragment {
    
    private View closeButton;
    private TextView titleView;
    private TextView detailView;
    private TextView confirmButton;
    
    private String buttonText;
    private View.OnClickListener buttonListener;
    
    private String titleText;
    private String detailText;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //设置弹窗显示中, 其他地方点击窗外不消失
        Dialog dialog = getDialog();

        // getDialog() can return null, so the window setup runs only when a dialog exists; the
        // title feature must be requested before the dialog's content is set.
        if (dialog != null){
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = R.style.universal_pay_common_dialog_anim_style;
        }
        return inflater.inflate(R.layout.universal_pay_common_dialog, container,false);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        refreshViews();
    }
    
    private void bindViews(View root) {
        closeButton = root.findViewById(R.id.universal_common_dialog_close);
        titleView = root.findViewById(R.id.universal_common_dialog_title);
        detailView = root.findViewById(R.id.universal_common_dialog_detail);
        confirmButton = root.findViewById(R.id.universal_common_dialog_btn);
        
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        
    }
    
    private void refreshViews() {
        // A null label falls back to the confirm string resource, but an empty string is shown as
        // empty.
        confirmButton.setText(buttonText != null ? buttonText : getString(R.string.universal_confirm));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs first and the dialog is dismissed afterwards, even
                // when no listener was given.
                if (buttonListener != null) {
                    buttonListener.onClick(v);
                }
                dismiss();
            }
        });
    
        detailView.setText(detailText);
    
        // Both a null and an empty title hide the title view, so its space collapses.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleText);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }
    
    /**
     * The setters only store values, which refreshViews copies into the views once in
     * onViewCreated; calls made after that do not change what is shown.
     */
    public void setDetail(String detail) {
        this.detailText = detail;
    }
    
    public void setTitle(String title) {
        this.titleText = title;
    }
    
    public void setButton(String label, View.OnClickListener listener) {
        this.buttonText = label;
        this.buttonListener = listener;
    }
    
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The window sticks to the bottom edge, spans the display width in pixels and wraps
            // its content in height.
            dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
            dialog.getWindow().setLayout(dm.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface ResultCallback {

        void onResult(DialogFragment dialogFragment, int resultCode);
    }
}
