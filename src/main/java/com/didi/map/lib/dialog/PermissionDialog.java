/*
 * Shows a permission prompt as a DialogFragment built from a caller-supplied Params object holding
 * texts and callbacks. newInstance attaches the Params, onCreate applies the dialog style,
 * onCreateView fills the inflated layout and wires the buttons, and onStart sizes and dims the
 * window. Button taps and dismissal are passed to the Params listeners, which decide what happens
 * next.
 */
package com.didi.map.lib.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.didi.map.lib.R;

public class PermissionDialog extends DialogFragment {
    private TextView titleView;
    private TextView contentView;
    private TextView descView;
    private TextView cancelView;
    private TextView confirmView;
    private View rootView;
    /**
     * Set only through newInstance and not written to the fragment's arguments; every lifecycle
     * method below reads it.
     */
    private Params params;

    public static PermissionDialog newInstance(PermissionDialog.Params params) {
        PermissionDialog dialog = new PermissionDialog();
        dialog.params = params;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(0, R.style.MapPublicLibAlertDialog);
        // the params and their listeners are not saved: a dialog the system recreates without them closes
        if (this.params == null) {
            // A default Params keeps onCreateView and onDismiss from reading null while the
            // dismissal completes.
            this.params = new Params();
            this.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = this.getDialog().getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The window width is this fraction of the screen width; for example, a 1080 px screen
            // gives 1080 × 0.712 = 768.96, cast to 768 px.
            double percent = 0.712D;

            ColorDrawable colorDrawable = new ColorDrawable(0);
            window.setBackgroundDrawable(colorDrawable);
            // A height of -2 is WRAP_CONTENT, so the height follows the layout while the width is
            // fixed.
            window.setLayout((int)((double)metrics.widthPixels * percent), -2);
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.dimAmount = 0.4F;
            // Flag 2 is FLAG_DIM_BEHIND, which makes the 0.4 dimAmount darken the content behind
            // the dialog.
            attrs.flags |= 2;
            window.setAttributes(attrs);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.map_publib_permission_dialog_view, container, false);
        this.titleView = this.rootView.findViewById(R.id.title);
        this.titleView.getPaint().setFakeBoldText(true);
        this.contentView = this.rootView.findViewById(R.id.content);
        this.descView = this.rootView.findViewById(R.id.desc);
        this.cancelView = this.rootView.findViewById(R.id.cancel);
        this.confirmView = this.rootView.findViewById(R.id.confirm);
        // Any empty or null text keeps whatever the layout file already sets for that view.
        if (!TextUtils.isEmpty(this.params.title)) {
            this.titleView.setText(this.params.title);
        }

        if (!TextUtils.isEmpty(this.params.content)) {
            this.contentView.setText(this.params.content);
        }

        if (!TextUtils.isEmpty(this.params.desc)) {
            this.descView.setText(this.params.desc);
        }

        if (!TextUtils.isEmpty(this.params.cancelText)) {
            this.cancelView.setText(this.params.cancelText);
        }

        if (!TextUtils.isEmpty(this.params.confirmText)) {
            this.confirmView.setText(this.params.confirmText);
        }

        // Without a listener the button gets no click handler here. Clicks never dismiss the
        // dialog by themselves, so a listener must call dismiss if it should close.
        if (this.params.cancelListener != null) {
            this.cancelView.setOnClickListener((view) -> {
                this.onCancelClick(view);
            });
        }

        if (this.params.confirmListener != null) {
            this.confirmView.setOnClickListener((view) -> {
                this.onConfirmClick(view);
            });
        }

        return this.rootView;
    }

    private void onCancelClick(View v) {
        this.params.cancelListener.onClick(this, v);
    }

    private void onConfirmClick(View v) {
        this.params.confirmListener.onClick(this, v);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether from a button listener, a cancel or the close in
        // onCreate.
        if (this.params.dismissListener != null) {
            this.params.dismissListener.onDismiss(dialog);
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (this.params != null) {
            // This covers only taps outside the dialog; the Dialog's own cancelable flag is not
            // changed here.
            dialog.setCanceledOnTouchOutside(this.params.cancelable);
        }

        return dialog;
    }

    /**
     * Receives the fragment itself so the handler can dismiss it.
     */
    public interface ButtonClickListener {
        void onClick(DialogFragment dialog, View view);
    }

    public static class Params {
        public String title;
        public String content;
        public String desc;
        public String cancelText;
        public String confirmText;
        public PermissionDialog.ButtonClickListener cancelListener;
        public PermissionDialog.ButtonClickListener confirmListener;
        public DialogInterface.OnDismissListener dismissListener;
        /**
         * Defaults to true, so outside taps close the dialog unless a caller turns this off.
         */
        public boolean cancelable = true;

        public Params() {
        }
    }
}
