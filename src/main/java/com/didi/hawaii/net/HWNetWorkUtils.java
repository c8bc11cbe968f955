/*
 * Classifies connectivity in two ways: getNetWorkState asks the system ConnectivityManager, and
 * getNetState maps the shared net quality detector's type to integer codes. On API 23 and later
 * the verdict rests on the reported downstream bandwidth. Older versions only tell connected from
 * disconnected and never report WEAK. An exception or a missing ConnectivityManager yields
 * UNKNOWN.
 */
package com.didi.hawaii.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.didi.hawaii.log.HWLog;
import com.didiglobal.teemo.NetQualityManager;
import com.didiglobal.teemo.Type;
import com.peltelin.driver.util.SystemServiceUtil;

public class HWNetWorkUtils {

    /**
     * Downstream bandwidth below this many kbps counts as weak; for example, 500 gives WEAK and
     * 800 gives CONNECT.
     */
    public static final int WEAK_NETWORK_THRESHOLD_KBPS = 800;

    public enum NetWorkState {
        UNKNOWN, WEAK, DISCONNECT, CONNECT
    }

    public static NetWorkState getNetWorkState(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    SystemServiceUtil.getSystemService(context, Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Network network = cm.getActiveNetwork();
                    NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                    if (capabilities == null) {  // 无网络
                        log("capabilities=null");
                        return NetWorkState.DISCONNECT;
                    }
                    int send = capabilities.getLinkUpstreamBandwidthKbps();
                    int recv = capabilities.getLinkDownstreamBandwidthKbps();
                    log(send + " " + recv);
                    // A non-positive downstream estimate is treated as no link, and this is
                    // checked before the weak threshold.
                    if (recv <= 0) {
                        return NetWorkState.DISCONNECT;
                    }
                    if (recv < WEAK_NETWORK_THRESHOLD_KBPS) {   // 弱网
                        return NetWorkState.WEAK;
                    }
                    return NetWorkState.CONNECT;
                } else {
                    NetworkInfo network = cm.getActiveNetworkInfo();
                    if (network == null) {
                        log("activeNetwork=null");
                        return NetWorkState.DISCONNECT;
                    }
                    if (network.isConnected()) {
                        return NetWorkState.CONNECT;
                    } else {
                        return NetWorkState.DISCONNECT;
                    }
                }
            }
        } catch (Exception e) {
            // The failure is printed and logged, then control falls through to the UNKNOWN return.
            e.printStackTrace();
            log("exception");
        }
        return NetWorkState.UNKNOWN;
    }

    /**
     * 获取当前网络状态
     *
     * @return -3:网络断开,-2:弱网,0:强网,-4:其他
     */
    public static int getNetState() {
        // Reads the current type from the process-wide detector on every call; nothing is cached
        // here.
        Type curNetType = NetQualityManager.INSTANCE.getDetector().getNetType();
        if (curNetType == Type.NORMAL) {
            return 0;
        } else if (curNetType == Type.WEAK) {
            return -2;
        } else if (curNetType == Type.OFFLINE) {
            return -3;
        } else {
            return -4;
        }
    }

    private static void log(String str) {
        HWLog.log("NetWorkConn", str);
    }
}
