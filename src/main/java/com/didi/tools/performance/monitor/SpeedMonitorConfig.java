package com.didi.tools.performance.monitor;

import com.didichuxing.apollo.sdk.hundredtwentyfiveaeuumahzy_2;
import com.didichuxing.apollo.sdk.hundredtwentyfiveslmcafjf;
import com.didi.tools.performance.scheme.log.SchemeLogger;

public class SpeedMonitorConfig {

    public static String getPageConfig() {
        hundredtwentyfiveslmcafjf apolloToggle = hundredtwentyfiveaeuumahzy_2.hundredtwentyfiveaeuumahzy("app_speed_monitor", false);
        String pageConfig = "";
        if(apolloToggle.hundredtwentyfivezwrtbqr()){
            pageConfig = (String) apolloToggle.hundredtwentyfivezqjnlp().hundredtwentyfiveaeuumahzy("page_config", "");
        }
        SchemeLogger.getInstance().log("runtime-page ","apollo netConfig  " + pageConfig);
        return pageConfig;
    }

    /**
     * 线上页面监控开关
     * @return true 开
     */
    public static boolean isPageSpeedEnable(){
        hundredtwentyfiveslmcafjf apolloToggle = hundredtwentyfiveaeuumahzy_2.hundredtwentyfiveaeuumahzy("app_speed_monitor", false);
        boolean isPageSpeedEnable = false;
        if(apolloToggle.hundredtwentyfivezwrtbqr()){
            isPageSpeedEnable = apolloToggle.hundredtwentyfivezqjnlp().hundredtwentyfiveaeuumahzy("is_page_speed_enable", "0").equals("1");
        }
        SchemeLogger.getInstance().log("runtime-page ","apollo isPageSpeedEnable  " + isPageSpeedEnable);
        return isPageSpeedEnable;
    }


    /**
     * 线上启动监控开关
     * @return true 开
     */
    public static boolean isLaunchSpeedEnable(){
        hundredtwentyfiveslmcafjf apolloToggle = hundredtwentyfiveaeuumahzy_2.hundredtwentyfiveaeuumahzy("app_speed_monitor", false);
        boolean isLaunchSpeedEnable = false;
        if(apolloToggle.hundredtwentyfivezwrtbqr()){
            isLaunchSpeedEnable = apolloToggle.hundredtwentyfivezqjnlp().hundredtwentyfiveaeuumahzy("is_launch_speed_enable", "0").equals("1");
        }
        SchemeLogger.getInstance().log("runtime-page ","apollo isLaunchSpeedEnable  " + isLaunchSpeedEnable);
        return isLaunchSpeedEnable;
    }
}
