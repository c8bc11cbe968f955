package com.didi.safety.onesdk.ui;

import android.app.Activity;
import android.text.SpannableString;

import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.core.OneSdkManager;

/** Asks the driver who pressed back on a detect page whether to go on (the detection starts again) or leave. */
public class DetectDialog {
    private final DialogHelper helper;
    private OnClickListener goOn;
    private OnClickListener quit;

    public interface OnClickListener {
        void onClick();
    }

    public DetectDialog(Activity activity) {
        helper = new DialogHelper(activity);
    }

    public void setListeners(OnClickListener goOn, OnClickListener quit) {
        this.goOn = goOn;
        this.quit = quit;
    }

    public void show() {
        helper.showDialog(OneSdkManager.getLocalizedString(R.string.safety_onesdk_quit_title),
                new SpannableString(OneSdkManager.getLocalizedString(R.string.safety_onesdk_quit_message)),
                OneSdkManager.getLocalizedString(R.string.safety_onesdk_quit_go_on), new DialogHelper.ButtonAction() {
                    @Override
                    public void onClick() {
                        if (goOn != null) {
                            goOn.onClick();
                        }
                    }
                }, OneSdkManager.getLocalizedString(R.string.safety_onesdk_quit_leave), new DialogHelper.ButtonAction() {
                    @Override
                    public void onClick() {
                        if (quit != null) {
                            quit.onClick();
                        }
                    }
                });
    }
}
