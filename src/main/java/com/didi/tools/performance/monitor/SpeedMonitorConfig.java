/*
 * Reads the app_speed_monitor remote toggle on every call and derives the page config string and
 * the page and launch monitoring switches from its experiment parameters, logging each result.
 * When the toggle is not allowed, the config is the empty string and both switches are false.
 */
package com.didi.tools.performance.monitor;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didi.tools.performance.scheme.log.SchemeLogger;

public class SpeedMonitorConfig {

    public static String getPageConfig() {
        IToggle apolloToggle = Apollo.getToggle("app_speed_monitor", false);
        String pageConfig = "";
        if(apolloToggle.allow()){
            pageConfig = (String) apolloToggle.getExperiment().getParam("page_config", "");
        }
        SchemeLogger.getInstance().log("runtime-page ","apollo netConfig  " + pageConfig);
        return pageConfig;
    }

    /**
     * 线上页面监控开关
     * @return true 开
     */
    public static boolean isPageSpeedEnable(){
        IToggle apolloToggle = Apollo.getToggle("app_speed_monitor", false);
        boolean isPageSpeedEnable = false;
        if(apolloToggle.allow()){
            // Only the exact string "1" turns the switch on; a missing parameter defaults to "0",
            // and values such as "true" count as off.
            isPageSpeedEnable = apolloToggle.getExperiment().getParam("is_page_speed_enable", "0").equals("1");
        }
        SchemeLogger.getInstance().log("runtime-page ","apollo isPageSpeedEnable  " + isPageSpeedEnable);
        return isPageSpeedEnable;
    }


    /**
     * 线上启动监控开关
     * @return true 开
     */
    public static boolean isLaunchSpeedEnable(){
        IToggle apolloToggle = Apollo.getToggle("app_speed_monitor", false);
        boolean isLaunchSpeedEnable = false;
        if(apolloToggle.allow()){
            // Same rule as the page switch, read from its own parameter.
            isLaunchSpeedEnable = apolloToggle.getExperiment().getParam("is_launch_speed_enable", "0").equals("1");
        }
        SchemeLogger.getInstance().log("runtime-page ","apollo isLaunchSpeedEnable  " + isLaunchSpeedEnable);
        return isLaunchSpeedEnable;
    }
}
