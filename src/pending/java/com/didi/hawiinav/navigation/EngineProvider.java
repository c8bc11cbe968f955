/*
 * Supplies an engine's listener, car engine, and whether it runs in simulation mode.
 */
package com.didi.hawiinav.navigation;

import com.didi.hawiinav.core.engine.car.Engine;
import com.didi.hawiinav.core.listener.EngineListener;

public interface EngineProvider {

    EngineListener getEngineListener();

    Engine getCarEngine();

    boolean isSimulating();

}
