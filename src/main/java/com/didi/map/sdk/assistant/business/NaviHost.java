/*
 * Declares what a navigation host must provide: showing or hiding navigation, turning voice on or
 * off, starting navigation from a NaviModel and stopping it, and reporting the current position,
 * the destination POI, and the route and place identifiers and names.
 */
package com.didi.map.sdk.assistant.business;

import com.didi.map.sdk.assistant.NaviModel;
import com.didi.map.sdk.assistant.orange.Latlng;
import com.sdk.poibase.model.RpcPoiBaseInfo;

public interface NaviHost {

    void setNaviVisible(boolean visible);

    void setVoiceEnabled(boolean enabled);

    void stopNavi();

    void startNavi(boolean voiceEnabled, NaviModel model);

    /**
     * 获取可以开启导航的经纬度
     *
     * @return 经纬度
     */
    Latlng getCurrentLatlng();

    /**
     * 获取当前导航目的地
     *
     * @return 当前导航目的地
     */
    RpcPoiBaseInfo getPoiInfo();

    /**
     * 获取目的地ID
     */
    String getDestinationId();

    public String getRouteId();

    public String getOriginName();

    public String getDestinationName();
}
