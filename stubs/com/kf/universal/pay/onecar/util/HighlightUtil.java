/*
 * Stand-in for the kf universal pay SDK (outside SDK): text marked with {braces} shown highlighted (colour,
 * optionally a text size in dp), braces removed; struck-through text.
 */
package com.kf.universal.pay.onecar.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

public class HighlightUtil {

    public static CharSequence highlightWithTextSize(String text, int sizeDp, int color) {
        return build(text, sizeDp, color);
    }

    public static CharSequence highlight(String text, int color) {
        return build(text, 0, color);
    }

    public static CharSequence strikethrough(String text) {
        SpannableString result = new SpannableString(text == null ? "" : text);
        result.setSpan(new StrikethroughSpan(), 0, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    private static CharSequence build(String text, int sizeDp, int color) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        if (text == null) {
            return result;
        }
        int start = -1;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '{') {
                start = result.length();
            } else if (c == '}' && start >= 0) {
                result.setSpan(new ForegroundColorSpan(color), start, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (sizeDp > 0) {
                    result.setSpan(new AbsoluteSizeSpan(sizeDp, true), start, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                start = -1;
            } else {
                result.append(c);
            }
        }
        return result;
    }
}
