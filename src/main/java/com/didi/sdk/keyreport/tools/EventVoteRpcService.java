package com.didi.sdk.keyreport.tools;

/** The event-vote service as the service locator creates it. */
public interface EventVoteRpcService extends RpcServiceEventVote {
}
