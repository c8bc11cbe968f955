package com.didi.security.diaudio.behavior;

/** The form of the behaviour report: the check's one id, business code, token and the data JSON. */
public class BehaviorTraceUploadParam {
    public String oneId;
    public String bizCode;
    public String token;
    public String dataJson;
}
