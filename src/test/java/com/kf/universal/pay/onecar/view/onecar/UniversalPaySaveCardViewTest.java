package com.kf.universal.pay.onecar.view.onecar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.kf.universal.pay.onecar.R;
import com.kf.universal.pay.sdk.method.model.GoodsInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The saving-card offer on the pay page: shows the goods, a tap toggles its selection, the info icon opens its page. */
@RunWith(RobolectricTestRunner.class)
public class UniversalPaySaveCardViewTest {

    @Test
    public void theCardShowsTheGoodsAndATapTogglesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UniversalPaySaveCardView card = new UniversalPaySaveCardView(activity);
        List<String> clicks = new ArrayList<>();
        card.addListener((goodsId, selected) -> clicks.add(goodsId + "=" + selected));
        GoodsInfo info = new GoodsInfo();
        info.goodsId = "sku-3";
        info.selected = 1;
        info.goodsName = "Save {5} yuan";
        info.price = "{9.9}";
        info.originPrice = "19.9";
        info.goodsUrl = "https://pay.rideapp.example/card";
        OmegaSDK.clearEvents();

        card.update(info);
        card.performClick();
        card.findViewById(R.id.save_card_desc_info).performClick();

        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Save 5 yuan", ((TextView) card.findViewById(R.id.save_card_name)).getText().toString());
        assertEquals("[19.9]", ((TextView) card.findViewById(R.id.save_card_origin_price)).getText().toString());
        assertEquals(View.GONE, card.findViewById(R.id.save_card_label).getVisibility());
        assertEquals("[sku-3=0]", clicks.toString());
        assertEquals(2, OmegaSDK.getEvents().size());
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://pay.rideapp.example/card", page.getDataString());
        assertEquals(activity.getPackageName(), page.getPackage());

        card.update(null);
        assertEquals(View.GONE, card.getVisibility());
    }
}
