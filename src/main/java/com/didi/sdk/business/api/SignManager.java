package com.didi.sdk.business.api;

/**
 * Entry for signing agreements. Nothing is signed unless a signing service was set ({@link #setRequest}):
 * without one every request fails. A request without the privacy policy ticked is refused.
 */
public final class SignManager {
    private static final SignManager sInstance = new SignManager();

    private volatile SignRequest request;

    private SignManager() {
    }

    public static SignManager getInstance() {
        return sInstance;
    }

    public void setRequest(SignRequest request) {
        this.request = request;
    }

    public void sign(SignRequest.SignRequestParams params, SignRequest.SignResultCallback callback) {
        if (!params.agreePolicy) {
            callback.onRefused();
            return;
        }
        SignRequest current = request;
        if (current == null) {
            callback.onSignFailed();
            return;
        }
        current.sign(params, callback);
    }
}
