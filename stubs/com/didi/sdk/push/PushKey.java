/*
 * Stand-in for the push SDK (outside SDK): the key a receive listener is registered under; a message goes to
 * the listeners whose key is that of its message type.
 */
package com.didi.sdk.push;

public interface PushKey {
    long generateKey();

    final class Creator {
        private Creator() {
        }

        /** The key of every message of a message type of the long connection. */
        public static PushKey createPushMsgKey(int msgType) {
            return () -> msgType;
        }
    }
}
