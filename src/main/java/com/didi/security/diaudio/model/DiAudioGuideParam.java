package com.didi.security.diaudio.model;

import java.io.Serializable;

/** The request for the voiceprint check's guide: who is checked and the app's facts (dataJson). */
public class DiAudioGuideParam implements Serializable {
    public int bizCode;
    public String oneId;
    public String token;
    public String sdkVersion;
    public String dataJson;
}
