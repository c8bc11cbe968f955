package com.didi.sdk.keyreport.media.mediaplayer.videocache.headers;

import java.util.Map;

/**
 * Abstraction for providing HTTP headers to be used when creating a request
 * for a URL.
 */
public interface HeadersProvider {

    /**
     * The url lets implementations vary headers per request target.
     */
    Map<String, String> getHeaders(String url);

}
