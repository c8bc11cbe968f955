package com.didi.sdk.business.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * Listening-mode settings pages shown as H5 dialogs: a tip page, and a confirm box whose page answers through
 * {@code window.modeSettings.onResult(state, opportunity, msg)}. A box closed without an answer reports
 * opportunity -1.
 */
public final class ModeSettingsService {
    private static final ModeSettingsService sInstance = new ModeSettingsService();

    public interface BoxCallback {
        void onResult(int state, int opportunity, String msg);
    }

    private ModeSettingsService() {
    }

    public static ModeSettingsService instance() {
        return sInstance;
    }

    public void openTipDialog(Activity activity, String url) {
        if (activity == null) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        WebView webView = createWebView(activity);
        webView.loadUrl(url);
        dialog.setContentView(webView);
        dialog.show();
    }

    @SuppressLint("AddJavascriptInterface")
    public void showBoxDialog(Activity activity, String url, BoxCallback callback) {
        if (activity == null) {
            callback.onResult(0, -1, "");
            return;
        }
        Dialog dialog = new Dialog(activity);
        boolean[] answered = new boolean[1];
        WebView webView = createWebView(activity);
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onResult(int state, int opportunity, String msg) {
                activity.runOnUiThread(() -> {
                    answered[0] = true;
                    dialog.dismiss();
                    callback.onResult(state, opportunity, msg);
                });
            }
        }, "modeSettings");
        webView.loadUrl(url);
        dialog.setContentView(webView);
        dialog.setOnDismissListener(d -> {
            if (!answered[0]) {
                callback.onResult(0, -1, "");
            }
        });
        dialog.show();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private static WebView createWebView(Activity activity) {
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        return webView;
    }
}
