/*
 * Minimal SafetyResult storing the status given at construction; getStatus is final, so subclasses
 * only add payload.
 */
package com.xiaomi.security.xsof.internal.safetydetect;

import com.xiaomi.security.xsof.internal.SafetyResult;
import com.xiaomi.security.xsof.internal.StatusCode;

public class BaseSafetyResult implements SafetyResult {

    public final StatusCode status;

    public BaseSafetyResult(final StatusCode status) {
        this.status = status;
    }

    @Override
    public final StatusCode getStatus() {
        return status;
    }

}
