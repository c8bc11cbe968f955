package com.didi.payment.base.web;

/**
 * Parameter keys used by the web view.
 */
public class WebViewKeys {

    public static final String URL = "url";

    public static final String BACK_URL = "backUrl";

    public static final String CANCEL_URL = "cancelUrl";

    public static final String POST_DATA = "postData";

    public static final String TITLE = "title";
}
