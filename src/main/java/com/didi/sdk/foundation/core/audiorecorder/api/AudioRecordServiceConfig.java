package com.didi.sdk.foundation.core.audiorecorder.api;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 录音服务的接入配置：应用上下文、当前页面，以及业务方提供的各项能力（登录、出车、订单、弹窗、TTS、上传、日志、埋点）。
 */
public interface AudioRecordServiceConfig {

    Context getAppContext();

    boolean isDebuggable();

    FragmentActivity getTopActivity();

    AudioRecordBizManagers getBizManagers();

    /** 录音服务是否可用 */
    default boolean getEnabled() {
        return true;
    }

    /** 埋点的公共参数 */
    default Map<String, Object> getCommonConfig() {
        Map<String, Object> config = new HashMap<>();
        config.put("debuggable", isDebuggable() ? 1 : 0);
        return config;
    }

    /** 业务方提供的能力 */
    interface AudioRecordBizManagers {

        BizAudioRecordEventTracker getBizAudioRecordEventTracker();

        BizAudioRecordLogger getBizAudioRecordLogger();

        BizPassportManager getBizPassportManager();

        BizOnlineStateManager getBizOnlineStateManager();

        BizOrderServingManager getBizOrderServingManager();

        BizViewService getBizViewService();

        TtsService getTtsService();

        BizAudioUploader getBizAudioUploader();

        interface BizAudioRecordEventTracker {
            void track(String eventId, Map<String, Object> params);
        }

        interface BizAudioRecordLogger {
            void info(String message);

            void error(String message, Throwable throwable);
        }

        interface BizPassportManager {
            boolean isLogin();

            void addLoginStateChangedListener(LoginStateChangedListener listener);

            void removeLoginStateChangedListener(LoginStateChangedListener listener);

            interface LoginStateChangedListener {
                void onLoginStateChanged(boolean isLogin);
            }
        }

        interface BizOnlineStateManager {
            boolean isOnline();

            void addOnlineStateChangedListener(OnlineStateChangedListener listener);

            void removeOnlineStateChangedListener(OnlineStateChangedListener listener);

            interface OnlineStateChangedListener {
                void onOnlineStateChanged(boolean isOnline);
            }
        }

        interface BizOrderServingManager {
            /** 服务中的订单，没有时为 null */
            OrderServing getOrderServing();

            void addOrderOrStateChangedListener(OrderOrStateChangedListener listener);

            void removeOrderOrStateChangedListener(OrderOrStateChangedListener listener);

            void addTravelServingStateChangedListener(TravelServingStateChangedListener listener);

            void removeTravelServingStateChangedListener(TravelServingStateChangedListener listener);

            interface OrderServing {
                String getOrderId();

                int getProductId();
            }

            interface OrderOrStateChangedListener {
                void onOrderOrStateChanged(OrderServing orderServing);
            }

            interface TravelServingStateChangedListener {
                void onTravelServingStateChanged(boolean isServing);
            }
        }

        interface TtsService {
            void playTts(String text);

            void addTtsListener(TtsListener listener);

            void removeTtsListener(TtsListener listener);

            interface TtsListener {
                void onTtsStart();

                void onTtsFinish();
            }
        }

        interface BizViewService {
            /** 权限引导弹窗，确认时执行 onConfirm */
            BizDialog showPermissionDialog(FragmentActivity activity, String title, String content, Runnable onConfirm);

            /** 页面顶部的权限说明卡片 */
            BizPermissionFloatCardView createPermissionFloatCardView(FragmentActivity activity);

            interface BizDialog {
                void dismiss();
            }

            interface BizPermissionFloatCardView {
                View getView();

                BizPermissionFloatCardView setTitle(String title);

                BizPermissionFloatCardView setContent(String content);
            }
        }

        interface BizAudioUploader {
            void upload(String url, Map<String, Object> params, UploadListener listener);

            interface UploadListener {
                void onResult(UploadResponse response);

                void onError();
            }

            /** 上传接口的返回：errno 为 0 成功；retry 非 0 时文件保留待重传 */
            class UploadResponse extends BaseNetResponse {
                public int retry;

                public int getErrno() {
                    return errno;
                }

                public String getErrmsg() {
                    return errmsg;
                }

                public int getRetry() {
                    return retry;
                }
            }
        }
    }
}
