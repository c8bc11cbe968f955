package com.didi.drn.download.pkg;

/**
 * 下载链的结果状态
 */
public enum BundleDownloadState {
    Success(0),
    DownloadFailed(1),
    MD5CheckFailed(2),
    DecryptFailed(3),
    UnzipFailed(4);

    private final int state;

    BundleDownloadState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public int get() {
        return state;
    }
}
