package com.sdk.poibase;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * BaseModel包装RpcService的代理：调用交给原service，记录调用的接口
 */
public class RpcServiceInvocationHandler implements InvocationHandler {
    private final Object service;

    public RpcServiceInvocationHandler(Object service) {
        this.service = service;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() != Object.class) {
            PoiBaseLog.info("RpcService", method.getDeclaringClass().getSimpleName() + "." + method.getName());
        }
        try {
            return method.invoke(service, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
