/* Stand-in for the upgrade SDK (outside SDK): calls a static method found by reflection; null when it fails. */
package com.didichuxing.upgrade.common;

import java.lang.reflect.Method;

public final class ReflectionHelper {
    private ReflectionHelper() {
    }

    public static Object invokeMethod(Class<?> clazz, String name, Class<?>[] parameterTypes, Object[] args) {
        try {
            Method method = clazz.getMethod(name, parameterTypes == null ? new Class<?>[0] : parameterTypes);
            return method.invoke(null, args == null ? new Object[0] : args);
        } catch (Exception e) {
            return null;
        }
    }
}
