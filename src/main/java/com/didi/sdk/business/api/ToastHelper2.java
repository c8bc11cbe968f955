package com.didi.sdk.business.api;

import android.widget.Toast;

/**
 * Short toasts for the app's messages (plain, error and success ones), through {@link ToastManager}.
 * Empty messages are not shown.
 */
public class ToastHelper2 {
    public static final ToastHelper2 instance = new ToastHelper2();

    public static ToastHelper2 getInstance() {
        return instance;
    }

    public void showToast(CharSequence text) {
        ToastManager.getInstance().show(text, Toast.LENGTH_SHORT);
    }

    public void showToast(int resId) {
        ToastManager.getInstance().show(resId, Toast.LENGTH_SHORT);
    }

    public void show(CharSequence text) {
        showToast(text);
    }

    public void show(int resId) {
        showToast(resId);
    }

    public void showError(CharSequence text) {
        showToast(text);
    }

    public void showError(int resId) {
        showToast(resId);
    }

    public void showSuccess(CharSequence text) {
        showToast(text);
    }

    public void showSuccess(int resId) {
        showToast(resId);
    }

    /** A success toast after a change, with the message given. */
    public void showChangeSuccess(CharSequence text) {
        showSuccess(text);
    }
}
