package com.didi.safety.onesdk.util;

import android.text.Html;

/** Styled texts (font colours) written as HTML. */
public class HtmlUtils {

    public static CharSequence fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
