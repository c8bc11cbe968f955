package com.didi.safety.onesdk;

import java.util.List;

/**
 * What the business starts a collection with.
 */
public class OneSdkParam {
    public BIZ_TYPE bizType;
    public int bizCode;
    public String oneId;
    public String token;
    public List<String> cardArray;
    public String locale;
    public double lat;
    public double lng;
    public boolean cameraPermissionBackloaded;
}
