/*
 * Builds one RPC service factory from the Context passed to the constructor, which rejects a null
 * Context, and hands out services from it. createService wraps a newly created service in a
 * dynamic proxy, getService looks a client up by name, and getContext reads the context back
 * through the factory.
 */
package com.sdk.poibase;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Proxy;

/**
 * 基类Model
 */
public class BaseModel {

    protected com.didichuxing.foundation.rpc.RpcServiceFactory rpcClient = null;

    public BaseModel(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("baseModel:context空");
        }
        rpcClient = new com.didichuxing.foundation.rpc.RpcServiceFactory(context);
    }

    /**
     * getInterfaces lists only the interfaces that the service's runtime class declares itself, so
     * T must be one of them for the unchecked cast to hold. Every call on the proxy goes to the
     * handler that wraps the service.
     */
    public <T extends com.didichuxing.foundation.rpc.RpcService> T createService(Class<T> serviceCls, String method) {
        com.didichuxing.foundation.rpc.RpcService service = rpcClient.newRpcService(serviceCls, method);
        // wrap the service in a dynamic proxy with the same interfaces
        RpcServiceInvocationHandler serviceHandler = new RpcServiceInvocationHandler(service);
        T serviceProxy = (T) Proxy.newProxyInstance(service.getClass().getClassLoader(),
                service.getClass().getInterfaces(),
                serviceHandler);
        return serviceProxy;
    }

    public <T extends com.didichuxing.foundation.rpc.RpcClient<? extends com.didichuxing.foundation.rpc.RpcRequest, ? extends com.didichuxing.foundation.rpc.RpcResponse>> T getService(String serviceName) {
        // A null or empty name returns null without asking the factory.
        if (!TextUtils.isEmpty(serviceName) && null != rpcClient) {
            return rpcClient.getRpcClient(serviceName);
        }
        return null;
    }

    public Context getContext() {
        return rpcClient == null ? null : rpcClient.getContext();
    }

}
