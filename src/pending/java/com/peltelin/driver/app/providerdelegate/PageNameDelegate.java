/*
 * Turns Android activities and fragments into page names and records them as tracking events.
 * getPageName asks a fixed sequence of business-module name providers and returns the first
 * non-null answer. It then falls back to instanceof checks for a few known screens, and finally to
 * "unknown". Each trackPage overload resolves the name and passes it as the event id to
 * trackEvent. Every trackEvent overload forwards its arguments unchanged to DriverHelper, and the
 * class holds no state.
 */
package com.peltelin.driver.app.providerdelegate;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.api.H5Navigator;
import com.didi.sdk.business.api.PageTracker;
import com.didi.sdk.business.core.broadorder.api.BroadOrderApiProxy;
import com.didi.sdk.business.core.hotmap.api.HotMapServiceImpl;
import com.didi.sdk.business.core.msg.msgbox.MsgBoxActivity;
import com.didi.sdk.business.core.setting.SettingsActivity;
import com.didi.sdk.business.core.statedetection.NewStateDetectActivity;
import com.didi.sdk.foundation.omega.BaseOmegaTracker;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.splash.SplashActivity;
import com.peltelin.driver.util.DriverHelper;

import java.util.Map;

@ServiceProvider(value = PageTracker.class)
public class PageNameDelegate extends BaseOmegaTracker {
    @Override
    public void trackPage(Activity activity) {
        // Delegates with null params, so DriverHelper.trackEvent receives the page name with a
        // null map rather than an empty one.
        trackPage(activity, null);
    }

    @Override
    public void trackPage(Activity activity, Map<String, Object> params) {
        String widthDialogName = getPageName(activity);

        // Calls the overridden two-argument trackEvent on this class, so DriverHelper records the
        // page view as an event whose id is the resolved page name, e.g. "home" for MainActivity
        // when no provider claims it.
        trackEvent(widthDialogName, params);
    }

    @Override
    public void trackPage(Fragment fragment) {
        trackPage(fragment, null);
    }

    @Override
    public void trackPage(Fragment fragment, Map<String, Object> params) {
        String widthDialogName = getPageName(fragment);

        trackEvent(widthDialogName, params);
    }

    @Override
    public void trackEvent(String pageName) {
        DriverHelper.trackEvent(pageName);
    }

    @Override
    public void trackEvent(String eventId, Map<String, Object> params) {
        DriverHelper.trackEvent(eventId, params);
    }

    @Override
    public void trackEvent(String eventId, String paramName, Map<String, Object> params) {
        DriverHelper.trackEvent(eventId, paramName, params);
    }

    @Override
    public void trackEvent(String key, String value) {
        DriverHelper.trackEvent(key, value);
    }

    @Override
    public String getPageName(Activity activity) {
        String pageName;

        // Business modules name their own pages first; known screens are the fallback.
        final BroadOrderApiProxy broadOrderApiProxy = BroadOrderApiProxy
                .getInstance();
        pageName = broadOrderApiProxy.getPageNameProvider().getPageName(activity);
        // Order decides precedence: the first provider to return non-null wins. A screen claimed
        // by more than one module gets the earlier module's name, and the later providers are not
        // consulted.
        if (pageName != null) {
            return pageName;
        }

        pageName = com.didi.sdk.business.api.serving.ServingApiProxy
                .getInstance().getPageNameProvider()
                .getPageName(activity);
        if (pageName != null) {
            return pageName;
        }

        pageName = com.didi.sdk.business.core.modesettings.api.ModeSettingsApiProxy
                .getInstance().getPageNameProvider()
                .getPageName(activity);
        if (pageName != null) {
            return pageName;
        }

        pageName = com.didi.sdk.business.core.orderselector.api.OrderSelectorApiProxy
                .getInstance().getPageNameProvider()
                .getPageName(activity);
        if (pageName != null) {
            return pageName;
        }

        // The hot map service is reached through its settings object rather than through a page
        // name provider, but it follows the same non-null rule.
        pageName = HotMapServiceImpl.getInstance().getSettings().getPageName(activity);
        if (null != pageName) {
            return pageName;
        }

        pageName = H5Navigator.getInstance().getPageName(activity);
        if (null != pageName) {
            return pageName;
        }

        // Type checks run only after every provider has returned null, so a provider's name
        // overrides these fixed names, even for MainActivity.
        if (activity instanceof MainActivity) {
            return "home";

        }

        if (activity instanceof MsgBoxActivity) {
            return "msg_list";

        }

        if (activity instanceof SettingsActivity) {
            return "settings";
        }

        if (activity instanceof SplashActivity) {
            return "splash";
        }

        if (activity instanceof NewStateDetectActivity) {
            return "state_detect";
        }

        // Same literal as getDefaultPageName, though this method does not call it.
        return "unknown";
    }

    @Override
    public String getPageName(Fragment fragment) {
        String pageName;

        final BroadOrderApiProxy broadOrderApiProxy = BroadOrderApiProxy
                .getInstance();
        pageName = broadOrderApiProxy.getPageNameProvider().getPageName(fragment);
        if (pageName != null) {
            return pageName;
        }

        pageName = com.didi.sdk.business.api.serving.ServingApiProxy
                .getInstance().getPageNameProvider()
                .getPageName(fragment);
        if (pageName != null) {
            return pageName;
        }

        pageName = com.didi.sdk.business.core.modesettings.api.ModeSettingsApiProxy
                .getInstance().getPageNameProvider()
                .getPageName(fragment);
        if (pageName != null) {
            return pageName;
        }

        pageName = com.didi.sdk.business.core.orderselector.api.OrderSelectorApiProxy
                .getInstance().getPageNameProvider()
                .getPageName(fragment);
        if (pageName != null) {
            return pageName;
        }

        pageName = HotMapServiceImpl.getInstance().getSettings().getPageName(fragment);
        if (null != pageName) {
            return pageName;
        }

        pageName = H5Navigator.getInstance().getPageName(fragment);
        if (null != pageName) {
            return pageName;
        }

        // Fragments have their own, shorter list of known types, while the provider chain above
        // matches the activity version step for step.
        if (fragment instanceof com.didi.sdk.business.core.home.component.widgets.sidepage.SidePageFragment) {
            return "home_side_page";
        }

        // Yields "msg_list", the same name as MsgBoxActivity, so events from that activity and
        // from this fragment share an event id and cannot be told apart by name.
        if (fragment instanceof com.didi.sdk.business.core.msg.msgbox.view.fragment.MsgListFragment) {
            return "msg_list";
        }

        return "unknown";
    }

    @Override
    public String getDefaultPageName() {
        // Reports the same "unknown" that both getPageName overloads return when nothing matches.
        return "unknown";
    }
}
