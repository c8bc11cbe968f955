/* Stand-in for the location SDK's config (outside SDK): dvior is the navigation state object the SDK is given
 * while a navigation runs (null otherwise). */
package com.didichuxing.bigdata.dp.locsdk;

public final class Config {
    public static volatile Object dvior = null;

    private Config() {
    }
}
