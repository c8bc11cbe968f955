package com.sdk.poibase;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** The address page's parameters carry over to the select page's. */
public class PoiParamUtilsTest {

    @Test
    public void theCityListCarriesOverToTheSelectParam() {
        AddressParam<Object, String> param = new AddressParam<>();
        param.setCities(new ArrayList<>(Arrays.asList("Beijing", "Tianjin")));

        PoiSelectParam<?, ?> selectParam = PoiParamUtils.toPoiSelectParam(param);

        assertEquals(Arrays.asList("Beijing", "Tianjin"), selectParam.getCities());
    }
}
