/*
 * Wraps an object in a dynamic proxy so that each call through the listed interfaces runs on an
 * executor thread, while the caller blocks until the result is ready.
 */
package com.didichuxing.bigdata.dp.locsdk.recover;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class ExecutorInvocationHandler implements InvocationHandler {

    private final Object target;
    private final ExecutorService executor;

    private ExecutorInvocationHandler(Object target, ExecutorService executor) {
        this.target = target;
        this.executor = executor;
    }

    @SuppressWarnings("unchecked")
    public static <T> T create(
            Object target, ExecutorService executor, Class<?>... interfaces){
        // The proxy is defined in the target's class loader, and the target must implement every
        // listed interface, or the reflective call fails.
        return (T) Proxy.newProxyInstance(
                target.getClass().getClassLoader(),
                interfaces,
                new ExecutorInvocationHandler(target, executor));
    }

    @Override
    public Object invoke(Object proxy,final Method method,final Object[] args) throws Throwable {
        // Proxy calls to equals, hashCode and toString also come here and run on the executor.
        Future<Object> submit = executor.submit(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    return method.invoke(target, args);
                } catch (Exception e) {
                    throw new RuntimeException("Method execution failed", e);
                }
            }
        });

        // A failure arrives as an ExecutionException, which the proxy rethrows wrapped in an
        // UndeclaredThrowableException unless the interface method declares it.
        return submit.get();
    }
}
