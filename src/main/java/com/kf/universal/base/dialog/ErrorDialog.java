/*
 * Fills the dialog from an ErrorMessage, using its message as the detail text and one of its
 * buttons for the confirm button.
 */
package com.kf.universal.base.dialog;

import android.view.View;

import com.kf.universal.pay.biz.model.ErrorMessage;

/**
 * error dialog.
 */

public class ErrorDialog extends CommonDialog {
    
    public void showError(ErrorMessage error) {
        setDetail(error.message);
        // The cancel button wins over the confirm button; when neither is present, the default
        // label is used and a tap only dismisses.
        if (error.cancelBtn != null) {
            setButton(error.cancelBtn.text, error.cancelBtn.listener);
        } else if (error.confirmBtn != null) {
            setButton(error.confirmBtn.text, error.confirmBtn.listener);
        } else {
            // no label: the dialog's own confirm text, read once it is attached
            setButton(null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
