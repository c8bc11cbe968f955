package com.didi.sdk.business.api;

import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * Runs face verification through the {@link FaceVerify} service the app registers. Without one, every
 * verification fails: the driver is never taken as verified.
 */
public final class FaceVerifyProvider {
    private static final FaceVerifyProvider sInstance = new FaceVerifyProvider();

    public static final int CODE_NO_SERVICE = -1;

    private final FaceVerify service = ServiceLoader.load(FaceVerify.class).get();

    private FaceVerifyProvider() {
    }

    public static FaceVerifyProvider getInstance() {
        return sInstance;
    }

    public void verify(FaceVerify.Param param, FaceVerify.Callback callback) {
        if (service == null) {
            callback.onResult(new FaceVerify.Result(CODE_NO_SERVICE, "face verification is not available"));
            return;
        }
        service.verify(param, callback);
    }
}
