package com.didichuxing.map.maprouter.sdk.base;

/** How the map page shows the navigation widget: whether it is visible. */
public class WidgetViewOptions {
    public boolean isVisible = true;
}
