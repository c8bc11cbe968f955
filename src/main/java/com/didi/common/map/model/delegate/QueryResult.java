package com.didi.common.map.model.delegate;

/** What the map engine answers to a query. */
public class QueryResult {
}
