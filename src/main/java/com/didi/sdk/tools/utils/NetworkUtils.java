package com.didi.sdk.tools.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.widget.Toast;

/**
 * 网络状态
 */
public final class NetworkUtils {

    public static final String TYPE_WIFI = "WIFI";
    public static final String TYPE_MOBILE = "MOBILE";
    public static final String TYPE_ETHERNET = "ETHERNET";
    public static final String TYPE_OTHER = "OTHER";
    public static final String TYPE_NONE = "NONE";

    private NetworkUtils() {
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        return !TYPE_NONE.equals(getNetworkType(context));
    }

    /**
     * 检查网络，不可用时提示用户
     *
     * @return 网络是否可用
     */
    public static boolean checkNetworkAndNotify(Activity activity) {
        if (isNetworkAvailable(activity)) {
            return true;
        }
        Toast.makeText(activity, "网络不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * 当前网络类型：WIFI / MOBILE / ETHERNET / OTHER / NONE
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return TYPE_NONE;
        }
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network != null ? manager.getNetworkCapabilities(network) : null;
        if (capabilities == null
                || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return TYPE_NONE;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return TYPE_WIFI;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return TYPE_MOBILE;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return TYPE_ETHERNET;
        }
        return TYPE_OTHER;
    }
}
