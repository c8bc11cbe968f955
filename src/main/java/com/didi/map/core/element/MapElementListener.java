package com.didi.map.core.element;

public interface MapElementListener {
}
