/*
 * Stand-in for the DiDi foundation SPI annotations (outside SDK): marks an interface that providers implement.
 */
package com.didichuxing.foundation.provider.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderInterface {}
