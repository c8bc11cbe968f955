package com.didi.sdk.business.core.modesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.core.modesettings.model.CountyOrder;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The county-order switch: counties chosen in the H5 page are kept and sent only while the switch is on. */
@RunWith(RobolectricTestRunner.class)
public class CountyOrderTest {
    private static final String SETTINGS = "{\"setting_items\":{\"county_region\":{\"button_key\":\"county\","
            + "\"button_value\":%d,\"county_info\":{\"link\":\"https://h5.example/county\"}}}}";
    private static final String FROM_H5 = "{\"county_order_info\":{\"county_region_list\":["
            + "{\"county_id\":\"11\",\"county_desc\":\"Tongzhou\"},{\"county_id\":\"12\",\"county_desc\":\"Shunyi\"}]}}";

    @Test
    public void chosenCountiesAreKeptAndSentWhileOn() {
        CountyOrder on = new Gson().fromJson(String.format(SETTINGS, 1), CountyOrder.class);
        on.updateCountyInfoByH5(FROM_H5);
        CountyOrder.CountyInfo info = on.getSettingItems().getCountyRegion().getCountyInfo();
        assertEquals("Selected: Tongzhou、Shunyi", info.getChooseCountyDescResult());
        String sent = on.getSubmitSelectCountyValues();
        assertTrue(sent, sent.contains("\"county_id\":\"11\"") && sent.contains("\"county_id\":\"12\""));
        assertTrue(on.getH5CallbackCountyInfoJson().startsWith("{\"county_order_info\":"));

        CountyOrder off = new Gson().fromJson(String.format(SETTINGS, 0), CountyOrder.class);
        off.updateCountyInfoByH5(FROM_H5);
        assertEquals("", off.getSubmitSelectCountyValues());
        off.updateCountyInfoByH5("");
        assertEquals("Selected: Tongzhou、Shunyi", off.getSettingItems().getCountyRegion().getCountyInfo()
                .getChooseCountyDescResult());
    }
}
