package com.sdk.address.address.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.sdk.address.R;
import com.sdk.poibase.model.common.RpcCommonPoi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The home/company items: a set address is used, an unset one is sent to be set, each click tracked. */
@RunWith(RobolectricTestRunner.class)
public class CommonAddressViewTest {

    @Test
    public void setHomeIsUsedAndUnsetCompanyIsSentToBeSet() {
        Application app = RuntimeEnvironment.getApplication();
        OmegaSDK.clearEvents();
        List<String> calls = new ArrayList<>();
        CommonAddressView view = new CommonAddressView(app);
        view.setListener(new CommonAddressView.OnCommonAddressListener() {
            public void onPoiClick(RpcCommonPoi poi) {
                calls.add("use " + poi.displayName);
            }

            public void onSelectPoiType(int type) {
                calls.add("set " + type);
            }
        });
        RpcCommonPoi home = new RpcCommonPoi();
        home.type = 3;
        home.displayName = "Home Garden";
        view.setHomeAddresses(Collections.singletonList(home));
        view.setCompanyAddresses(null);

        SugHomeCompanyItemView homeItem = view.findViewById(R.id.common_address_home_view);
        SugHomeCompanyItemView companyItem = view.findViewById(R.id.common_address_company_view);
        assertEquals("Home Garden",
                ((TextView) homeItem.findViewById(R.id.home_company_item_content_view)).getText().toString());
        assertEquals("Set your company address",
                ((TextView) companyItem.findViewById(R.id.home_company_item_content_view)).getText().toString());

        homeItem.performClick();
        homeItem.findViewById(R.id.home_company_item_more_view).performClick();
        companyItem.performClick();

        assertEquals("[use Home Garden, set 3, set 4]", calls.toString());
        List<String> tracked = new ArrayList<>();
        for (Event e : OmegaSDK.getEvents()) {
            tracked.add(e.getEventId() + ":" + e.getAttr("action"));
        }
        assertEquals("[kf_address_home_ck:set, kf_address_home_ck:more, kf_address_company_ck:set]", tracked.toString());
    }
}
