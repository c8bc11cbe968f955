/*
 * Callbacks for a POI selection flow, from start through selecting, swapping or removing RpcPoi
 * values to reset or finish.
 */
package com.sdk.poibase.homecompany;

import com.sdk.poibase.model.RpcPoi;

public interface PoiListener {

    void onStart();

    void onPoiSelected(RpcPoi result);

    void onPoiSwapped(RpcPoi poi1, RpcPoi poi2);

    void onFinish();

    void onReset();

    void onPoiRemoved(RpcPoi poi);

}
