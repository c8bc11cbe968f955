/*
 * Stand-in for a DiDi foundation SDK annotation (outside code), under the obfuscated name its caller uses
 * (com.didi.nav.sdk.driver.ErrorListener); no readable name is known for it. A marker on interfaces; it
 * changes nothing at run time.
 */
package com.didichuxing.foundation.hundredtwentyfivezwrtbqr.hundredtwentyfiveaeuumahzy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface hundredtwentyfivezwrtbqr {
}
