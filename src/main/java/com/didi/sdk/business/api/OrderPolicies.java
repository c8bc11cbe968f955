package com.didi.sdk.business.api;

/**
 * The dispatch policy that the broadcast-order module applies to the current order.
 */
public final class OrderPolicies {

    private OrderPolicies() {
    }

    /** A policy by its server type and description. */
    public static class Policy {
        private final int type;
        private final String desc;

        public Policy(int type, String desc) {
            this.type = type;
            this.desc = desc;
        }

        public int getType() {
            return type;
        }

        public String getDesc() {
            return desc;
        }
    }
}
