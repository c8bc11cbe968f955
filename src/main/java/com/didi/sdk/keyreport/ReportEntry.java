package com.didi.sdk.keyreport;

import android.app.Activity;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.keyreport.reportparameter.input.FixInfo;
import com.didi.sdk.keyreport.reportparameter.input.EntryParams;
import com.didichuxing.foundation.net.rpc.http.annotation.Post;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Body;
import com.didichuxing.foundation.rpc.annotation.Path;

import java.io.IOException;
import java.util.Map;

/**
 * 上报入口：带上固定信息 {@link FixInfo} 与地点信息，把一条地点上报发往上报服务
 */
public class ReportEntry {
    private static final String REPORT_URL = "https://poi-report.example";

    private final Activity activity;
    private final FixInfo fixInfo;
    private final EntryParams entryParams;

    public enum DetailPageType {
        /** 添加新地点 */
        TYPE_ADD_NEW,
        /** 地点有误 */
        TYPE_ERROR
    }

    /** 上报的地点 */
    public static class PoiInfo {
        /** poi id */
        public String poiId;
        /** 地址 */
        public String address;
        /** 名称 */
        public String name;
        public LatLng latLng;
        /** location_type */
        public String locationType;
        /** entrance_type */
        public String entranceType;
        /** userid */
        public String userId;
    }

    public interface ReportService extends RpcService {
        @Path("/poi/report/add")
        @Post
        void report(@Body Map<String, String> params, RpcService.Callback<String> callback);
    }

    public ReportEntry(Activity activity, FixInfo fixInfo, EntryParams entryParams) {
        this.activity = activity;
        this.fixInfo = fixInfo;
        this.entryParams = entryParams;
    }

    /** 上报一个地点 */
    public void reportPoi(DetailPageType type, PoiInfo poi) {
        Map<String, String> params = fixInfo.toParams();
        params.put("page_type", type.name());
        params.put("entrance", entryParams.getEntrance());
        if (poi != null) {
            params.put("poi_id", poi.poiId);
            params.put("poi_address", poi.address);
            params.put("poi_name", poi.name);
            if (poi.latLng != null) {
                params.put("poi_lat", String.valueOf(poi.latLng.latitude));
                params.put("poi_lng", String.valueOf(poi.latLng.longitude));
            }
            params.put("location_type", poi.locationType);
            params.put("entrance_type", poi.entranceType);
            params.put("userid", poi.userId);
        }
        RpcServiceFactory.getRpcService1(activity, ReportService.class, REPORT_URL).report(params,
                new RpcService.Callback<String>() {
                    @Override
                    public void onSuccess(String response) {
                    }

                    @Override
                    public void onFailure(IOException e) {
                    }
                });
    }
}
