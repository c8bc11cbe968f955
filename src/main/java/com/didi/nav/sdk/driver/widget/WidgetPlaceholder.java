/*
 * Empty class with a no-argument constructor and no state or behavior.
 */
package com.didi.nav.sdk.driver.widget;

public class WidgetPlaceholder {

    public WidgetPlaceholder() {

    }
}
