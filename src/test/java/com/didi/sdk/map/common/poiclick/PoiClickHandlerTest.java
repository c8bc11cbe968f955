package com.didi.sdk.map.common.poiclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonMapModel;
import com.didi.sdk.map.common.poi.PoiSelectDispatcher;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A POI clicked on the map's POI layer is handed to the select listeners and the camera moves onto it. */
@RunWith(RobolectricTestRunner.class)
public class PoiClickHandlerTest {

    private final List<String> selected = new ArrayList<>();
    private final CountDownLatch dispatched = new CountDownLatch(1);
    private final PoiClickListener listener = new PoiClickListener() {
        @Override
        public void onPoiSelected(String srcTag, LatLng latLng, String poiName) {
            selected.add(srcTag + "|" + poiName + "|" + latLng.latitude + "," + latLng.longitude);
            dispatched.countDown();
        }

        @Override
        public void onLocationSelected(LatLng latLng, String address) {
        }
    };

    @After
    public void tearDown() {
        PoiSelectDispatcher.getInstance().removeListener(listener);
    }

    @Test
    public void aClickedPoiMovesTheCameraOntoIt() throws Exception {
        RuntimeEnvironment.getApplication();
        Map map = new Map();
        PoiSelectDispatcher.getInstance().addListener(listener);
        PoiClickHandler handler = new PoiClickHandler(new CommonMapModel(map));

        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.lat = 39.9087;
        info.lng = 116.3975;
        info.displayname = "West Gate";
        info.srctag = "map_poi";
        handler.onPoiSelected(new RpcPoi(info));

        dispatched.await(5, TimeUnit.SECONDS);
        for (int i = 0; i < 100 && map.getCameraPosition().target == null; i++) {
            Thread.sleep(20);
        }
        assertEquals("[map_poi|West Gate|39.9087,116.3975]", selected.toString());
        assertEquals(new LatLng(39.9087, 116.3975), map.getCameraPosition().target);
        assertEquals("the zoom stays", 16f, map.getCameraPosition().zoom, 0f);
    }

    @Test
    public void aPoiWithoutBaseInfoLeavesTheCamera() throws Exception {
        Map map = new Map();
        PoiSelectDispatcher.getInstance().addListener(listener);
        new PoiClickHandler(new CommonMapModel(map)).onPoiSelected(new RpcPoi());

        assertEquals(false, dispatched.await(300, TimeUnit.MILLISECONDS));
        assertNull(map.getCameraPosition().target);
    }
}
