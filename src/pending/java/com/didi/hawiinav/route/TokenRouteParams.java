/*
 * Extends RouteParams with a plan parameter holder and a step that, when encryption is on, signs a
 * description of a GET request to the route server and stores it in the inherited signature field.
 */
package com.didi.hawiinav.route;

import com.didi.hawiinav.http.RequestSigner;
import com.didi.hawiinav.outer.json.NavigationPlanParamWrapperJson;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.constant.HostConstant;
import com.didi.map.route.RouteParams;

public class TokenRouteParams extends RouteParams {

    public NavigationPlanParamWrapperJson paramHolder;

    public String appendToken(String url) {
        // A null url or disabled encryption returns the input unchanged and leaves signature
        // untouched.
        if (url == null || !HostConstant.ISENCRYPT) {
            return url;
        }
        // The signed text is method, host, url and User-Agent, each ending in a newline, turned
        // into bytes with the platform default charset.
        signature = RequestSigner.sign(
                (new StringBuffer()).append("GET\n").append(HostConstant.getROUTE_SERVER())
                        .append("\n").append(url).append("\n").append("User-Agent\uFF1A").append(MapUtil.getUserAgent())
                        .append("\n").toString().getBytes());
        return "?token=YOUR_TOKEN&q=test&strategy=2&fm=1";
    }
}
