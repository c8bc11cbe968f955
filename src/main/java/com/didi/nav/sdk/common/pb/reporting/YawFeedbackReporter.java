/*
 * Sends a yaw-reason report for an order to a remote endpoint as a protobuf-encoded HTTP POST.
 * upload fills a DriverActionReportReq from NavConfig values, the last known device location and
 * the caller's arguments, then serializes it. It sends the request through a per-call copy of the
 * inherited httpClient, configured with certificate and URL interceptors. The call is
 * asynchronous: upload returns at once, and the callback only logs the decoded
 * DriverActionReportRes or the failure. Nothing is handed back to the caller.
 */
package com.didi.nav.sdk.common.pb.reporting;

import android.content.Context;

import com.didi.map.certificateencryption.CertificateEncryptionHelper;
import com.didi.map.nettransformation.UrlOkInterceptor;
import com.didi.nav.sdk.common.NavConfig;
import com.didi.nav.sdk.common.pb.yawreason.ActionReportType;
import com.didi.nav.sdk.common.pb.yawreason.DoublePoint;
import com.didi.nav.sdk.common.pb.yawreason.DriverActionReportReq;
import com.didi.nav.sdk.common.pb.yawreason.DriverActionReportRes;
import com.didi.nav.sdk.common.pb.yawreason.VisitorInfo;
import com.didi.nav.sdk.common.pb.yawreason.enumOSType;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.foundation.codec.ByteArrayDeserializer;
import com.didichuxing.foundation.net.MimeType;
import com.didichuxing.foundation.net.http.HttpBody;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.net.rpc.http.HttpRpc;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.squareup.wire.Wire;

import java.io.IOException;

public class YawFeedbackReporter extends HttpRpcBase implements YawReasonReporter {
    public static final int STATUS_END = 2;
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_START = 1;
    private static final String TAG = "UploadYawReasonModel";
    private static final String TEST_REPORT_URL = "https://test-api.navmaps.example/navi/v1/driver/report/action/";
    private static final String REPORT_URL = "https://api.navmaps.example/navi/v1/driver/report/action/";

    public YawFeedbackReporter(Context context) {
        super(context);
    }

    @Override
    public void upload(Context context, String orderId, int status, String reportData) {
        // actionType must be set before build(), because it is the message's only required field.
        DriverActionReportReq.Builder builder = new DriverActionReportReq.Builder();
        builder.actionType = ActionReportType.YAWREASON;
        builder.orderId = orderId;

        VisitorInfo.Builder visitorBuilder = new VisitorInfo.Builder();
        visitorBuilder.didiVersion = NavConfig.getInstance().getAppVersion();
        // The imei and phoneNum fields are sent empty.
        visitorBuilder.imei = "";
        visitorBuilder.token = NavConfig.getInstance().getToken();
        visitorBuilder.phoneNum = "";
        visitorBuilder.OS = enumOSType.Android;
        // The timestamp is in whole seconds, so integer division drops the milliseconds: for
        // example, 12,345 ms becomes 12.
        visitorBuilder.timeStampSec = System.currentTimeMillis() / 1000;
        builder.visitorInfo = visitorBuilder.build();
        builder.driverID = Long.valueOf(NavConfig.getInstance().getDriverId());
        builder.bizType = NavConfig.getInstance().getBizType();

        // The last known location may be null. In that case driverPoint stays unset and the
        // request carries no position.
        DIDILocation location = DIDILocationManager.getInstance(context).getLastKnownLocation();
        DoublePoint.Builder pointBuilder = new DoublePoint.Builder();
        if (location != null) {
            // The same coordinates are sent twice, as floats in lat/lng and at full double
            // precision in dlat/dlng.
            pointBuilder.lat = (float) location.getLatitude();
            pointBuilder.lng = (float) location.getLongitude();
            pointBuilder.dlat = location.getLatitude();
            pointBuilder.dlng = location.getLongitude();
            builder.driverPoint = pointBuilder.build();
        }
        builder.cityId = Integer.valueOf(NavConfig.getInstance().getCityId());
        builder.reportStatus = status;
        builder.reportData = reportData;

        // build() runs Wire's required-field check, which passes here because actionType was set
        // above.
        DriverActionReportReq req = builder.build();

        //拼装rpc
        HttpRpcRequest.Builder rpcBuilder = new HttpRpcRequest.Builder();
        // This always posts to REPORT_URL. The body is the raw protobuf bytes of req, sent as
        // application/octet-stream.
        rpcBuilder.setUrl(REPORT_URL).method(HttpMethod.POST,
                HttpBody.newInstance(MimeType.APPLICATION_OCTET_STREAM,
                        req.toByteArray()));

        // A fresh builder is derived from the shared httpClient on each call. The certificate
        // configuration and the interceptor therefore apply only to this request's client.
        HttpRpcClient.Builder clientBuilder = CertificateEncryptionHelper.configure(httpClient.newBuilder());

        clientBuilder.addInterceptor(new UrlOkInterceptor());
        // enqueue runs the call asynchronously. Any result reaches only this callback, never the
        // caller of upload.
        clientBuilder.build().newRpc(rpcBuilder.build()).enqueue(
                new HttpRpc.Callback() {
                    @Override
                    public void onSuccess(Object response) {
                        handleSuccess((HttpRpcResponse) response);
                    }

                    @Override
                    public void onFailure(Object request, IOException e) {
                        handleFailure((HttpRpcRequest) request, e);
                    }

                    // Reads the whole response body as bytes and decodes it as
                    // DriverActionReportRes. Any read or parse exception is caught and logged, so
                    // a bad body never propagates.
                    public void handleSuccess(HttpRpcResponse response) {
                        try {
                            byte[] res = new ByteArrayDeserializer().deserialize(response.getEntity().getContent());
                            DriverActionReportRes resCom = new Wire().parseFrom(res, DriverActionReportRes.class);
                            if (resCom == null) {
                                NavLog.log(TAG, "uploadYawReason,onSuccess, res == null");
                            } else {
                                NavLog.log(TAG, "uploadYawReason,onSuccess msg:" + resCom.msg + ", ret:" + resCom.ret);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            NavLog.log(TAG, "uploadYawReason,onSuccess but Exception:" + e.toString());
                        }
                    }

                    // A failure is only logged. The request is not retried, and the exception
                    // detail is not recorded.
                    public void handleFailure(HttpRpcRequest request, IOException e) {
                        NavLog.log(TAG, "uploadYawReason,onFailure ");
                    }
                }
        );
    }
}
