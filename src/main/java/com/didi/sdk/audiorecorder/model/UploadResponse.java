package com.didi.sdk.audiorecorder.model;

/** 分片上传的返回：errno 为 0 成功；retry 非 0 时保留文件待重传 */
public class UploadResponse {
    public int errno;
    public String errmsg;
    public int retry;
}
