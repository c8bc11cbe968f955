package com.didi.common.map.model.delegate;

/** A query to the map engine. */
public class Query {
}
