/*
 * Supplies a card's title text and its point of interest.
 */
package com.didi.map.element.card;

import com.sdk.poibase.model.RpcPoi;

public interface CardDataProvider {
    String getTitle();
    RpcPoi getPoi();
}
