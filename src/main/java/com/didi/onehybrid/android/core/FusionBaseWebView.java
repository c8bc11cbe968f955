package com.didi.onehybrid.android.core;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.didi.onehybrid.api.core.IWebView;

/**
 * 系统内核的 Fusion WebView
 */
public class FusionBaseWebView extends WebView implements IWebView {

    public FusionBaseWebView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    public WebSettings getWebSettings() {
        return getSettings();
    }
}
