/*
 * Receives a CheckBiometricAuthenticateResult once a biometric authentication attempt finishes.
 */
package com.didi.safety.onesdk.biometric;

public interface BiometricAuthCallback {
    void onResult(CheckBiometricAuthenticateResult result);
}
