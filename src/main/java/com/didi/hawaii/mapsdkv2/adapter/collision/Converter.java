package com.didi.hawaii.mapsdkv2.adapter.collision;

import com.didi.hawaii.mapsdkv2.core.MapHost;

/** Converts an option of the outer map API into the option of the core map. */
public interface Converter<T, S> {
    T convert(S option, MapHost host);
}
