/*
 * Stand-in for the DiDi foundation SPI annotation (outside SDK): marks a provider of a service interface.
 * The app lists each provider in META-INF/services/<interface name>; the loader reads the alias.
 */
package com.didichuxing.foundation.spi.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceProvider {
    Class<?>[] value() default {};

    Class<?> api() default Void.class;

    Class<?> interfaceClass() default Void.class;

    Class<?> service() default Void.class;

    String alias() default "";
}
