/*
 * Builds signed query strings: callers add URL parameters and optional body fields, then buildUrl
 * merges them into one key-sorted map, hashes that with a secret into a sign value, appends the
 * sign as a URL parameter and encodes every pair. Both maps are TreeMaps, so key order, and with
 * it the signed text, does not depend on insertion order. The builder keeps its state between
 * calls, so all parameters should be added before buildUrl runs.
 */
package com.didichuxing.tracklib.component.http.builder;

import android.text.TextUtils;
import android.util.Log;

import com.didichuxing.tracklib.config.SignConfig;
import com.didichuxing.tracklib.util.Md5Utils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class RequestSignBuilder {
    public static final String API_NAME = "api";
    public static final String OS_TYPE = "osType";
    public static final String APP_VERSION = "appVersion";
    public static final String TIMESTAMP = "timestamp";
    public static final String OS_VERSION = "osVersion";
    private static final String TAG = "KOPBuilder";
    public static final String TTID = "ttid";
    public static final String TOKEN = "token";
    public static final String SIGN = "sign";
    public static final String MOBILE_TYPE = "mobileType";
    public static final String HW_ID = "hwId";
    public static final String APP_KEY = "appKey";
    public static final String API_VERSION = "apiVersion";

    /**
     * Parameters sent in the query string; they are also signed, and buildUrl adds the sign here
     * afterwards.
     */
    private Map<String, String> urlParams = new TreeMap<>();
    private Map<String, String> signParams = new TreeMap<>();

    /**
     * Reads public, non-static fields into a sorted name-to-string map; getFields also returns
     * inherited public fields, and a null object gives an empty map.
     */
    public static Map<String, String> bodyToMap(Object obj) {
        Map<String, String> entry = new TreeMap<>();
        if (obj == null) {
        } else {
            Field[] fields = obj.getClass().getFields();
            String value;
            for (Field field : fields) {
                field.setAccessible(true);
                if(((field.getModifiers() & java.lang.reflect.Modifier.STATIC) > 0)) {
                    continue;
                }

                try {
                    Object objectValue = field.get(obj);
                    // Fields named with a leading "$" and fields holding null are left out, so
                    // they never enter the signature.
                    if(field.getName().startsWith("$")
                            || objectValue == null) {
                        continue;
                    }
                    value = String.valueOf(objectValue);
                    entry.put(field.getName(), value);
                } catch (Exception e) {
                    // A field that cannot be read is logged and skipped instead of aborting the
                    // whole map.
                    Log.e(TAG, "parseBodyEntryMap error," + e.getMessage());
                    continue;
                }
            }
        }
        return entry;
    }

    public void addUrlParam(String key, String content) {
        if(TextUtils.isEmpty(key)) {
            Log.e(TAG, "put error, key is null");
            return;
        }

        // Empty or null values become "-1", so a key is never dropped; addSignParam applies the
        // same rule.
        if(TextUtils.isEmpty(content)){
            content = "-1";
        }

        urlParams.put(key, content);
    }

    public void addSignParam(String key, String content) {
        if(TextUtils.isEmpty(key)) {
            Log.e(TAG, "put error, key is null");
            return;
        }

        if(TextUtils.isEmpty(content)){
            content = "-1";
        }

        signParams.put(key, content);
    }

    public String buildUrl(){
        if (urlParams == null || urlParams.isEmpty()) {
            return "";
        }

        // The sign is computed before it is added, so it does not cover itself; if signing fails,
        // addUrlParam stores the empty result as "-1".
        String sign = buildSign();
        addUrlParam(SIGN, sign);

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            // If encoding fails, the pair is sent with an empty value, as "key=".
            String encodeUrl = "";
            try {
                encodeUrl = URLEncoder.encode(entry.getValue(), "UTF-8");
            } catch (Exception e) {
                Log.e(TAG, "buildUrl encode error, e = " + e.getMessage());
            }
            sb.append(entry.getKey()).append("=").append(encodeUrl).append("&");
        }
        String url=sb.toString();
        // Drops the trailing "&"; the map is not empty here, so this cannot underflow. For a=1 and
        // sign=x the result is "a=1&sign=x".
        url=url.substring(0,url.length()-1);
        return url;
    }

    public void addBodyParams(Object body) {
        if(body == null) {
            Log.i(TAG,"put error, buildSignMap body is null");
            return;
        }

        // Body fields go into the same map as other sign parameters, so a field with an existing
        // key replaces that entry.
        signParams.putAll(bodyToMap(body));
    }

    // 签名：密钥 + 按key排序的参数键值 + 密钥，再取MD5
    private String buildSign(){
        // URL parameters are merged last, so on a key clash their value wins over a body field.
        // Example: signParams {b=2} and urlParams {a=1} give secret + "a1b2" + secret before
        // hashing.
        signParams.putAll(urlParams);
        StringBuilder params = new StringBuilder(SignConfig.getSignSecret());

        for (Map.Entry<String, String> entry : signParams.entrySet()) {
            params.append(entry.getKey());
            params.append(entry.getValue());
        }

        params.append(SignConfig.getSignSecret());
        try {
            return Md5Utils.md5(params.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG,"buildSign md5 error", e);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
