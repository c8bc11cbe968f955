/*
 * Stand-in for the unified login (sign-in) SDK (outside SDK, a sign-in service): the SDK's HTTP client (only held here).
 */
package com.didi.unifylogin.base.net;

public interface HttpClient {
}
