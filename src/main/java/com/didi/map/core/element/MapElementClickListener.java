package com.didi.map.core.element;

public interface MapElementClickListener {
    void onTrafficEventClick(TrafficEventElement element);
}
