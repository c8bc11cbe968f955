/*
 * Fills the common dialog from an ErrorMessage. The message becomes the detail text, and the
 * single button is taken from the cancel button if present, otherwise from the confirm button,
 * otherwise a default confirm label that only closes the dialog.
 */
package com.kf.universal.base.dialog;

import android.view.View;

import com.kf.universal.pay.biz.model.ErrorMessage;
import com.kf.universal.pay.onecar.R;

/**
 * error dialog.
 */

public class ErrorDialog extends CommonDialog {
    
    public void showError(ErrorMessage error) {
        setDetail(error.message);
        if (error.cancelBtn != null) {
            setButton(error.cancelBtn.text, error.cancelBtn.listener);
        } else if (error.confirmBtn != null) {
            setButton(error.confirmBtn.text, error.confirmBtn.listener);
        } else {
            // getResources() needs the fragment attached to a context, so this default branch
            // fails if showError runs before attachment.
            setButton(getResources().getString(R.string.universal_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
