package com.didi.common.map.model.delegate;

import com.didi.common.map.model.LatLng;

import java.util.List;

/** The map engine a {@link MapEngineDelegate} hands its calls to. */
public interface MapEngine {
    QueryResult query(Query query);

    void setPoints(List<LatLng> points);

    void clear();

    void refresh();
}
