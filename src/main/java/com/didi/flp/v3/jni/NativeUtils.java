/*
 * Bridges calls from native code into Java for logging, fused location results, tracking events
 * and feature-toggle lookups. A fused DLocation from the native side goes through
 * notifyFuseLocFromNative. That method stamps it with the current elapsed-realtime and wall-clock
 * times and hands it to the one listener held in a static field, so each registration replaces the
 * previous one. apolloNative returns an ApolloToggleNative; after construction, native code reads
 * its public allow flag and params map. The params are copied by reflection, first from a
 * mParamMap field and then from getAllParam(), and if both fail the reasons are sent as a tracking
 * event and an error log.
 */
package com.didi.flp.v3.jni;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.didi.flp.utils.LogUtils;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.EmptyExperiment;
import com.didichuxing.apollo.sdk.Toggle;
import com.didichuxing.apollo.sdk.Experiment;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper;
import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Utils for Native to Java.
 */
public class NativeUtils {

	/**
	 * Single listener slot. Passing null to setFuseLocNativeListener stops forwarding, and
	 * locations that arrive then are only logged.
	 */
	private static FuseLocListener4Native mFuseLocListener4Native;
	public static double lat;
	public static double lng;

	public static void logNative(String msg) {
		LogHelper.INSTANCE.forceLogBamai(msg);
	}

	public static void forceLogNative(String msg) {
		LogHelper.INSTANCE.logBamai(msg);
		// Messages with one of these five tags also go to the trace log; all others reach only the
		// regular log. msg must be non-null, or contains throws.
		if (msg.contains("[GNSS_SPP_POS]") || msg.contains("[GNSS_SPP_VEL]") || msg.contains("[IMU_FILTERED]") || msg.contains("[MMLOC]") || msg.contains("[VDR_LOC]")) {
			LogUtils.logTrace(msg);
		}
		msg.contains("gnssResult_");
	}

	public static void notifyFuseLocFromNative(DLocation fuseLoc) {
		// This logs even when no listener is set, and fuseLoc must be non-null because toString
		// runs first.
		LogHelper.INSTANCE.logBamai("notifyFuseLocFromNative fuseLoc:" + fuseLoc.toString());
		if (mFuseLocListener4Native != null) {
			// Overwrites whatever times the passed object carried, so the listener sees the moment
			// of delivery on the Java side.
			fuseLoc.setElapsedRealtimeMs(SystemClock.elapsedRealtime());
			fuseLoc.setLocalTime(System.currentTimeMillis());
			mFuseLocListener4Native.onFuseLocChanged(fuseLoc);
		}
	}

	public static void setFuseLocNativeListener(FuseLocListener4Native l) {
		mFuseLocListener4Native = l;
	}

	public static void omegaNative(String f, Map<String, String> m) {
		// A null or empty event name tracks nothing.
		if (TextUtils.isEmpty(f)) {
			return;
		}
		Event ev = new Event(f);
		// A null or empty map still tracks an event carrying only its name.
		if (m != null && m.size() > 0) {
			ev.putAllAttrs((Map) m);
		}
		OmegaSDK.trackEvent(ev);
	}

	public static ApolloToggleNative apolloNative(String s) {
		return new ApolloToggleNative(s);
	}

	public static class ApolloToggleNative {
		/**
		 * Stays empty for an EmptyExperiment or when both reflection routes fail. Values go
		 * through String.valueOf, so a null value becomes "null".
		 */
		public Map<String, String> params = new HashMap<>();
		public boolean allow;

		ApolloToggleNative(String toggleKey) {
			Log.d("toggle", "feature:" + toggleKey);
			Toggle toggle = ApolloSdk.getToggle(toggleKey);
			Experiment exp = toggle.getExperiment();
			// Set before the empty-experiment check, so allow is valid even when params stays
			// empty.
			allow = toggle.allow();
			if (exp instanceof EmptyExperiment) {
				Log.d("toggle", "EmptyExperiment:" + toggleKey);
				return;
			}
			StringBuilder builder = new StringBuilder();
			boolean isExp = false;
			// isExp marks that params could not be read yet. builder gathers the message of each
			// failed attempt, joined with semicolons.
			try {
				// read the params from the mParamMap field
				Field fieldMap = exp.getClass().getField("mParamMap");
				fieldMap.setAccessible(true);
				Object objMap = fieldMap.get(exp);
				if (objMap instanceof Map) {
					Map map = (Map) objMap;
					if (map != null) {
						for (Object e : map.entrySet()) {
							Map.Entry entry = (Map.Entry) e;
							((Map) params).put(entry.getKey(), String.valueOf(entry.getValue()));
						}
					}
				} else {
					isExp = true;
					builder.append("Experiment.mParamMap not instanceof Map; ");
				}
			} catch (Exception e) {
				isExp = true;
				builder.append(e.getMessage() + ";");
			}
			// The second route runs only after the first failed, and a Map result resets isExp to
			// false.
			if (isExp) {
				try {
					// fall back to getAllParam()
					Method method = exp.getClass().getMethod("getAllParam");
					method.setAccessible(true);
					Object objMap = method.invoke(exp);
					if (objMap instanceof Map) {
						isExp = false;
						Map map = (Map) objMap;
						if (map != null) {
							for (Object e : map.entrySet()) {
								Map.Entry entry = (Map.Entry) e;
								((Map) params).put(entry.getKey(), String.valueOf(entry.getValue()));
							}
						}
					} else {
						isExp = true;
						builder.append("Experiment.getAllParam() return object not instanceof Map; ");
					}
				} catch (Exception e) {
					isExp = true;
					builder.append(e.getMessage() + ";");
				}
			}
			// Reached only when both routes failed, so reason holds the messages from both
			// attempts.
			if (isExp) {
				Map<String, Object> errorParams = new HashMap<>();
				errorParams.put("reason", builder.toString());
				OmegaSDK.trackEvent("tech_locsdk_get_apollo_exception", errorParams);
				LogUtils.logError("[ERROR] : get apollo exception : " + builder.toString());
			}
		}
	}


	public interface FuseLocListener4Native {
		void onFuseLocChanged(DLocation fuseLoc);
	}
}
