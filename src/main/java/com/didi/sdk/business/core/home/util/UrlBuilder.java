/*
 * Builds a URL with a query string by appending name=value pairs one at a time onto a single
 * mutable url string. Each accepted appendParam call first adds a separator, '?' before the first
 * pair and '&' before later ones, then writes the pair, percent-encoding the value when asked.
 * Calls therefore take effect in order, and getUrl returns whatever has been built so far.
 */
package com.didi.sdk.business.core.home.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 生成xxxxx?f=waka 的URL帮助类
 */
public class UrlBuilder {
    private String url;

    public UrlBuilder(String url) {
        this.url = url;
    }

    public UrlBuilder appendParam(String paramName, String paramValue) {
        return appendParam(paramName, paramValue, false);
    }

    /**
     * @param encode true的意思：进行URL编码后再拼接
     */
    public UrlBuilder appendParam(String paramName, String paramValue, boolean encode) {
        // A pair with an empty name or an empty value is dropped and the URL is left unchanged, so
        // optional parameters can be passed without checks.
        if (!TextUtils.isEmpty(paramName) && !TextUtils.isEmpty(paramValue)) {
            appendSeparator();
            appendValue(paramName, paramValue, encode);
        }
        return this;
    }

    public String getUrl() {
        return url;
    }

    private void appendSeparator() {
        // An empty base URL gets no separator, so the first pair is written as name=value with
        // nothing in front of it.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // For example, "a?" and "a?x=1&" are left as they are, "a" becomes "a?", and "a?x=1"
        // becomes "a?x=1&".
        if (url.endsWith("?") || url.endsWith("&")) {
        } else if (!url.contains("?")) {
            url = url.concat("?");
        } else {
            url = url.concat("&");
        }
    }

    private void appendValue(String paramName, String paramValue, boolean encode) {
        url = url.concat(paramName).concat("=");
        if (encode) {
            String encodedValue;
            try {
                encodedValue = URLEncoder.encode(paramValue, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Falls back to the one-argument encode, which uses the platform default charset.
                encodedValue = URLEncoder.encode(paramValue);
            }

            if (!TextUtils.isEmpty(encodedValue)) {
                // URLEncoder uses form encoding, so "a b" becomes "a+b", and this turns it into
                // "a%20b"; a literal '+' was already encoded as %2B, so it is not affected.
                encodedValue = encodedValue.replaceAll("\\+", "%20");
            }
            url = url.concat(encodedValue);
        } else {
            url = url.concat(paramValue);
        }
    }
}
