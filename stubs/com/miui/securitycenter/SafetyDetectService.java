/*
 * Stand-in for the MIUI security center's safety detect service (com.miui.securitycenter, a device service outside
 * this app): bound with the action com.xiaomi.security.xsof.SAFETY_DETECT_SERVICE, it answers the three detect calls
 * of the xsof client over its binder. Trust device: a token made of the caller's challenge and the device model;
 * risk apps: the installed apps that may draw over others or drive other apps (overlay / accessibility), with the
 * MD5 of their signature; simulated touch: this stand-in sees no input events and says none were simulated.
 */
package com.miui.securitycenter;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Base64;

import com.xiaomi.security.xsof.DetectCallback;
import com.xiaomi.security.xsof.IMiSafetyDetectServer;
import com.xiaomi.security.xsof.RiskAppCallback;
import com.xiaomi.security.xsof.SimulatedTouchCallback;
import com.xiaomi.security.xsof.TrustDeviceCallback;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SafetyDetectService extends Service {
    public static final String DESCRIPTOR = "com.xiaomi.security.xsof.IMiSafetyDetectServer";
    public static final int RISK_TYPE_OVERLAY = 1;
    public static final int RISK_TYPE_ACCESSIBILITY = 2;

    private final Server server = new Server();

    @Override
    public IBinder onBind(Intent intent) {
        return server;
    }

    public IBinder getBinder() {
        return server;
    }

    final class Server extends IMiSafetyDetectServer.Stub {
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void startDetect(String clientInfo, String nonce, int dataType, RiskAppCallback callback) {
            answerLocal(callback, trustToken(clientInfo, nonce, dataType), 0);
        }

        @Override
        public void registerCallback(String clientInfo, TrustDeviceCallback callback) {
            answerLocal(callback, riskApps(), 0);
        }

        @Override
        public void reportAppInfo(String clientInfo, long timeInterval, SimulatedTouchCallback callback) {
            answerLocal(callback, simulatedTouch(timeInterval), 0);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String result;
            switch (code - DEFAULT_CODE) {
                case 1: {
                    data.enforceInterface(DESCRIPTOR);
                    String clientInfo = data.readString();
                    String nonce = data.readString();
                    int dataType = data.readInt();
                    IBinder callback = data.readStrongBinder();
                    result = trustToken(clientInfo, nonce, dataType);
                    reply.writeNoException();
                    answer(callback, result, 0);
                    return true;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    data.readString();
                    IBinder callback = data.readStrongBinder();
                    result = riskApps();
                    reply.writeNoException();
                    answer(callback, result, 0);
                    return true;
                }
                case 3: {
                    data.enforceInterface(DESCRIPTOR);
                    data.readString();
                    long timeInterval = data.readLong();
                    IBinder callback = data.readStrongBinder();
                    result = simulatedTouch(timeInterval);
                    reply.writeNoException();
                    answer(callback, result, 0);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    private static void answerLocal(DetectCallback callback, String result, int code) {
        try {
            callback.onResult(result, code);
        } catch (RemoteException ignored) {
        }
    }

    private static void answer(IBinder callback, String result, int code) {
        if (callback == null) {
            return;
        }
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(DetectCallback.DESCRIPTOR);
            data.writeString(result);
            data.writeInt(code);
            callback.transact(DetectCallback.DetectCallbackStub.TRANSACTION_ON_RESULT, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException ignored) {
        } finally {
            data.recycle();
        }
    }

    private String trustToken(String clientInfo, String nonce, int dataType) {
        try {
            JSONObject token = new JSONObject();
            token.put("challenge", nonce);
            token.put("dataType", dataType);
            JSONObject client = new JSONObject(clientInfo);
            token.put("client", client.optString("PACKAGE_NAME"));
            token.put("appId", client.optString("APP_ID"));
            token.put("model", Build.MODEL);
            token.put("timestamp", System.currentTimeMillis());
            return Base64.encodeToString(token.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    private String riskApps() {
        JSONArray apps = new JSONArray();
        PackageManager pm = getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(
                PackageManager.GET_PERMISSIONS | PackageManager.GET_SIGNATURES);
        for (PackageInfo info : packages) {
            int type = riskType(info);
            if (type == 0) {
                continue;
            }
            try {
                JSONObject app = new JSONObject();
                app.put("packageName", info.packageName);
                app.put("signaturesMd5", signatureMd5(info));
                app.put("type", type);
                apps.put(app);
            } catch (Exception ignored) {
            }
        }
        return apps.toString();
    }

    private static int riskType(PackageInfo info) {
        if (info.requestedPermissions == null) {
            return 0;
        }
        for (String permission : info.requestedPermissions) {
            if ("android.permission.BIND_ACCESSIBILITY_SERVICE".equals(permission)) {
                return RISK_TYPE_ACCESSIBILITY;
            }
        }
        for (String permission : info.requestedPermissions) {
            if ("android.permission.SYSTEM_ALERT_WINDOW".equals(permission)) {
                return RISK_TYPE_OVERLAY;
            }
        }
        return 0;
    }

    private static String signatureMd5(PackageInfo info) throws Exception {
        if (info.signatures == null || info.signatures.length == 0) {
            return "";
        }
        byte[] digest = MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray());
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }

    private static String simulatedTouch(long timeInterval) {
        try {
            JSONObject result = new JSONObject();
            result.put("timeInterval", timeInterval);
            result.put("simulatedTouch", false);
            result.put("events", 0);
            return result.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
