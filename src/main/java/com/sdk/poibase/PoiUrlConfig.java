/*
 * Keeps one mutable, process-wide base URL that callers switch between a default and a backup
 * endpoint; it starts on the default.
 */
package com.sdk.poibase;

public class PoiUrlConfig {

    private static final String DEFAULT_URL = "https://poi.example";
    private static final String BACKUP_URL = "https://poi-backup.example";

    public static String baseUrl = DEFAULT_URL;

    public static void useDefaultUrl() {
        baseUrl = DEFAULT_URL;
    }

    public static void useBackupUrl() {
        baseUrl = BACKUP_URL;
    }
}
