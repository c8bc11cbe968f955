/*
 * Stand-in for the OneHybrid (Fusion) hybrid SDK (outside SDK), under the obfuscated name its callers use (no
 * readable name is known): marks a hybrid module's method as callable from the page's JS under the given name.
 */
package com.didi.onehybrid.jsbridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface hundredtwentyfiveyeokfaj {
    String hundredtwentyfiveaeuumahzy();
}
