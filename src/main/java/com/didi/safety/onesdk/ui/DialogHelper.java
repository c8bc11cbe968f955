package com.didi.safety.onesdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** The dialogs of a check's pages: a title, a message and two buttons, each running its action. */
public class DialogHelper {
    private final Activity activity;
    private AlertDialog dialog;

    public interface ButtonAction {
        void onClick();
    }

    public DialogHelper(Activity activity) {
        this.activity = activity;
    }

    public void showDialog(String title, CharSequence message, String positive, final ButtonAction positiveAction,
                           String negative, final ButtonAction negativeAction) {
        dismiss();
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (positiveAction != null) {
                            positiveAction.onClick();
                        }
                    }
                })
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (negativeAction != null) {
                            negativeAction.onClick();
                        }
                    }
                })
                .create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
