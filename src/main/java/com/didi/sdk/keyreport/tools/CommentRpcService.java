package com.didi.sdk.keyreport.tools;

/** The comment service as the service locator creates it. */
public interface CommentRpcService extends RpcServiceComment {
}
