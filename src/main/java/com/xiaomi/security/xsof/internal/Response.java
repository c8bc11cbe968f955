/*
 * Wraps a SafetyResult and derives a numeric status from it. It reports 1000 when either the
 * result or its status is missing, and counts as success only when the status code is 0.
 */
package com.xiaomi.security.xsof.internal;

/**
 * 产品服务的返回结果对象
 *
 * <p>该类对{@link SafetyResult}做了额外的封装。
 *
 */
public class Response<T extends SafetyResult>{
    private T mResult;

    public Response(){

    }

    public Response(final T result){
        mResult = result;
    }

    public T getResult(){
        return mResult;
    }

    public void setResult(final T result){
        mResult = result;
    }

    /**
     * 获取请求结果状态码。
     */
    public int getStatusCode(){
        if(mResult == null){
            return 1000;
        }
        StatusCode status = mResult.getStatus();
        if(status == null){
            return 1000;
        }
        return status.code;
    }

    /**
     * 请求结果是否成功
     */
    public boolean isSuccess(){
        // Uses the same null checks as getStatusCode, so a missing result or status is a failure.
        return mResult != null && mResult.getStatus() != null && (mResult.getStatus().code == 0);
    }
}
