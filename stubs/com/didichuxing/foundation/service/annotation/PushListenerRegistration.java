/*
 * Stand-in for the DiDi foundation SPI annotations (outside SDK): marks a push listener; the app lists it in META-INF/services/<listener interface name>.
 */
package com.didichuxing.foundation.service.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PushListenerRegistration {
    Class<?>[] value() default {};
}
