/*
 * Sign-scene values in a nested class; SignServiceImpl sends defaultScene (1) as sign_scene for
 * channel 194 on bind, cancel and polling.
 */
package com.didi.payment.sign.sdk.open.status;

public class SignTypes {

    public static class Scene {
        public static final int defaultScene = 1;
        public static final int queryScene = 13;
        public static final int cancelScene = 24;
        public static final int withholdScene = 28;
        public static final int extraScene = 36;
    }

}
