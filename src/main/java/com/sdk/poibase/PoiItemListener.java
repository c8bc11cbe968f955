/*
 * Called when a POI is chosen, with a context and the POI's UI position.
 */
package com.sdk.poibase;

import android.content.Context;

import com.sdk.poibase.model.RpcPoi;

public interface PoiItemListener {
    /**
     * @param uiPosition UI position
     */
    void onPoiSelected(Context context,RpcPoi poi,int uiPosition);
}
