/*
 * Contract for objects that are given a WebContainer through attach.
 */
package com.kf.universal.base.pay.provider;

import com.kf.universal.base.web.WebContainer;

public interface ParamsInjector {
    void attach(WebContainer webContainer);
}
