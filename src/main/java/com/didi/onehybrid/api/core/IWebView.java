package com.didi.onehybrid.api.core;

import android.view.View;

/**
 * Fusion 使用的 WebView：可被包装成不同内核
 */
public interface IWebView {
    View getView();

    void loadUrl(String url);
}
