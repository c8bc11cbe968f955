package com.didichuxing.map.maprouter.sdk.base;

/** The contract of an order page's business presenter with the map page. */
public interface IBaseContract {
}
