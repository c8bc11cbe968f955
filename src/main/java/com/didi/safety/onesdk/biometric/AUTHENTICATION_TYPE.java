/*
 * Lists the kinds of authentication a caller can ask for: any biometric, fingerprint-only or
 * face-only prompts, or device credentials. toString turns each kind into a digit string.
 */
package com.didi.safety.onesdk.biometric;

public enum AUTHENTICATION_TYPE {
    /**
     * 任意生物认证，指纹、面容或系统支持的任意其他生物特征识别方式
     */
    BIOMETRIC,

    /**
     * 任意生物认证，该方式仅展示指纹弹框
     */
    BIOMETRIC_TOUCH,

    /**
     * 任意生物认证，该方式仅展示面容弹框
     */
    BIOMETRIC_FACE,

    /**
     * 不仅仅是生物认证的密码、PIN码或图案
     */
    CREDENTIAL;

    @Override
    public String toString() {
        // Each constant maps to a digit that matches its declaration order, so BIOMETRIC_FACE
        // gives "2". All four constants return inside the switch, and the final return only covers
        // the path Java requires after it.
        switch (this) {
            case BIOMETRIC:
                return String.valueOf(0);
            case BIOMETRIC_TOUCH:
                return String.valueOf(1);
            case BIOMETRIC_FACE:
                return String.valueOf(2);
            case CREDENTIAL:
                return String.valueOf(3);
        }
        return "0";
    }
}
