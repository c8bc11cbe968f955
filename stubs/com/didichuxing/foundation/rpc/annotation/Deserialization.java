/*
 * Stand-in for the DiDi foundation RPC SDK (outside code): the deserializer class (a Deserializer) that turns the HTTP response into the callback's type.
 */
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Deserialization {
    Class<?> value();
}
