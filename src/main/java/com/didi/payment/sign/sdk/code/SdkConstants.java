/*
 * Fixed integer result codes kept in a nested class, with success as zero and three nonzero
 * failure values.
 */
package com.didi.payment.sign.sdk.code;

public class SdkConstants {

    public static class ResultCode {
        public final static int success = 0;
        public final static int invalidInputError = 101;
        public final static int timeoutError = 10006;
        public final static int pollingError = 10608;
    }

}
