/*
 * Stand-in for the DiDi face SDK's HTTP utilities (outside code): what a request hands back, the parsed answer or an
 * error code and message.
 */
package com.didichuxing.diface.utils.http;

public abstract class AbsHttpCallback<T extends BaseResult> {

    public abstract void onSuccess(T result);

    public abstract void onFailed(int errCode, String errMsg);
}
