/*
 * Stand-in for the DiDi foundation network SDK (outside code): the HTTP request methods.
 */
package com.didichuxing.foundation.net.http;

public enum HttpMethod {
    GET,
    POST,
    PUT,
    DELETE,
    HEAD
}
