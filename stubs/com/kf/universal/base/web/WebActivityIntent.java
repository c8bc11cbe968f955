/*
 * Stand-in for the kf universal pay SDK (outside SDK): the intent that opens a web page of the pay SDK (here a
 * VIEW intent of the URL).
 */
package com.kf.universal.base.web;

import android.content.Intent;
import android.net.Uri;

public class WebActivityIntent extends Intent {

    public WebActivityIntent() {
        super(Intent.ACTION_VIEW);
    }

    public void setWebUrl(String url) {
        setData(url == null ? null : Uri.parse(url));
    }
}
