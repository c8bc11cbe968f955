package com.didi.security.diaudio.model;

import com.didichuxing.diface.utils.http.BaseResult;
import com.didichuxing.dfbasesdk.data.BaseInnerResult;

/**
 * The gateway's answer to the voiceprint agreement signing: apiCode of the gateway, data the business code and message.
 */
public class AudioSynResult extends BaseResult {

    public Data data;

    public static class Data extends BaseInnerResult {
    }
}
