package com.didichuxing.map.maprouter.sdk.base;

/** An order in its pickup stage (driving to the passenger). */
public class PickupOrderInfo extends OrderInfo {
}
