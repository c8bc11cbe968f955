package com.didi.sdk.foundation.net.core;

/**
 * HTTP method of a NetRequest: GET sends the parameters in the query string, POST as a form body.
 */
public enum NetRequestType {
    GET,
    POST
}
