/*
 * Stand-in for the DiDi foundation RPC SDK (outside code): turns an annotated RpcService interface into HTTP
 * calls (a java.lang.reflect.Proxy that reads the annotations and hands the call on to OkHttp through
 * HttpRpcClient), and gives the shared "http" RpcClient.
 *
 * Per call: URL = base URL + @Path of the interface + @Path of the method; @Get parameters go into the query,
 * @BodyParameter/@Named parameters into a body map and an @Body parameter is the body itself, written by the
 * @Serialization class (default: form fields, or multipart for @ContentType("multipart/...")); the call is a
 * POST when the method has @Post or a body, else a GET. The response is read by the @Deserialization class
 * (default: Gson into the callback's type, or the text for Callback<String>/raw callbacks) and handed to the
 * RpcService.Callback parameter on the thread of its @TargetThread (default: main thread).
 */
package com.didichuxing.foundation.rpc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.foundation.codec.Deserializer;
import com.didichuxing.foundation.codec.StringDeserializer;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.net.http.HttpBody;
import com.didichuxing.foundation.net.http.HttpBodySerializer;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.net.http.MultipartSerializer;
import com.didichuxing.foundation.net.rpc.http.HttpRpc;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.net.rpc.http.annotation.ContentType;
import com.didichuxing.foundation.net.rpc.http.annotation.Post;
import com.didichuxing.foundation.net.rpc.http.FormSerializer;
import com.didichuxing.foundation.rpc.annotation.Body;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Get;
import com.didichuxing.foundation.rpc.annotation.HttpIntercept;
import com.didichuxing.foundation.rpc.annotation.Interceptor;
import com.didichuxing.foundation.rpc.annotation.Interceptors;
import com.didichuxing.foundation.rpc.annotation.Named;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Timeout;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class RpcServiceFactory {
    private static final HttpRpcClient HTTP_CLIENT = new HttpRpcClient();

    private final Context context;

    public RpcServiceFactory(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The client of the scheme ("http" or "https"), or null for another scheme. */
    @SuppressWarnings("unchecked")
    public <T extends RpcClient<?, ?>> T getRpcClient(String scheme) {
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return (T) HTTP_CLIENT;
        }
        return null;
    }

    public <T extends RpcService> T newRpcService(Class<T> service, String baseUrl) {
        return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new ServiceHandler(service, baseUrl)));
    }

    public <T extends RpcService> T create(Class<T> service, String baseUrl) {
        return newRpcService(service, baseUrl);
    }

    private static final class ServiceHandler implements InvocationHandler {
        private final Class<?> service;
        private final String baseUrl;

        ServiceHandler(Class<?> service, String baseUrl) {
            this.service = service;
            this.baseUrl = baseUrl;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            Map<String, Object> query = new LinkedHashMap<>();
            Map<String, Object> fields = new LinkedHashMap<>();
            Object body = null;
            RpcService.Callback<Object> callback = null;
            Type resultType = Object.class;
            ThreadType thread = ThreadType.MAIN;
            Class<?>[] parameterTypes = method.getParameterTypes();
            Annotation[][] parameterAnnotations = method.getParameterAnnotations();
            for (int i = 0; args != null && i < args.length; i++) {
                if (RpcService.Callback.class.isAssignableFrom(parameterTypes[i])) {
                    callback = cast(args[i]);
                    resultType = callbackType(method.getGenericParameterTypes()[i]);
                    for (Annotation a : parameterAnnotations[i]) {
                        if (a instanceof TargetThread) {
                            thread = ((TargetThread) a).value();
                        }
                    }
                    continue;
                }
                for (Annotation a : parameterAnnotations[i]) {
                    if (a instanceof BodyParameter) {
                        put(fields, ((BodyParameter) a).value(), args[i]);
                    } else if (a instanceof Named) {
                        put(fields, ((Named) a).value(), args[i]);
                    } else if (a instanceof Get) {
                        put(query, ((Get) a).value(), args[i]);
                    } else if (a instanceof QueryParameter) {
                        put(query, ((QueryParameter) a).value(), args[i]);
                    } else if (a instanceof Body) {
                        body = args[i];
                    }
                }
            }

            HttpUrl.Builder url = HttpUrl.get(join(join(baseUrl, path(service)), path(method))).newBuilder();
            for (Map.Entry<String, Object> entry : query.entrySet()) {
                url.addQueryParameter(entry.getKey(), text(entry.getValue()));
            }
            HttpRpcRequest.Builder request = new HttpRpcRequest.Builder().setUrl(url.build().toString());
            if (body != null || !fields.isEmpty() || method.isAnnotationPresent(Post.class)) {
                request.setMethod(HttpMethod.POST, serializer(method).serialize(body != null ? body : fields));
            }

            HttpRpcClient.Builder client = HTTP_CLIENT.newBuilder();
            Timeout timeout = annotation(method, Timeout.class);
            if (timeout != null) {
                client.setConnectTimeout(timeout.value()).setReadTimeout(timeout.value());
            }
            for (AnnotatedElement element : new AnnotatedElement[]{service, method}) {
                addInterceptors(client, element);
            }
            HttpRpc rpc = client.build().newRpc(request.build());
            rpc.enqueue(new ResponseHandler(callback, deserializer(method, resultType), thread));
            return method.getReturnType() == void.class ? null : rpc;
        }

        @SuppressWarnings("unchecked")
        private static <T> T cast(Object value) {
            return (T) value;
        }

        private static void put(Map<String, Object> map, String name, Object value) {
            if (name.isEmpty() && value instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    if (entry.getValue() != null) {
                        map.put(String.valueOf(entry.getKey()), entry.getValue());
                    }
                }
            } else if (value != null) {
                map.put(name, value);
            }
        }

        private static String text(Object value) {
            boolean plain = value instanceof CharSequence || value instanceof Number || value instanceof Boolean;
            return plain ? String.valueOf(value) : new Gson().toJson(value);
        }

        private static String path(AnnotatedElement element) {
            Path path = element.getAnnotation(Path.class);
            return path == null ? "" : path.value();
        }

        private static String join(String base, String path) {
            if (path.isEmpty()) {
                return base;
            }
            if (base.endsWith("/") && path.startsWith("/")) {
                return base + path.substring(1);
            }
            return base.endsWith("/") || path.startsWith("/") ? base + path : base + "/" + path;
        }

        /** The method's annotation, else the interface's. */
        private <A extends Annotation> A annotation(Method method, Class<A> type) {
            A annotation = method.getAnnotation(type);
            return annotation != null ? annotation : service.getAnnotation(type);
        }

        private HttpBodySerializer<Object> serializer(Method method) throws ReflectiveOperationException {
            Serialization serialization = annotation(method, Serialization.class);
            if (serialization != null) {
                return cast(serialization.value().getDeclaredConstructor().newInstance());
            }
            ContentType contentType = method.getAnnotation(ContentType.class);
            if (contentType != null && contentType.value().startsWith("multipart/")) {
                return cast(new MultipartSerializer());
            }
            return cast(new FormSerializer());
        }

        private Deserializer<Object> deserializer(Method method, Type type) throws ReflectiveOperationException {
            Deserialization deserialization = annotation(method, Deserialization.class);
            boolean text = type == String.class || type == Object.class;
            if (deserialization == null || text && deserialization.value() == GsonDeserializer.class) {
                return cast(text ? new StringDeserializer() : new GsonDeserializer<>(type));
            }
            try {
                return cast(deserialization.value().getDeclaredConstructor(Type.class).newInstance(type));
            } catch (NoSuchMethodException e) {
                return cast(deserialization.value().getDeclaredConstructor().newInstance());
            }
        }

        private static void addInterceptors(HttpRpcClient.Builder client, AnnotatedElement element)
                throws ReflectiveOperationException {
            Interceptor interceptor = element.getAnnotation(Interceptor.class);
            Interceptors interceptors = element.getAnnotation(Interceptors.class);
            HttpIntercept httpIntercept = element.getAnnotation(HttpIntercept.class);
            for (Class<?>[] classes : new Class<?>[][]{
                    interceptor == null ? null : interceptor.value(),
                    interceptors == null ? null : interceptors.value(),
                    httpIntercept == null ? null : httpIntercept.value()}) {
                for (int i = 0; classes != null && i < classes.length; i++) {
                    Object instance = classes[i].getDeclaredConstructor().newInstance();
                    if (!(instance instanceof okhttp3.Interceptor)) {
                        throw new IllegalArgumentException(classes[i].getName() + " is not an okhttp3.Interceptor");
                    }
                    client.addInterceptor((okhttp3.Interceptor) instance);
                }
            }
        }

        /** T of the callback parameter's type (RpcService.Callback<T>, or a generic sub-type of it). */
        private static Type callbackType(Type parameterType) {
            if (!(parameterType instanceof ParameterizedType)) {
                return Object.class;
            }
            ParameterizedType parameterized = (ParameterizedType) parameterType;
            Class<?> raw = (Class<?>) parameterized.getRawType();
            if (raw == RpcService.Callback.class) {
                return concrete(parameterized.getActualTypeArguments()[0]);
            }
            Type[] supertypes = raw.getGenericInterfaces();
            Type[] all = new Type[supertypes.length + 1];
            System.arraycopy(supertypes, 0, all, 0, supertypes.length);
            all[supertypes.length] = raw.getGenericSuperclass();
            for (Type supertype : all) {
                if (supertype instanceof ParameterizedType
                        && RpcService.Callback.class.isAssignableFrom((Class<?>) ((ParameterizedType) supertype).getRawType())) {
                    Type argument = ((ParameterizedType) supertype).getActualTypeArguments()[0];
                    TypeVariable<?>[] variables = raw.getTypeParameters();
                    for (int i = 0; i < variables.length; i++) {
                        if (variables[i].equals(argument)) {
                            return concrete(parameterized.getActualTypeArguments()[i]);
                        }
                    }
                    return concrete(argument);
                }
            }
            return Object.class;
        }

        private static Type concrete(Type type) {
            if (type instanceof WildcardType) {
                return concrete(((WildcardType) type).getUpperBounds()[0]);
            }
            return type instanceof TypeVariable ? Object.class : type;
        }
    }

    /** Reads the HTTP response and calls the RPC callback on its thread. */
    private static final class ResponseHandler implements HttpRpc.Callback<HttpRpcRequest, HttpRpcResponse> {
        private final RpcService.Callback<Object> callback;
        private final Deserializer<Object> deserializer;
        private final ThreadType thread;

        ResponseHandler(RpcService.Callback<Object> callback, Deserializer<Object> deserializer, ThreadType thread) {
            this.callback = callback;
            this.deserializer = deserializer;
            this.thread = thread;
        }

        @Override
        public void onSuccess(HttpRpcResponse response) {
            if (!response.isSuccessful()) {
                response.getEntity().close();
                onFailure(null, new IOException("HTTP " + response.getStatus() + " " + response.getReason()));
                return;
            }
            try {
                final Object result = deserializer.deserialize(response.getEntity().getContent());
                deliver(() -> callback.onSuccess(result));
            } catch (IOException e) {
                onFailure(null, e);
            } finally {
                response.getEntity().close();
            }
        }

        @Override
        public void onFailure(HttpRpcRequest request, final IOException e) {
            deliver(() -> callback.onFailure(e));
        }

        private void deliver(Runnable runnable) {
            if (callback == null) {
                return;
            }
            if (thread == ThreadType.MAIN) {
                new Handler(Looper.getMainLooper()).post(runnable);
            } else {
                runnable.run();
            }
        }
    }
}
