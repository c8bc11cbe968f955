/*
 * Stand-in for the DiDi foundation SPI loader (outside SDK). Finds the providers that the app lists in
 * META-INF/services/<interface name> (src/main/resources), creates each once per load, and picks them by the
 * alias of their @ServiceProvider annotation.
 */
package com.didichuxing.foundation.spi;

import com.didichuxing.foundation.spi.annotation.ServiceProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ServiceLoader<S> implements Iterable<S> {
    private final List<S> providers = new ArrayList<>();

    protected ServiceLoader(Class<S> service, String alias) {
        for (S provider : java.util.ServiceLoader.load(service, service.getClassLoader())) {
            ServiceProvider annotation = provider.getClass().getAnnotation(ServiceProvider.class);
            if (alias == null || (annotation != null && alias.equals(annotation.alias()))) {
                providers.add(provider);
            }
        }
    }

    public static <S> ServiceLoader<S> load(Class<S> service) {
        return new ServiceLoader<>(service, null);
    }

    public static <S> ServiceLoader<S> load(Class<S> service, String alias) {
        return new ServiceLoader<>(service, alias);
    }

    /** The first provider, or null when the app registers none. */
    public S get() {
        return providers.isEmpty() ? null : providers.get(0);
    }

    @Override
    public Iterator<S> iterator() {
        return providers.iterator();
    }
}
