/*
 * Declares the two calls for giving an engine its route and its car callback.
 */
package com.didi.hawiinav.navigation;

import com.didi.hawiinav.core.engine.car.callback.EngineCallback;
import com.didi.hawiinav.route.model.RouteInfo;

public interface EngineController {

    void setRoute(RouteInfo rt);

    void setCarCallback(EngineCallback callback);

}
