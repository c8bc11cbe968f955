package com.didi.map.core.element;

public class MapElement {
}
