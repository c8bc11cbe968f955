package com.didi.drn.download.pkg.model;

/**
 * 下载链的处理结果，state 见 BundleDownloadState
 */
public class BundleDownloadResult {
    private int state = -1;
    private String message;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "BundleDownloadResult{state=" + state + ", message=" + message + "}";
    }
}
