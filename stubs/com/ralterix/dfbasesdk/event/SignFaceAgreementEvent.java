/*
 * Stand-in for the ralterix dfbasesdk (outside SDK): the user's answer to the face-verification agreement page;
 * without an answer (page left) it carries agree = 0.
 */
package com.ralterix.dfbasesdk.event;

public class SignFaceAgreementEvent {
    public final int agree;

    public SignFaceAgreementEvent() {
        this(0);
    }

    public SignFaceAgreementEvent(int agree) {
        this.agree = agree;
    }
}
