package com.didi.sdk.business.api;

/**
 * Activity lifecycle callbacks that do nothing (the name some callers use for
 * {@link AbstractActivityLifecycleCallbacks}).
 */
public class SimpleActivityLifecycleCallbacks extends AbstractActivityLifecycleCallbacks {
}
