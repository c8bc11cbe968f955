/*
 * Holds shared constants for a point-of-interest lookup: three endpoint addresses, a timeout in
 * seconds, a character set name and a cache lifetime in milliseconds.
 */
package com.didi.loc.business;

public class PoiApiConfig {
    public static final String POI_URL = "https://poi.map.example/mapapi/locationandpoiinfo";
    public static final String POI_URL_BACKUP = "https://poi.map.example/mapapi/locationandpoiinfo";
    public static final String POI_URL_FALLBACK = "https://poi.map.example/mapapi/locationandpoiinfo";

    public static final int TIMEOUT_SECONDS = 30;
    public static final String CHARSET_NAME = "UTF-8";
    public static final long CACHE_EXPIRE_MS = 30000L;
}
