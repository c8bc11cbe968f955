package com.didi.sdk.business.api;

/**
 * A face-verification service: checks the driver's face for a business code and server face session. The app
 * registers its implementation in META-INF/services; {@link FaceVerifyProvider} hands it out.
 */
public interface FaceVerify {

    void verify(Param param, Callback callback);

    interface Callback {
        void onResult(Result result);
    }

    final class Param {
        private final int bizCode;
        private final String faceSession;

        private Param(Builder builder) {
            bizCode = builder.bizCode;
            faceSession = builder.faceSession;
        }

        public int getBizCode() {
            return bizCode;
        }

        public String getFaceSession() {
            return faceSession;
        }

        public static final class Builder {
            private int bizCode;
            private String faceSession;

            public Builder bizCode(int bizCode) {
                this.bizCode = bizCode;
                return this;
            }

            public Builder faceSession(String faceSession) {
                this.faceSession = faceSession;
                return this;
            }

            public Param build() {
                return new Param(this);
            }
        }
    }

    final class Result {
        private final int code;
        private final String message;

        public Result(int code, String message) {
            this.code = code;
            this.message = message;
        }

        /** 0 means the face matched. */
        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public boolean isSuccess() {
            return code == 0;
        }
    }
}
