/*
 * Stand-in for the address SDK (outside SDK): opens its POI select page for a result. The page itself is not
 * part of this app: the stand-in starts the select action with the param and theme, and fails with
 * AddressException when no activity handles it.
 */
package com.sdk.address;

import android.app.Activity;
import android.content.Intent;

import com.sdk.address.address.AddressException;
import com.sdk.address.address.DidiAddressTheme;
import com.sdk.poibase.PoiSelectParam;

public final class AddressNavigator {
    public static final String ACTION_POI_SELECT = "com.sdk.address.action.POI_SELECT";
    public static final String EXTRA_THEME = "ExtraAddressTheme";

    private final DidiAddressTheme theme;

    private AddressNavigator(DidiAddressTheme theme) {
        this.theme = theme;
    }

    public static AddressNavigator getInstance(Activity activity, DidiAddressTheme theme) {
        return new AddressNavigator(theme);
    }

    public void goToPoiSelect(Activity activity, PoiSelectParam<?, ?> param, int requestCode, boolean anim)
            throws AddressException {
        Intent intent = new Intent(ACTION_POI_SELECT).setPackage(activity.getPackageName());
        intent.putExtra(PoiSelectParam.EXTRA_ADDRESS_PARAM, param);
        intent.putExtra(EXTRA_THEME, theme);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            throw new AddressException("no POI select page");
        }
        activity.startActivityForResult(intent, requestCode);
        if (anim && theme != null && theme.enterPageAnim != 0) {
            activity.overridePendingTransition(theme.enterPageAnim, 0);
        }
    }
}
