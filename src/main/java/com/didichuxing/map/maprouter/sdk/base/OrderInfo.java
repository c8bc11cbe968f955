package com.didichuxing.map.maprouter.sdk.base;

/** The order the map page navigates for. */
public class OrderInfo {
}
