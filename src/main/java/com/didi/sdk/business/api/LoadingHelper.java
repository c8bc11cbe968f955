package com.didi.sdk.business.api;

/**
 * Shows and hides the app's loading indicator ({@link LoadingManager}).
 */
public class LoadingHelper {
    public static final LoadingHelper instance = new LoadingHelper();

    public static LoadingHelper getInstance() {
        return instance;
    }

    public void showLoading() {
        LoadingManager.getInstance().showLoading();
    }

    public void hideLoading() {
        LoadingManager.getInstance().hideLoading();
    }

    public void dismissLoading() {
        hideLoading();
    }
}
