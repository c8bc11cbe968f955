/*
 * Stand-in for the DiDi foundation RPC SDK (outside code): the serializer class (a HttpBodySerializer) that turns the body of a call into its HTTP body.
 */
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Serialization {
    Class<?> value();
}
