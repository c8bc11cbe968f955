/*
 * Public string constants for two service hosts and three request path prefixes, each prefix
 * starting with a slash and two ending with one.
 */
package com.kf.universal.base.http.api;

public class Endpoints {

    public static final String PAY_HOST = "https://pay.service.example";
    public static final String COMMON_HOST = "https://common.service.example";

    public static final String DIDIPAY_PATH = "/gulfstream/pay/v1/didipay/";
    public static final String PASSENGER_PAY_PATH = "/web_wallet/passenger/pay";
    public static final String CLIENT_PATH = "/gulfstream/pay/v1/client/";
}
