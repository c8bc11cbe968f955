/*
 * Stand-in for the DiDi foundation utilities (outside code): finds the type argument that an object's class
 * gives to its generic superclass or interface (e.g. T of a Callback<T> implementation), for Gson.
 */
package com.didichuxing.foundation.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeResolver {
    private TypeResolver() {
    }

    /** The first type argument that the object's class (or a superclass of it) gives to a generic supertype. */
    public static Type resolveType(Object object) {
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                Type argument = firstArgument(type);
                if (argument != null) {
                    return argument;
                }
            }
            Type argument = firstArgument(c.getGenericSuperclass());
            if (argument != null) {
                return argument;
            }
        }
        return Object.class;
    }

    private static Type firstArgument(Type type) {
        if (type instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (argument instanceof Class || argument instanceof ParameterizedType) {
                return argument;
            }
        }
        return null;
    }
}
