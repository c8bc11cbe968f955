package com.didi.sdk.keyreport.media.mediaplayer.videocache.headers;

import java.util.HashMap;
import java.util.Map;

/**
 * Simple implementation of {@link HeadersProvider} that returns a new, empty
 * {@link HashMap} for every request.
 */
public class HashHeadersProvider implements HeadersProvider {

    @Override
    public Map<String, String> getHeaders(String url) {
        // A fresh map on every call, so callers can add headers without affecting other requests.
        return new HashMap<String, String>();
    }

}
