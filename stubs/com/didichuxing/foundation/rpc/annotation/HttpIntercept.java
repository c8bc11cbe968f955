/*
 * Stand-in for the DiDi foundation RPC SDK (outside code): interceptor classes (okhttp3.Interceptor) added to the HTTP calls of an interface or method.
 */
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface HttpIntercept {
    Class<?>[] value();
}
