/*
 * Outcome of checkBiometric: a ResultCode code and message plus a finer sub code and sub message.
 */
package com.didi.safety.onesdk.biometric;

public class CheckBiometricInfo {
    public int code;
    public String message;
    public int subCode;
    public String subMessage;

    public CheckBiometricInfo() {

    }
}
