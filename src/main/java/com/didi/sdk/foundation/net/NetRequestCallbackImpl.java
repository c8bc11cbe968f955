package com.didi.sdk.foundation.net;

/**
 * Callback for fire-and-forget requests whose answer nobody reads (e.g. tracking pings).
 */
public class NetRequestCallbackImpl extends NetRequestCallbackAdapter<String> {
}
