/*
 * Stand-in for the unified login (sign-in) SDK (outside SDK, a sign-in service): the SDK's passport API (only held here).
 */
package com.didi.unifylogin.base.net;

public interface ApiService {
}
