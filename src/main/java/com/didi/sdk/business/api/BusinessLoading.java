package com.didi.sdk.business.api;

/**
 * The loading indicator as business pages use it ({@link LoadingManager}).
 */
public class BusinessLoading {
    private static final BusinessLoading INSTANCE = new BusinessLoading();

    public static BusinessLoading getInstance() {
        return INSTANCE;
    }

    public void showLoading() {
        LoadingManager.getInstance().showLoading();
    }

    public void hideLoading() {
        LoadingManager.getInstance().hideLoading();
    }
}
