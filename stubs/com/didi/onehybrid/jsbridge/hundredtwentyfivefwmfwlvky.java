/*
 * Stand-in for the OneHybrid (Fusion) hybrid SDK (outside SDK), under the obfuscated name its callers use (no
 * readable name is known): the JS callback handed to a hybrid module's method, answering the page.
 */
package com.didi.onehybrid.jsbridge;

public interface hundredtwentyfivefwmfwlvky {
    void onCallBack(Object... args);
}
