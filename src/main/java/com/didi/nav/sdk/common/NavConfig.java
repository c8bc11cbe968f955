package com.didi.nav.sdk.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.didi.sdk.business.api.CityHelper;
import com.didi.sdk.business.api.LoginManager;
import com.didi.sdk.business.api.serving.ServingManager;
import com.didi.sdk.business.api.serving.model.OrderI;
import com.peltelin.driver.app.DriverAppHolder;

/**
 * The navigation SDK's view of the app: the signed-in driver, the city, the app version and the navigation
 * settings the host sets when it opens the navigation page.
 */
public class NavConfig {

    private static final NavConfig INSTANCE = new NavConfig();

    private static int autoHideSeconds = 0;

    private String tag = "";
    private String driverId = "";
    private int bizType;
    private int naviType;
    private int navStyle;
    private int routePlanType;
    private int defaultMode;
    private boolean newCardStyle;
    private float lastGpsSpeed;

    private NavConfig() {
    }

    public static NavConfig getInstance() {
        return INSTANCE;
    }

    public static NavConfig get() {
        return INSTANCE;
    }

    /** Seconds after which the navigation's pop-up views hide themselves; 0: they stay. */
    public static int getAutoHideSeconds() {
        return autoHideSeconds;
    }

    public String getAppVersion() {
        Context context = DriverAppHolder.getContext();
        if (context == null) {
            return "";
        }
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getToken() {
        return LoginManager.getInstance().getToken();
    }

    public String getUid() {
        return LoginManager.getInstance().getUid();
    }

    public int getCityId() {
        String cityId = CityHelper.instance.getCityId();
        if (TextUtils.isEmpty(cityId)) {
            return 0;
        }
        try {
            return Integer.parseInt(cityId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The travel (main order) id of the order in service, "" when there is none. */
    public String getTravelId() {
        OrderI order = ServingManager.getInstance().getOrderManager().getCurrentOrder();
        return order == null || order.getTravelId() == null ? "" : order.getTravelId();
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId == null ? "" : driverId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getBizType() {
        return bizType;
    }

    public int getBizId() {
        return bizType;
    }

    public int getNaviType() {
        return naviType;
    }

    public int getNavStyle() {
        return navStyle;
    }

    public int getRoutePlanType() {
        return routePlanType;
    }

    public int getDefaultMode() {
        return defaultMode;
    }

    public boolean isNewCardStyle() {
        return newCardStyle;
    }

    public void setLastGpsSpeed(float lastGpsSpeed) {
        this.lastGpsSpeed = lastGpsSpeed;
    }
}
