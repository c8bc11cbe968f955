/*
 * Forwards map queries, point updates, clearing and refreshing to a wrapped engine; each call does
 * nothing when no engine was supplied.
 */
package com.didi.common.map.model.delegate;

import com.didi.common.map.model.LatLng;

import java.util.List;

public class MapEngineDelegate {

    /**
     * May be null, and is set only by the constructor.
     */
    private MapEngine engine;

    public MapEngineDelegate(MapEngine engine) {
        this.engine = engine;
    }

    /**
     * Returns null when there is no engine, so callers must handle a null result.
     */
    public QueryResult query(Query query) {
        if (engine != null) {
            return engine.query(query);
        }
        return null;
    }

    public void setPoints(List<LatLng> points) {
        if (engine != null) {
            engine.setPoints(points);
        }
    }

    public void clear() {
        if (engine != null) {
            engine.clear();
        }
    }

    public void refresh() {
        if (engine != null) {
            engine.refresh();
        }
    }

}
