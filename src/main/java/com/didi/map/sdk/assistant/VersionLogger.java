/*
 * Writes one fixed version and app-type line under the tag V_INFO through Logger2.
 */
package com.didi.map.sdk.assistant;

import com.didi.map.sdk.assistant.log.Logger2;

public class VersionLogger
{

    public static void logVersionInfo()
    {
        Logger2.getInstance().log(
                "V_INFO",
                "v1:0.0.511.1 build_app_type:driver"
        );
    }
}
