package com.didi.safety.onesdk.business.detect;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.ui.DialogHelper;

/** A detect page on an activity, with the dialogs it shows. */
public abstract class BaseDetectPresenter implements DetectPresenter {
    protected final FragmentActivity activity;
    private DialogHelper dialogHelper;

    protected BaseDetectPresenter(FragmentActivity activity) {
        this.activity = activity;
    }

    public DialogHelper getDialogHelper() {
        if (dialogHelper == null) {
            dialogHelper = new DialogHelper(activity);
        }
        return dialogHelper;
    }
}
