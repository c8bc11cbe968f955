package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.view.dialog.hh.base.AbsDialogFragment;

import kotlin.Unit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows {@link DialogServiceProvider.DialogInfo} dialogs: through the factory set for the dialog's window
 * style when there is one (and the activity is a FragmentActivity), else as a plain alert dialog with up to
 * three buttons.
 */
public class BoomDialogProvider implements DialogServiceProvider {
    private static final BoomDialogProvider INSTANCE = new BoomDialogProvider();

    private final Map<Integer, DialogFactory> factories = new HashMap<>();

    public static BoomDialogProvider getInstance() {
        return INSTANCE;
    }

    public void setDialogFactory(int windowStyle, DialogFactory factory) {
        factories.put(windowStyle, factory);
    }

    @Override
    public Dialog show(Activity activity, DialogInfo info, DialogListener listener) {
        if (activity == null || info == null || activity.isFinishing()) {
            return null;
        }
        DialogFactory factory = factories.get(info.windowStyle);
        if (factory != null && activity instanceof FragmentActivity) {
            DialogFragment fragment = factory.create(info);
            Dialog dialog = new Dialog() {
                @Override
                public void dismiss() {
                    fragment.dismissAllowingStateLoss();
                }

                @Override
                public boolean isShowing() {
                    return fragment.isAdded();
                }
            };
            if (fragment instanceof AbsDialogFragment && listener != null) {
                ((AbsDialogFragment) fragment).setOnButtonClick((index, button) -> {
                    listener.onButtonClick(dialog, index, button);
                    return Unit.INSTANCE;
                });
            }
            fragment.show(((FragmentActivity) activity).getSupportFragmentManager(), "boom_dialog");
            return dialog;
        }
        return showAlert(activity, info, listener);
    }

    private Dialog showAlert(Activity activity, DialogInfo info, DialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(info.title)
                .setMessage(info.content)
                .setCancelable(false);
        List<DialogInfo.DialogButtonInfo> buttons = info.buttons;
        int[] which = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        AlertDialog alert = builder.create();
        Dialog dialog = new Dialog() {
            @Override
            public void dismiss() {
                alert.dismiss();
            }

            @Override
            public boolean isShowing() {
                return alert.isShowing();
            }
        };
        for (int i = 0; buttons != null && i < buttons.size() && i < which.length; i++) {
            final int index = i;
            DialogInfo.DialogButtonInfo button = buttons.get(i);
            alert.setButton(which[i], button.text, (d, w) -> {
                if (listener != null) {
                    listener.onButtonClick(dialog, index, button);
                }
            });
        }
        alert.show();
        return dialog;
    }
}
