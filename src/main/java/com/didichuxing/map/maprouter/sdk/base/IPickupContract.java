package com.didichuxing.map.maprouter.sdk.base;

/** The pickup page's contract: its route alerts feed the live view. */
public interface IPickupContract extends IBaseContract {
}
