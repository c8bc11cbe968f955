/*
 * Small helpers for the feedback code: file-size formatting with two-decimal rounding, toasts
 * shown on the host application, and a host check that decides whether a WebView's current page is
 * on an allowed domain. isWebViewUrlAllowed reads the page URL and passes it to isAllowedUrl,
 * which rebuilds the domain list and matches the URL's host against each entry.
 */
package com.didichuxing.afanty.feedback.common;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.didichuxing.omega.sdk.feedback.util.SwarmUtil;

import java.math.BigDecimal;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class FeedbackUtil {

    private static List<String> allowedDomains;

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String formatTwoDecimals(double val) {
        // Going through the double's string form rounds the printed decimal rather than the binary
        // value: 1.005 becomes "1.01", where new BigDecimal(1.005) would give "1.00".
        BigDecimal bd = new BigDecimal(val + "");
        return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Picks the largest unit that keeps the value at least 1, dividing by 1024 each step: 500
     * gives "500B", 1536 gives "1.50KB", 1048576 gives "1.00MB".
     */
    public static String formatFileSize(long size) {
        double dsize = size * 1.0;
        double k = dsize / 1024;
        if (k < 1) {
            return size + "B";
        }
        double m = dsize / 1024 / 1024;
        if (m < 1) {
            return formatTwoDecimals(k) + "KB";
        }
        double g = dsize / 1024 / 1024 / 1024;
        if (g < 1) {
            return formatTwoDecimals(m) + "MB";
        }
        return formatTwoDecimals(g) + "GB";
    }


    /**
     * Toast.makeText needs a thread with a Looper, so call this from the main thread; the context
     * comes from SwarmUtil.getApplication.
     */
    public static void showToast(String msg) {
        Toast.makeText(SwarmUtil.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }


    /**
     *  验证是否允许进行操作
     */
    public static boolean isWebViewUrlAllowed(WebView webview) {
        boolean flag = false;
        if (webview != null) {
            String validateUrl = webview.getUrl();
            LogUtil.info("validateUrl:"+validateUrl);
            if (isAllowedUrl(validateUrl)) {
                flag = true;
            }
        }

        LogUtil.info("validateUrl:"+flag);
        return flag;
    }


    /**
     * Rebuilds the list on every call and replaces the static field each time; order does not
     * matter because any single match allows the URL.
     */
    private static List<String> getAllowedDomains() {
        allowedDomains = new ArrayList<String>();
        allowedDomains.add("chelun.com");
        allowedDomains.add("cmbchina.com");
        allowedDomains.add("common.ofo.so");
        allowedDomains.add("short-link.example");
        allowedDomains.add("food-service.example");
        allowedDomains.add("brand-cn.example");
        allowedDomains.add("lift-service.example");
        allowedDomains.add("mobility-main.example");
        allowedDomains.add("mobility-intl.example");
        allowedDomains.add("open-api.example");
        allowedDomains.add("pay-service.example");
        allowedDomains.add("auto-service.example");
        allowedDomains.add("business-service.example");
        allowedDomains.add("static-assets.example");
        allowedDomains.add("taxi-service.example");
        allowedDomains.add("assets.ride-service.example");
        allowedDomains.add("etcsd.com");
        allowedDomains.add("graph.qq.com");
        allowedDomains.add("portal.tech-company.example");
        allowedDomains.add("taxi-legacy.example");
        allowedDomains.add("bike-partner.example");
        allowedDomains.add("bike-partner.example");
        allowedDomains.add("qa-common.ofo.so");
        allowedDomains.add("render-pre.alipay.com");
        allowedDomains.add("render.alipay.com");
        allowedDomains.add("rlab.net.cn");
        allowedDomains.add("s.brand-cn.example");
        allowedDomains.add("experience.tech-company.example");
        allowedDomains.add("ride-service.example");
        allowedDomains.add("wallet-partner.example");
        allowedDomains.add("car-service.example");
        allowedDomains.add("tech-company.example");
        allowedDomains.add("info-site.example");
        allowedDomains.add("shuttle-service.example");
        allowedDomains.add("zhonganfengshang.com");
        allowedDomains.add("zmxy.com.cn");

        return allowedDomains;
    }


    /**
     * Any parse failure, including a null url, leaves the loop and returns false; an empty host
     * returns false at once, since the host does not depend on which domain is being tried.
     */
    public static boolean isAllowedUrl(String url) {
        List<String> allowedUrls = getAllowedDomains();

        for (String u:allowedUrls) {

            try {
                URI uri = new URI(url);

                if (uri.getScheme() == null) { // no scheme: assume http
                    url = "http://" + url;
                    uri = new URI(url);
                }

                String hostname = uri.getHost();

                if (TextUtils.isEmpty(hostname)) {
                    return false;
                }

                // match the domain itself or any of its subdomains
                String domain = u.toLowerCase();
                hostname = hostname.toLowerCase();

                // Requiring the dot keeps look-alike hosts out: "a.ride-service.example" matches
                // "ride-service.example", but "xride-service.example" does not.
                if (hostname.endsWith("." + domain) || hostname.equals(domain)) {
                    return true;
                }
            } catch (Exception e) {
                break;
            }
        }

        return false;
    }

}
