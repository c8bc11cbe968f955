package com.didi.hawiinav.outer.navigation;

import com.didi.map.core.element.MapTrafficIcon;
import com.didi.map.core.element.TrafficEventIcon;
import com.didi.map.outer.map.DidiMap;
import com.didi.navi.outer.navigation.NaviRoute;

import java.util.List;

/**
 * 导航会话：所在地图、当前路线与引擎，昼夜模式；路况气泡要求展示的事故气泡与前方绕避事件列表交给导航的监听者
 */
public class NavigationWrapper_V2 {

    public interface AccidentBubbleListener {
        void onShowAccidentBubble(MapTrafficIcon trafficIcon);
    }

    public interface TrafficEventListListener {
        /**
         * @param icons 前方的绕避事件，没有时为 null
         */
        void onTrafficEventListChanged(List<TrafficEventIcon> icons);
    }

    private boolean night;

    private DidiMap didiMap;

    private NaviRoute currentRoute;

    private NaviManager naviManager;

    private AccidentBubbleListener accidentBubbleListener;

    private TrafficEventListListener trafficEventListListener;

    public boolean isNight() {
        return night;
    }

    public void setNight(boolean night) {
        this.night = night;
    }

    public DidiMap getDidiMap() {
        return didiMap;
    }

    public void setDidiMap(DidiMap didiMap) {
        this.didiMap = didiMap;
    }

    public NaviRoute getCurrentRoute() {
        return currentRoute;
    }

    public void setCurrentRoute(NaviRoute currentRoute) {
        this.currentRoute = currentRoute;
    }

    public NaviManager getNaviManager() {
        return naviManager;
    }

    public void setNaviManager(NaviManager naviManager) {
        this.naviManager = naviManager;
    }

    public void setAccidentBubbleListener(AccidentBubbleListener listener) {
        this.accidentBubbleListener = listener;
    }

    public void setTrafficEventListListener(TrafficEventListListener listener) {
        this.trafficEventListListener = listener;
    }

    public void onShowAccidentBubble(MapTrafficIcon trafficIcon) {
        if (accidentBubbleListener != null) {
            accidentBubbleListener.onShowAccidentBubble(trafficIcon);
        }
    }

    public void onTrafficEventListChanged(List<TrafficEventIcon> icons) {
        if (trafficEventListListener != null) {
            trafficEventListListener.onTrafficEventListChanged(icons);
        }
    }
}
