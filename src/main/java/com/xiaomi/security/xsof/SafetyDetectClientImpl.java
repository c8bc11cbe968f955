/*
 * Runs the client side of three detection requests, with API codes 10, 11 and 12, against a bound
 * service on a shared background HandlerThread. Each request method first rejects calls made on
 * the main thread and calls whose code is still pending, and answers the listener at once with
 * that status; otherwise it wraps the parameters, listener and response in a DetectTask and passes
 * it to enqueue. enqueue posts message 1 to bind and parks the task in pendingQueue while no
 * binder is held; after connecting, the parked tasks are replayed as messages whose what is the
 * API code. The handler moves each task into handlingTasks and calls the service with a result
 * callback, which later completes the listener and frees the code in pendingRequests. Every
 * message except 2 restarts a 30-second timer for message 2, which unbinds, drops the handler and
 * fails queued and in-flight tasks with 1004. pendingQueue and handlingTasks are changed only
 * while holding the SafetyDetectClientImpl class lock.
 */
package com.xiaomi.security.xsof;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.xiaomi.security.xsof.common.SecurityServiceVersions;
import com.xiaomi.security.xsof.common.api.MiSafetyDetectApi;
import com.xiaomi.security.xsof.internal.BackgroundThreadHolder;
import com.xiaomi.security.xsof.internal.ServiceConnectionCache;
import com.xiaomi.security.xsof.internal.StatusCode;
import com.xiaomi.security.xsof.internal.safetydetect.RiskAppResultImpl;
import com.xiaomi.security.xsof.internal.safetydetect.SimulatedTouchResultImpl;
import com.xiaomi.security.xsof.internal.safetydetect.TrustDeviceStatusResultImpl;
import com.xiaomi.security.xsof.safetydetect.MiSafetyDetectClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SafetyDetectClientImpl extends MiSafetyDetectClient {

    /**
     * Static map from API code to TRUE while a request with that code is outstanding. It is shared
     * by every client instance, so one pending code-11 call blocks code 11 on all of them until a
     * callback, binder death or teardown removes or clears the entry.
     */
    public static final HashMap<Integer, Boolean> pendingRequests = new HashMap<Integer, Boolean>();

    public final ClientConfig config;
    public final Context context;
    /**
     * Binder interface to the detection service. It is null until onServiceConnected and is reset
     * to null on disconnect, binder death or teardown. enqueue checks it to decide between parking
     * a task and posting it.
     */
    public IMiSafetyDetectServer service;
    /**
     * Set once bindService succeeds or the service connects, and cleared on disconnect or
     * teardown. Message 1 checks it to avoid binding twice.
     */
    public boolean bound;
    /**
     * Created lazily by enqueue on the shared background looper. Teardown sets it back to null, so
     * the next enqueue builds a new one.
     */
    public ClientHandler handler;

    /**
     * Tasks that arrived while no service binder was held. flushPendingQueue replays them on
     * connect; binder death fails them with 1001 and teardown with 1004.
     */
    public final ArrayList<DetectTask> pendingQueue = new ArrayList<DetectTask>();
    /**
     * Tasks already sent to the service and still waiting for a callback. Each callback removes
     * its own task, and endHandlingTasks fails the rest with 1004.
     */
    public final ArrayList<DetectTask> handlingTasks = new ArrayList<DetectTask>();

    /**
     * A single ServiceConnection is reused for every bind and unbind, and it also serves as its
     * own key in ServiceConnectionCache.
     */
    public final ServiceConnectionImpl connection;

    /**
     * Builds the JSON identity string sent with every service call: PACKAGE_NAME comes from the
     * running context, and APP_KEY and APP_ID come from the appKey and appId stored by init. An
     * exception stops the filling and returns whatever was already put.
     */
    public static String buildClientInfo(SafetyDetectClientImpl impl) {
        String packageName;
        String appKey;
        String appId;
        JSONObject json = new JSONObject();
        try {
            packageName = impl.context.getPackageName();
            appKey = impl.config.signature;
            appId = impl.config.packageName;
            json.put("PACKAGE_NAME", packageName);
            json.put("APP_KEY", appKey);
            json.put("APP_ID", appId);
        } catch (Exception e) {
        }
        return json.toString();
    }

    /**
     * Only stores the context and creates the connection and an empty config. No binding happens
     * until the first task is enqueued.
     */
    public SafetyDetectClientImpl(Context context) {
        this.connection = new ServiceConnectionImpl();
        this.context = context;
        this.config = new ClientConfig();
    }

    /**
     * Stores appId and appKey in config for buildClientInfo. Every exception in the method is
     * swallowed, so init never throws, and the two fields stay set even if a later lookup fails.
     */
    @Override
    public final void init(String appId, String appKey) {
        try {
            ClientConfig config = this.config;
            config.packageName = appId;
            config.signature = appKey;

            Pair<Integer, Integer> versions = SecurityServiceVersions.getServiceVersions(this.context);
            versions.first.intValue();
            versions.second.intValue();

            PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 128);
            if (packageInfo.applicationInfo.metaData.containsKey("com.xiaomi.security.xsof.client.version")) {
                packageInfo.applicationInfo.metaData.getInt("com.xiaomi.security.xsof.client.version");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Request with API code 11, sent to the service's registerCallback and answered through
     * TrustDeviceCallback. If the check refuses, the listener is completed right away with a null
     * app list and the refusal status.
     */
    @Override
    public final void getRiskApps(OnCompleteListener<MiSafetyDetectApi.RiskAppResponse> onCompleteListener) {
        boolean z;
        // This returns before checkRequestAllowed runs, so a null listener never reserves code 11.
        if (onCompleteListener == null) {
            return;
        }
        // On OK this call also marks code 11 as pending; the mark stays until the callback or a
        // teardown path removes it.
        StatusCode stateCode = checkRequestAllowed(11);
        MiSafetyDetectApi.RiskAppResponse riskApp = new MiSafetyDetectApi.RiskAppResponse();
        if (stateCode.code == 0) {
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            riskApp.setResult(new RiskAppResultImpl(null, stateCode));
            onCompleteListener.onComplete(riskApp);
        } else {
            enqueue(new DetectTask(11, null, onCompleteListener, riskApp));
        }
    }

    /**
     * Request with API code 12. It has the same gating as getRiskApps, then passes timeInterval to
     * the service's reportAppInfo and is answered through SimulatedTouchCallback.
     */
    @Override
    public final void getSimulatedTouchDetectResult(long timeInterval, OnCompleteListener<MiSafetyDetectApi.SimulatedTouchResponse> onCompleteListener) {
        boolean z;
        if (onCompleteListener == null) {
            return;
        }
        StatusCode stateCode = checkRequestAllowed(12);
        MiSafetyDetectApi.SimulatedTouchResponse touchResponse = new MiSafetyDetectApi.SimulatedTouchResponse();
        if (stateCode.code == 0) {
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            touchResponse.setResult(new SimulatedTouchResultImpl(null, stateCode));
            onCompleteListener.onComplete(touchResponse);
            return;
        }
        // The handler later reads timeInterval with getLong; if the key is missing, that read
        // throws and the task is completed with 1000.
        JSONObject json = new JSONObject();
        try {
            json.put("timeInterval", timeInterval);
        } catch (JSONException e) {
        }
        enqueue(new DetectTask(12, json, onCompleteListener, touchResponse));
    }

    /**
     * Request with API code 10. It passes dataType and challenge to the service's startDetect and
     * is answered through RiskAppCallback with a TrustDeviceStatusResultImpl.
     */
    @Override
    public final void getTrustDeviceStatus(int type, String nonce, OnCompleteListener<MiSafetyDetectApi.TrustDeviceStatusResponse> onCompleteListener) {
        boolean z;
        if (onCompleteListener == null) {
            return;
        }
        StatusCode stateCode = checkRequestAllowed(10);
        MiSafetyDetectApi.TrustDeviceStatusResponse statusResponse = new MiSafetyDetectApi.TrustDeviceStatusResponse();
        if (stateCode.code == 0) {
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            statusResponse.setResult(new TrustDeviceStatusResultImpl(null, stateCode));
            onCompleteListener.onComplete(statusResponse);
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("dataType", type);
            // A null nonce makes JSONObject.put remove the key. The handler's
            // getString("challenge") then throws, and the task completes with 1000.
            json.put("challenge", nonce);
        } catch (JSONException e) {
        }
        enqueue(new DetectTask(10, json, onCompleteListener, statusResponse));
    }

    /**
     * Shorthand that fixes the data type at 2.
     */
    @Override
    public final void getTrustDeviceStatus(String str, final OnCompleteListener<MiSafetyDetectApi.TrustDeviceStatusResponse> onCompleteListener) {
        getTrustDeviceStatus(2, str, onCompleteListener);
    }

    /**
     * Returns MAIN_THREAD_CALL when called on the main looper's thread and PREVIOUS_CALL_PENDING
     * when callCode is already marked. Otherwise it marks the code and returns OK. For example, a
     * second getRiskApps before the first has been answered gets PREVIOUS_CALL_PENDING, while a
     * code-10 call made at the same time is still accepted.
     */
    public static StatusCode checkRequestAllowed(int callCode) {
        boolean z;
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            return StatusCode.MAIN_THREAD_CALL;
        }
        Boolean value = Boolean.TRUE;
        if (value.equals(pendingRequests.get(Integer.valueOf(callCode)))) {
            return StatusCode.PREVIOUS_CALL_PENDING;
        }
        pendingRequests.put(Integer.valueOf(callCode), value);
        return StatusCode.OK;
    }

    /**
     * Turns the service's JSON array into a RiskAppResultImpl whose status is riskState. Entries
     * with an empty or missing packageName or signaturesMd5 are skipped, and a missing type
     * becomes -1. For example, [{"packageName":"a","signaturesMd5":"b"},{"packageName":"c"}]
     * yields one RiskAppInfo(a, b, -1). A null string gives an empty list, and malformed JSON
     * keeps only the entries parsed before the error.
     */
    public static RiskAppResultImpl parseAppList(SafetyDetectClientImpl impl, String apps, int riskState) {
        ArrayList appsList = new ArrayList();
        if (apps != null) {
            try {
                JSONArray array = new JSONArray(apps);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    int value = obj.optInt("type", -1);
                    String packageName = obj.optString("packageName", "");
                    String md5 = obj.optString("signaturesMd5", "");
                    if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(md5)) {
                        RiskAppInfo riskAppInfo = new RiskAppInfo(packageName, md5, value);
                        appsList.add(riskAppInfo);
                    }
                }
            } catch (Exception e) {
            }
        }
        return new RiskAppResultImpl(appsList, new StatusCode(riskState));
    }

    /**
     * Routes a task toward the service under the class lock. On first use it starts the shared
     * MI_SAFETY_DETECT HandlerThread and builds the handler on that thread's looper. It then
     * either parks the task and asks for a bind, or posts the task straight to the handler.
     */
    public final void enqueue(DetectTask task) {
        try {
            synchronized (SafetyDetectClientImpl.class) {
                if (this.handler == null) {
                    BackgroundThreadHolder holder;
                    synchronized (BackgroundThreadHolder.class) {
                        holder = BackgroundThreadHolder.instance;
                    }
                    try {
                        synchronized (holder) {
                            if (holder.thread == null) {
                                holder.thread = new HandlerThread("MI_SAFETY_DETECT");
                            }
                            if (!holder.thread.isAlive()) {
                                holder.thread.start();
                            }
                        }
                    } catch (Exception e) {
                    }
                    // HandlerThread.getLooper blocks until the started thread has prepared its
                    // looper, so the handler is never built on a null looper once the thread is
                    // alive.
                    Looper looper = holder.thread.getLooper();
                    this.handler = new ClientHandler(looper);
                }

                if (this.service == null) {
                    // Message 1 binds, and the handler only logs when a bind has already
                    // succeeded, so repeated requests before the connection arrives do not bind
                    // twice.
                    this.handler.sendEmptyMessage(1);
                    synchronized (SafetyDetectClientImpl.class) {
                        // The task waits here until onServiceConnected sets the binder and calls
                        // flushPendingQueue.
                        this.pendingQueue.add(task);
                    }
                    return;
                } else {
                    Message msg = Message.obtain();
                    // The what field carries the API code, so handleMessage dispatches the task to
                    // the matching service call.
                    msg.what = task.apiCode;
                    msg.obj = task;
                    this.handler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Connection callbacks for the detection service. On connect they store the binder interface
     * and replay parked tasks; on disconnect and binder death they clear it.
     */
    private final class ServiceConnectionImpl implements ServiceConnection {

        /**
         * Re-sends each parked task through enqueue. This runs after service is set, so enqueue
         * posts the tasks as API messages instead of parking them again; the queue is then
         * emptied.
         */
        public final void flushPendingQueue() {
            synchronized (SafetyDetectClientImpl.class) {
                Iterator<DetectTask> it = SafetyDetectClientImpl.this.pendingQueue.iterator();
                while (it.hasNext()) {
                    DetectTask task = it.next();
                    SafetyDetectClientImpl.this.enqueue(task);
                }
                SafetyDetectClientImpl.this.pendingQueue.clear();
            }
        }

        /**
         * Resolves the binder to an in-process IMiSafetyDetectServer when one is available and
         * otherwise wraps it in the Proxy. It then flushes parked tasks, restarts the idle timer
         * and links to binder death. bound is set first, and any later error is only logged.
         */
        @Override
        public final void onServiceConnected(ComponentName className, IBinder service) {
            IMiSafetyDetectServer detectServer;
            SafetyDetectClientImpl.this.bound = true;
            int i = IMiSafetyDetectServer.Stub.DEFAULT_CODE;
            SafetyDetectClientImpl client = SafetyDetectClientImpl.this;
            if (service == null) {
                detectServer = null;
            } else {
                // queryLocalInterface returns an object only when the service lives in this
                // process; in every other case calls go through the Proxy.
                IInterface queryLocalInterface = service.queryLocalInterface("com.xiaomi.security.xsof.IMiSafetyDetectServer");
                if (queryLocalInterface != null && (queryLocalInterface instanceof IMiSafetyDetectServer)) {
                    detectServer = (IMiSafetyDetectServer) queryLocalInterface;
                } else {
                    detectServer = new IMiSafetyDetectServer.Stub.Proxy(service);
                }
            }
            client.service = detectServer;

            try {
                flushPendingQueue();
                if (SafetyDetectClientImpl.this.handler != null) {
                    SafetyDetectClientImpl.this.handler.removeMessages(2);
                    // Restarts the idle timeout, so teardown message 2 fires 30000 ms after the
                    // most recent activity.
                    SafetyDetectClientImpl.this.handler.sendEmptyMessageDelayed(2, 30000);
                }
                // When the remote process dies, onBinderDied runs and fails the work that was
                // waiting on it.
                service.linkToDeath(this::onBinderDied, 0);
            } catch (Exception e) {
                Log.e("MiSafetyDetectClientImpl", "onServiceConnected: " + e);
            }
        }

        /**
         * Only the binder and the bound flag are dropped here. Queued and in-flight tasks are
         * completed later, either by binder death or by idle teardown.
         */
        @Override
        public final void onServiceDisconnected(ComponentName name) {
            SafetyDetectClientImpl.this.bound = false;
            SafetyDetectClientImpl.this.service = null;
        }

        /**
         * Fails parked tasks with 1001 and forgets every reserved API code, so new requests are
         * accepted again. It then fails in-flight tasks with 1004 through endHandlingTasks.
         */
        public final void onBinderDied() {
            SafetyDetectClientImpl.this.bound = false;
            SafetyDetectClientImpl.this.service = null;
            synchronized (SafetyDetectClientImpl.class) {
                Iterator<DetectTask> it = SafetyDetectClientImpl.this.pendingQueue.iterator();
                while (it.hasNext()) {
                    DetectTask task = it.next();
                    task.complete(1001);
                }
                SafetyDetectClientImpl.pendingRequests.clear();
                SafetyDetectClientImpl.this.pendingQueue.clear();
            }
            endHandlingTasks(SafetyDetectClientImpl.this);
        }
    }

    /**
     * Completes every in-flight task with 1004 and nulls its callback. A late service answer for
     * such a task then skips the listener but still frees its code in pendingRequests.
     */
    public static void endHandlingTasks(SafetyDetectClientImpl impl) {
        synchronized (SafetyDetectClientImpl.class) {
            if (!impl.handlingTasks.isEmpty()) {
                Log.w("MiSafetyDetectClientImpl", "endHandlingTasks");
                Iterator<DetectTask> it = impl.handlingTasks.iterator();
                while (it.hasNext()) {
                    DetectTask task = it.next();
                    task.complete(1004);
                    task.callback = null;
                }
                impl.handlingTasks.clear();
            }
        }
    }

    /**
     * Runs on the background looper and dispatches messages: 1 binds, 2 tears down after
     * inactivity, and 10 to 12 send a task to the service.
     */
    public final class ClientHandler extends Handler {
        // Enclosing client, reached by the result callbacks.
        public final SafetyDetectClientImpl outer = SafetyDetectClientImpl.this;

        public ClientHandler(Looper looper) {
            super(looper);
        }

        /**
         * Every message except 2 pushes the 30-second teardown back, so the service stays bound
         * while requests keep arriving and is released 30 s after the last one.
         */
        @Override
        public final void handleMessage(Message msg) {
            DetectTask task;
            int type = msg.what;
            if (type != 2) {
                if (SafetyDetectClientImpl.this.handler != null) {
                    SafetyDetectClientImpl.this.handler.removeMessages(2);
                    SafetyDetectClientImpl.this.handler.sendEmptyMessageDelayed(2, 30000);
                }
            }
            if (type != 1) {
                if (type != 2) {
                    switch (type) {
                        case 10:
                        case 11:
                        case 12:
                            // If the binder vanished between enqueue and now, or a service call
                            // throws (for example on missing params), the task is completed with
                            // 1000 instead.
                            task = (DetectTask) msg.obj;
                            if (SafetyDetectClientImpl.this.service != null) {
                                synchronized (SafetyDetectClientImpl.class) {
                                    // The task is recorded before the remote call so that
                                    // endHandlingTasks can fail it if the service goes away before
                                    // the callback arrives.
                                    SafetyDetectClientImpl.this.handlingTasks.add(task);
                                }
                                try {
                                    switch (task.apiCode) {
                                        case 10:
                                            int dataType = task.params.getInt("dataType");
                                            String challenge = task.params.getString("challenge");
                                            // From here the callback removes the task and frees
                                            // the code. Returning early skips the 1000 completion
                                            // below.
                                            SafetyDetectClientImpl.this.service.startDetect(SafetyDetectClientImpl.buildClientInfo(SafetyDetectClientImpl.this), challenge, dataType, new RiskAppCallback(this, task));
                                            return;
                                        case 11:
                                            SafetyDetectClientImpl.this.service.registerCallback(SafetyDetectClientImpl.buildClientInfo(SafetyDetectClientImpl.this), new TrustDeviceCallback(this, task));
                                            return;
                                        case 12:
                                            SafetyDetectClientImpl.this.service.reportAppInfo(SafetyDetectClientImpl.buildClientInfo(SafetyDetectClientImpl.this), task.params.getLong("timeInterval"), new SimulatedTouchCallback(this, task));
                                            return;
                                        default:
                                            return;
                                    }
                                } catch (Exception e) {
                                }
                            }
                            task.complete(1000);
                            return;
                        default:
                            return;
                    }
                } else {
                    // Idle teardown. It unbinds through the connection recorded in
                    // ServiceConnectionCache, or through this one if none is recorded, then drops
                    // the binder and handler, fails parked and in-flight tasks with 1004, and
                    // clears every reserved code.
                    SafetyDetectClientImpl.this.bound = false;
                    try {
                        if (SafetyDetectClientImpl.this.service != null) {
                            // Double-checked lazy creation of the shared cache, under its lock.
                            if (ServiceConnectionCache.instance == null) {
                                synchronized (ServiceConnectionCache.lock) {
                                    if (ServiceConnectionCache.instance == null) {
                                        ServiceConnectionCache.instance = new ServiceConnectionCache();
                                    }
                                }
                            }
                            ServiceConnectionCache cache = ServiceConnectionCache.instance;
                            Context context = SafetyDetectClientImpl.this.context;
                            ServiceConnection connection = SafetyDetectClientImpl.this.connection;
                            if (!cache.connections.containsKey(connection)) {
                                context.unbindService(connection);
                            } else {
                                try {
                                    ServiceConnection registered = cache.connections.get(connection);
                                    try {
                                        context.unbindService(registered);
                                    } catch (Exception e) {
                                    }
                                } finally {
                                    // The cache entry is removed even if unbinding threw, so the
                                    // next bind can register the connection again.
                                    cache.connections.remove(connection);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                    SafetyDetectClientImpl.this.service = null;
                    if (SafetyDetectClientImpl.this.handler != null) {
                        // Clears every queued message, including posted API tasks that have not
                        // been handled yet. Nulling the handler makes the next enqueue build a new
                        // one on the same background thread.
                        SafetyDetectClientImpl.this.handler.removeCallbacksAndMessages(null);
                        SafetyDetectClientImpl.this.handler = null;
                    }
                    synchronized (SafetyDetectClientImpl.class) {
                        Iterator<DetectTask> it = SafetyDetectClientImpl.this.pendingQueue.iterator();
                        while (it.hasNext()) {
                            DetectTask t = it.next();
                            t.complete(1004);
                        }
                        SafetyDetectClientImpl.this.pendingQueue.clear();
                        SafetyDetectClientImpl.pendingRequests.clear();
                    }
                    SafetyDetectClientImpl.endHandlingTasks(SafetyDetectClientImpl.this);
                    return;
                }
            }
            // Bind path for message 1. It is skipped once bindService has succeeded or the service
            // has connected.
            if (SafetyDetectClientImpl.this.bound) {
                Log.i("MiSafetyDetectClientImpl", "Already bound.");
                return;
            }
            boolean success = false;
            try {
                Intent intent = new Intent("com.xiaomi.security.xsof.SAFETY_DETECT_SERVICE");
                // Setting the package makes the intent explicit, which bindService requires.
                intent.setPackage("com.miui.securitycenter");
                if (ServiceConnectionCache.instance == null) {
                    synchronized (ServiceConnectionCache.lock) {
                        if (ServiceConnectionCache.instance == null) {
                            ServiceConnectionCache.instance = new ServiceConnectionCache();
                        }
                    }
                }
                ServiceConnectionCache cache = ServiceConnectionCache.instance;
                Context context = SafetyDetectClientImpl.this.context;
                ServiceConnection connection = SafetyDetectClientImpl.this.connection;
                // Records this connection in the shared cache. A different object already stored
                // under the same key only triggers a warning.
                ServiceConnection previous = cache.connections.putIfAbsent(connection, connection);
                if (previous != null && connection != previous) {
                    Log.w("ConnectionSupervisor", String.format("Duplicate binding with the same ServiceConnection: %s, %s.", connection, intent.getAction()));
                }
                try {
                    // Flag 1 is Context.BIND_AUTO_CREATE, which starts the service if it is not
                    // running. A false return or an exception leaves success false.
                    success = context.bindService(intent, connection, 1);
                } catch (Exception e) {
                }
                // A failed bind is forgotten so a later attempt can register again.
                if (!success) {
                    cache.connections.remove(connection, connection);
                }
                // bound turns true as soon as the bind is accepted, before onServiceConnected, so
                // another message 1 in the meantime does not bind again.
                SafetyDetectClientImpl.this.bound = success;
            } catch (Exception e) {
                Log.e("MiSafetyDetectClientImpl", "bind service error: " + e);
                SafetyDetectClientImpl.this.bound = false;
                SafetyDetectClientImpl.this.service = null;
            }
        }
    }
}
