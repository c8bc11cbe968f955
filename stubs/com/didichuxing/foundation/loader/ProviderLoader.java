/*
 * Stand-in for the DiDi foundation provider loader (outside SDK): the same SPI loader under another package.
 */
package com.didichuxing.foundation.loader;

public class ProviderLoader<S> extends com.didichuxing.foundation.spi.ServiceLoader<S> {
    protected ProviderLoader(Class<S> service) {
        super(service, null);
    }

    public static <S> ProviderLoader<S> load(Class<S> service) {
        return new ProviderLoader<>(service);
    }
}
