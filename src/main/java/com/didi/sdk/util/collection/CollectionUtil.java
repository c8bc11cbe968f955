package com.didi.sdk.util.collection;

import java.util.Collection;

/**
 * 集合判空，交给 {@link ListUtils}
 */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return ListUtils.isEmpty(collection);
    }
}
