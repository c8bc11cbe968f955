package com.didi.sdk.util;

/**
 * 通用工具
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * 集合判空，交给 {@link com.didi.sdk.util.collection.ListUtils}
     */
    public static final class ListUtils {

        private ListUtils() {
        }

        public static boolean isEmpty(java.util.Collection<?> collection) {
            return com.didi.sdk.util.collection.ListUtils.isEmpty(collection);
        }

        public static boolean isEmpty(java.util.Map<?, ?> map) {
            return com.didi.sdk.util.collection.ListUtils.isEmpty(map);
        }

        public static boolean isNotEmpty(java.util.Collection<?> collection) {
            return !isEmpty(collection);
        }
    }
}
