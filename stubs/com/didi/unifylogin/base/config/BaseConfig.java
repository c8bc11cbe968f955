/*
 * Stand-in for the unified login (sign-in) SDK (outside SDK, a sign-in service): the SDK's base configuration (only held here).
 */
package com.didi.unifylogin.base.config;

public interface BaseConfig {
}
