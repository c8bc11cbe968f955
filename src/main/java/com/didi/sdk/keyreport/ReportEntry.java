package com.didi.sdk.keyreport;

import android.app.Activity;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.keyreport.reportparameter.input.FixInfo;
import com.didi.sdk.keyreport.reportparameter.input.hundredtwentyfivezwrtbqr;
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
    private final hundredtwentyfivezwrtbqr entryParams;

    public enum DetailPageType {
        /** 添加新地点 */
        TYPE_ADD_NEW,
        /** 地点有误 */
        TYPE_ERROR
    }

    /** 上报的地点 */
    public static class hundredtwentyfivezqjnlp {
        /** poi id */
        public String hundredtwentyfiveaeuumahzy;
        /** 地址 */
        public String hundredtwentyfivezqjnlp;
        /** 名称 */
        public String hundredtwentyfivezwrtbqr;
        public LatLng hundredtwentyfivefwmfwlvky;
        /** location_type */
        public String hundredtwentyfiveedkefdpb;
        /** entrance_type */
        public String hundredtwentyfivevxisoekq;
        /** userid */
        public String hundredtwentyfiveojqfaitsc;
    }

    public interface ReportService extends RpcService {
        @Path("/poi/report/add")
        @Post
        void report(@Body Map<String, String> params, RpcService.Callback<String> callback);
    }

    public ReportEntry(Activity activity, FixInfo fixInfo, hundredtwentyfivezwrtbqr entryParams) {
        this.activity = activity;
        this.fixInfo = fixInfo;
        this.entryParams = entryParams;
    }

    /** 上报一个地点 */
    public void hundredtwentyfiveaeuumahzy(DetailPageType type, hundredtwentyfivezqjnlp poi) {
        Map<String, String> params = fixInfo.toParams();
        params.put("page_type", type.name());
        params.put("entrance", entryParams.hundredtwentyfiveriwokz());
        if (poi != null) {
            params.put("poi_id", poi.hundredtwentyfiveaeuumahzy);
            params.put("poi_address", poi.hundredtwentyfivezqjnlp);
            params.put("poi_name", poi.hundredtwentyfivezwrtbqr);
            if (poi.hundredtwentyfivefwmfwlvky != null) {
                params.put("poi_lat", String.valueOf(poi.hundredtwentyfivefwmfwlvky.latitude));
                params.put("poi_lng", String.valueOf(poi.hundredtwentyfivefwmfwlvky.longitude));
            }
            params.put("location_type", poi.hundredtwentyfiveedkefdpb);
            params.put("entrance_type", poi.hundredtwentyfivevxisoekq);
            params.put("userid", poi.hundredtwentyfiveojqfaitsc);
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
