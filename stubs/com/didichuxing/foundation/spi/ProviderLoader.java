/*
 * Stand-in for the DiDi foundation SPI loader (outside SDK): the name its callers use for ServiceLoader.
 */
package com.didichuxing.foundation.spi;

public class ProviderLoader<S> extends ServiceLoader<S> {
    protected ProviderLoader(Class<S> service, String alias) {
        super(service, alias);
    }

    public static <S> ProviderLoader<S> load(Class<S> service) {
        return new ProviderLoader<>(service, null);
    }
}
