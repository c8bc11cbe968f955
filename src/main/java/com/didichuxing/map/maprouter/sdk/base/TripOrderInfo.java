package com.didichuxing.map.maprouter.sdk.base;

/** An order in its trip stage (driving the passenger to the destination). */
public class TripOrderInfo extends OrderInfo {
}
