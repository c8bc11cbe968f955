/*
 * Records a positioning trace. Callers feed in GPS and Wi-Fi fixes, NMEA sentences, satellite
 * status, raw GNSS measurements, inertial sensor samples, tunnel, slope and navigation data, and
 * each is turned into a protocol-buffer message and handed to TraceDispatcher. startTrace creates
 * a dedicated HandlerThread and shares its Handler with TraceDispatcher and TraceUploader. Nearly
 * all recording work is posted to that Handler, so the cached NMEA sentences, the shared GPSData
 * objects and the sensor batch are filled on that one thread. Each record method first checks the
 * tracing flag and asks TraceTimer whether the time budget allows more, and stops the trace when
 * it does not. init must run before startTrace or any preference accessor, since they use the
 * stored context and timer.
 */
package com.didi.vdr.trace;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.GnssClock;
import android.location.GnssMeasurement;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;

import com.didi.vdr.LocationSwitch;
import com.didi.vdr.TraceInfoProtoBuf.GPSTraceInfo;
import com.didi.vdr.TraceInfoProtoBuf.GnssClockInfo;
import com.didi.vdr.TraceInfoProtoBuf.GnssMeasurementInfo;
import com.didi.vdr.TraceInfoProtoBuf.GnssMeasurementsInfo;
import com.didi.vdr.TraceInfoProtoBuf.NavDataInfo;
import com.didi.vdr.TraceInfoProtoBuf.NmeaInfo;
import com.didi.vdr.TraceInfoProtoBuf.SensorDataInfo;
import com.didi.vdr.TraceInfoProtoBuf.SensorDataInfo.SensorData;
import com.didi.vdr.TraceInfoProtoBuf.SlopeDataInfo;
import com.didi.vdr.TraceInfoProtoBuf.TunnelDataInfo;
import com.didi.vdr.VdrConfig;
import com.didi.vdr.VdrLogger;
import com.didi.vdr.entity.DidiVDRLocation;
import com.didi.vdr.entity.GPSData;
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.didichuxing.security.safecollector.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okio.ByteString;

/**
 * Process-wide singleton obtained through getInstance. The constructor only allocates the sensor
 * batch, so the context and TraceTimer stay null until init is called.
 */
public class TraceManager {

    /**
     * Names the recording thread. The crash handler also uses it as the key for the exception
     * message.
     */
    private static final String SENSOR_THREAD_NAME = "collect_vdr_sensor";
    /**
     * Analytics event name used when the recording thread dies from an uncaught exception.
     */
    private static final String CRASH_EVENT_NAME = "pub_loc_crash_monitor_bt";
    /**
     * Private SharedPreferences file holding the order id, the id, the last upload failure time,
     * the earliest insert time and the success/failure counters.
     */
    private static final String PREF_NAME = "vdr_trace_sdk_pref";
    /**
     * Initial value of sampleIntervalMs. In this class it is only stored and returned, never used
     * for timing.
     */
    private static final long DEFAULT_SAMPLE_INTERVAL_MS = 1000;

    /**
     * Order status values. setOrderStatus accepts any int and stores it unchecked, and the current
     * value is written into every GPS record.
     */
    public static final int ORDER_STATUS_NONE = 0;
    public static final int ORDER_STATUS_WAITING = 1;
    public static final int ORDER_STATUS_SERVING = 2;
    public static final int ORDER_STATUS_PAUSED = 3;
    public static final int ORDER_STATUS_FINISHED = 4;
    public static final int ORDER_STATUS_CANCELLED = 5;

    private Context context;
    /**
     * Reused for every GPS fix. Both fillGpsFromLocation and the satellite status updates write
     * into it, so each GPS record carries the satellite counts and string from the most recent
     * status update.
     */
    private final GPSData gpsData = new GPSData();
    /**
     * Kept separate from gpsData so that Wi-Fi fixes never overwrite GPS fields. Its satellite
     * fields are never filled by the status updates.
     */
    private final GPSData wifiGpsData = new GPSData();
    private long sampleIntervalMs = DEFAULT_SAMPLE_INTERVAL_MS;
    /**
     * Volatile because caller threads read it while stopTrace sets it to null. The record methods
     * check it again just before posting.
     */
    private volatile Handler handler;
    private HandlerThread handlerThread;
    /**
     * Set only after the handler exists and cleared in stopTrace. Caller threads read it without a
     * lock.
     */
    private volatile boolean tracing = false;
    /**
     * A batch is sent when it already holds exactly this many samples and the next sample arrives.
     */
    private int sensorBatchSize = 500;
    /**
     * Wall-clock time when the first sample of the current batch was added. It becomes the
     * timestamp of the whole batch.
     */
    private long sensorBatchStartMs = 0l;
    /**
     * elapsedRealtime of the last slope record, starting at 0. updateGpsStatus compares against it
     * to decide whether unused satellites go into the satellite string.
     */
    private long lastSlopeElapsedMs = 0;
    private ArrayList<SensorData> sensorBatch;
    private TraceTimer traceTimer;
    /**
     * -1 until setOrderStatus is called, which is outside the ORDER_STATUS constants.
     */
    private int orderStatus = -1;

    /**
     * Latest NMEA sentence of each type. Each new sentence of a type replaces the previous one,
     * and all of them are attached to every GPS record until clearNmeaInfo runs.
     */
    private NmeaInfo ggaInfo;
    private NmeaInfo rmcInfo;
    private NmeaInfo gsaInfo;
    private NmeaInfo vtgInfo;

    private TraceManager() {
        sensorBatch = new ArrayList<>();
    }

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * object.
     */
    private static volatile TraceManager instance = null;

    /**
     * Double-checked locking. The lock is taken only on first use, and the second null check stops
     * two racing threads from each creating an instance.
     */
    public static TraceManager getInstance() {
        if (instance == null) {
            synchronized (TraceManager.class) {
                if (instance == null) {
                    instance = new TraceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the application context rather than the context that was passed in. Calling init
     * again replaces the context and the timer and reloads the daily record.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        traceTimer = TraceTimer.getInstance(this.context);
        traceTimer.loadDailyRecord();
    }

    /**
     * Only sets a static flag on LocationSwitch. Nothing in this class reads it.
     */
    public void setLocationSwitch(boolean locationSwitch) {
        LocationSwitch.enabled = locationSwitch;
    }

    /**
     * Delegates to TraceTimer, so init must have run first.
     */
    public void setMaxTraceTime(long maxTraceTime) {
        traceTimer.setMaxDuration(maxTraceTime);
    }

    public boolean isTracing() {
        return tracing;
    }

    /**
     * Not synchronized. The value is read on the handler thread when the next GPS record is built.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * 开启轨迹采集
     */
    public boolean startTrace() {
        // Locks the instance so that startTrace, stopTrace and updateNavData cannot interleave.
        synchronized (this) {
            // Refuses a second start while tracing, and refuses any start before init.
            if (tracing || null == context) {
                return false;
            }
            /* 启动定时器 */
            traceTimer.startSession();
            // The session is started before the budget check. When the budget is already used up,
            // false is returned and tracing stays off.
            if (!traceTimer.isUnderLimit(false)) {
                VdrLogger.getInstance().log("trace time > max time");
                return false;
            }
            VdrLogger.getInstance().log("start trace");
            try {
                /* 创建线程对象 */
                handlerThread = new HandlerThread(SENSOR_THREAD_NAME);
                handlerThread.start();
                // On a crash of the recording thread, reports the exception message, stack trace,
                // device model and wall-clock time as one analytics event.
                handlerThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread t, Throwable e) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put(SENSOR_THREAD_NAME, e.getMessage());
                        params.put("crash_stack", Log.getStackTraceString(e));
                        String deviceModel = DeviceInfo.getDeviceModel();
                        // The device model is added only when it is non-null.
                        if (null != deviceModel) params.put("device_model", deviceModel);
                        params.put("sys_time_stamp_ms", System.currentTimeMillis());
                        OmegaSDK.trackEvent(CRASH_EVENT_NAME, params);
                    }
                });
                handler = new Handler(handlerThread.getLooper());
                // The dispatcher and uploader get the same handler, so their work also runs on
                // this thread and stops when it quits.
                TraceDispatcher.getInstance(context.getApplicationContext()).setHandler(handler);
                TraceUploader.getInstance(context.getApplicationContext()).setHandler(handler);
                // Set only after the handler is ready, so any caller that sees tracing true also
                // finds a handler, unless stopTrace runs in between.
                tracing = true;
            } catch (Exception e) {
                VdrLogger.getInstance().log("start trace fail:" + Log.getStackTraceString(new Throwable(e)));
                return false;
            }
            /* 间隔为一天 */
            TraceUploader.getInstance(context).schedule(86400000L);
            // Reached only after a successful start.
            return true;
        }
    }

    /**
     * Saves the day's duration, then quits the thread. HandlerThread.quit drops messages not yet
     * delivered, so records posted but not yet run are lost.
     */
    public void stopTrace() {
        synchronized (this) {
            if (!tracing) return;
            traceTimer.saveDailyDuration();
            try {
                handlerThread.quit();
                handlerThread = null;
                handler = null;
                tracing = false;
                // Unsent sensor samples in a partial batch are dropped, not written.
                sensorBatch.clear();
                // Logs a stack trace of the current call so the log shows which caller stopped the
                // trace.
                VdrLogger.getInstance().log("stop trace success by:" + Log.getStackTraceString(new Throwable()));
            } catch (Exception e) {
                VdrLogger.getInstance().log("stop trace fail:" + Log.getStackTraceString(new Throwable(e)));
            }
        }
    }

    /**
     * Runs on the handler thread, because it reads the cached NMEA fields that only that thread
     * writes. The local timestamp is the wall-clock time at write, and the order status is the
     * value at write time, not at call time.
     */
    private void writeGpsTrace(GPSData gpsData) throws Exception {
        GPSTraceInfo.Builder gpsTraceInfo = new GPSTraceInfo.Builder()
                .mLon(gpsData.mLon)
                .mLat(gpsData.mLat)
                .mAltitude(gpsData.mAltitude)
                .mAccuracy(gpsData.mAccuracy)
                .mSpeed(gpsData.mSpeed)
                .mHasAlmanacNumber(gpsData.mHasAlmanacNumber)
                .mHasEphemerisNumber(gpsData.mHasEphemerisNumber)
                .mSatelliteNumber(gpsData.mSatelliteNumber)
                .mUseInFixNumber(gpsData.mUseInFixNumber)
                .mBearing(gpsData.mBearing)
                .mTimeStamp(gpsData.mTimestamps)
                .mGPSTimeStamp(gpsData.mGPSTimestamps)
                .mLocalTimeStamp(System.currentTimeMillis())
                .hdop(gpsData.hdop)
                .pdop(gpsData.pdop)
                .vdop(gpsData.vdop)
                .mSatelliteInfos(gpsData.mSatelliteInfos)
                .mOrderId(gpsData.mOrderId)
                .mNmeaInfo(getNmeaInfoList())
                .mGpsSource(gpsData.mGpsSource)
                .mVerticalAccuracyMeters(gpsData.mVerticalAccuracyMeters)
                .mSpeedAccuracyMetersPerSecond(gpsData.mSpeedAccuracyMetersPerSecond)
                .mBearingAccuracyDegrees(gpsData.mBearingAccuracyDegrees)
                .mOrderStatus(orderStatus);
        TraceDispatcher.getInstance(context).recordGps(gpsTraceInfo.build().toByteArray());
    }

    /**
     * Ignores sentences unless they start with "$G". The budget check and a budget stop happen on
     * the caller thread, while parsing happens on the handler thread.
     */
    public void onNmeaSentence(final String sentence, long timestamp) {
        if (!tracing || handler == null) return;
        if (null == sentence) return;
        if (!sentence.startsWith("$G")) return;
        if (!traceTimer.isUnderLimit(true)) {
            stopTrace();
            return;
        }
        if (handler != null) handler.post(new Runnable() {
            @Override
            public void run() {
                // Takes characters 3 to 5 of the first comma field. For "$GPGGA,..." the field is
                // "$GPGGA" and the type is "GGA". Any type other than the four listed is ignored.
                String type = sentence.split(",")[0].substring(3, 6);
                if ("GGA".equals(type))
                    ggaInfo = new NmeaInfo.Builder().mMessage(sentence).mTimeStamp(timestamp).build();
                else if ("GSA".equals(type))
                    gsaInfo = new NmeaInfo.Builder().mMessage(sentence).mTimeStamp(timestamp).build();
                else if ("RMC".equals(type))
                    rmcInfo = new NmeaInfo.Builder().mMessage(sentence).mTimeStamp(timestamp).build();
                else if ("VTG".equals(type))
                    vtgInfo = new NmeaInfo.Builder().mMessage(sentence).mTimeStamp(timestamp).build();
            }
        });
    }

    /**
     * Always lists them in GGA, GSA, RMC, VTG order and skips any type not seen yet. It returns an
     * empty list when nothing is cached.
     */
    private List<NmeaInfo> getNmeaInfoList() {
        List<NmeaInfo> infoList = new ArrayList<>();
        if (null != ggaInfo) infoList.add(ggaInfo);
        if (null != gsaInfo) infoList.add(gsaInfo);
        if (null != rmcInfo) infoList.add(rmcInfo);
        if (null != vtgInfo) infoList.add(vtgInfo);
        return infoList;
    }

    /**
     * Posted rather than done at once, so it runs after sentences that were already queued. When
     * no handler exists it does nothing.
     */
    public void clearNmeaInfo() {
        if (handler != null) handler.post(new Runnable() {
            @Override
            public void run() {
                ggaInfo = null;
                gsaInfo = null;
                rmcInfo = null;
                vtgInfo = null;
            }
        });
    }

    /**
     * The record is stamped with the wall-clock time when it runs on the handler thread, not when
     * this method was called.
     */
    public void recordTunnelState(final int tunnelFlag) {
        if (!tracing || handler == null) return;
        if (!traceTimer.isUnderLimit(true)) {
            stopTrace();
            return;
        }
        if (handler != null) handler.post(new Runnable() {
            @Override
            public void run() {
                TunnelDataInfo.Builder tunnelData = new TunnelDataInfo.Builder();
                tunnelData.mTimeStamp(System.currentTimeMillis()).mTunnelFlag(tunnelFlag);
                TraceDispatcher.getInstance(context).recordTunnelFlag(tunnelData.build().toByteArray());
            }
        });
    }

    /**
     * Besides writing the record, stores elapsedRealtime, which opens a 90-second window in which
     * updateGpsStatus also lists satellites not used in the fix.
     */
    public void recordSlope(final int slopeStatus) {
        if (!tracing || handler == null) return;
        if (!traceTimer.isUnderLimit(true)) {
            stopTrace();
            return;
        }
        if (handler != null) handler.post(new Runnable() {
            @Override
            public void run() {
                SlopeDataInfo.Builder tunnelData = new SlopeDataInfo.Builder();
                tunnelData.mTimeStamp(System.currentTimeMillis()).mSlopeStatus(slopeStatus);
                TraceDispatcher.getInstance(context).recordSlopeStatus(tunnelData.build().toByteArray());
                lastSlopeElapsedMs = SystemClock.elapsedRealtime();
            }
        });
    }

    /**
     * Copies the clock and every measurement of the event into one message. isLostGps is stored as
     * 1 or 0.
     */
    public void recordGnssMeasurements(
            final GnssMeasurementsEvent event, final boolean isLostGps) {
        if (!tracing || handler == null) return;
        if (null == event) return;
        if (!traceTimer.isUnderLimit(true)) {
            stopTrace();
            return;
        }
        if (handler != null) handler.post(new Runnable() {
            @Override
            public void run() {
                GnssMeasurementsInfo.Builder gnssMeasurementsInfo = new GnssMeasurementsInfo.Builder();
                gnssMeasurementsInfo.mTimeStamp(System.currentTimeMillis());
                gnssMeasurementsInfo.mIsLostGPS(isLostGps ? 1 : 0);

                // The event is read later, on the handler thread, not at call time.
                final GnssClock gnssClock = event.getClock();
                GnssClockInfo.Builder gnssClockInfo = new GnssClockInfo.Builder();

                // Optional clock values are copied only when the matching has* method reports
                // them. Discontinuity count and time nanos are always copied.
                if (gnssClock.hasBiasNanos()) gnssClockInfo.mBiasNanos(gnssClock.getBiasNanos());
                if (gnssClock.hasBiasUncertaintyNanos())
                    gnssClockInfo.mBiasUncertaintyNanos(gnssClock.getBiasUncertaintyNanos());
                if (gnssClock.hasDriftNanosPerSecond())
                    gnssClockInfo.mDriftNanosPerSecond(gnssClock.getDriftNanosPerSecond());
                if (gnssClock.hasDriftUncertaintyNanosPerSecond())
                    gnssClockInfo.mDriftUncertaintyNanosPerSecond(gnssClock.getDriftUncertaintyNanosPerSecond());
                if (gnssClock.hasFullBiasNanos())
                    gnssClockInfo.mFullBiasNanos(gnssClock.getFullBiasNanos());
                gnssClockInfo.mHardwareClockDiscontinuityCount(gnssClock.getHardwareClockDiscontinuityCount());
                if (gnssClock.hasLeapSecond()) gnssClockInfo.mLeapSecond(gnssClock.getLeapSecond());
                gnssClockInfo.mTimeNanos(gnssClock.getTimeNanos());
                if (gnssClock.hasTimeUncertaintyNanos())
                    gnssClockInfo.mTimeUncertaintyNanos(gnssClock.getTimeUncertaintyNanos());
                gnssMeasurementsInfo.mGnssClock(gnssClockInfo.build());

                List<GnssMeasurementInfo> gnssMeasurementInfoList = new ArrayList<>();
                // Builds one entry per measurement, in the order the event returns them. Carrier
                // frequency and SNR are copied only when present.
                for (GnssMeasurement measurement : event.getMeasurements()) {
                    GnssMeasurementInfo.Builder info = new GnssMeasurementInfo.Builder();

                    info.mAccumulatedDeltaRangeMeters(measurement.getAccumulatedDeltaRangeMeters());
                    info.mAccumulatedDeltaRangeState(measurement.getAccumulatedDeltaRangeState());
                    if (measurement.hasCarrierFrequencyHz())
                        info.mCarrierFrequencyHz(measurement.getCarrierFrequencyHz());
                    if (measurement.hasSnrInDb()) info.mSnrInDb(measurement.getSnrInDb());
                    info.mAccumulatedDeltaRangeUncertaintyMeters(measurement.getAccumulatedDeltaRangeUncertaintyMeters());
                    info.mCn0DbHz(measurement.getCn0DbHz());
                    info.mConstellationType(measurement.getConstellationType());
                    info.mMultipathIndicator(measurement.getMultipathIndicator());
                    info.mPseudorangeRateMetersPerSecond(measurement.getPseudorangeRateMetersPerSecond());
                    info.mPseudorangeRateUncertaintyMetersPerSecond(measurement.getPseudorangeRateUncertaintyMetersPerSecond());
                    info.mReceivedSvTimeNanos(measurement.getReceivedSvTimeNanos());
                    info.mReceivedSvTimeUncertaintyNanos(measurement.getReceivedSvTimeUncertaintyNanos());
                    info.mState(measurement.getState());
                    info.mSvid(measurement.getSvid());
                    info.mTimeOffsetNanos(measurement.getTimeOffsetNanos());

                    gnssMeasurementInfoList.add(info.build());
                }
                gnssMeasurementsInfo.mGnssMeasurementList(gnssMeasurementInfoList);
                TraceDispatcher.getInstance(context).recordGnssMeasurements(gnssMeasurementsInfo.build().toByteArray());
            }
        });
    }

    /**
     * The timeDt of the last sensor sample that triggered a budget check.
     */
    private long lastSensorTime = 0;

    public void recordSensor(final float x, final float y, final float z, final int sensorType, final long timeDt) {
        if (!tracing || handler == null) return;
        // Checks the budget only when timeDt has moved more than 10000 since the last check.
        // Starting from 0: at 5000 there is no check, at 10001 it checks and stores 10001, and the
        // next check comes after 20001.
        if (timeDt - lastSensorTime > 10000) {
            if (!traceTimer.isUnderLimit(true)) {
                stopTrace();
                return;
            }
            lastSensorTime = timeDt;
        }
        if (handler != null) handler.post(new Runnable() {
            @Override
            public void run() {
                // The start time is taken when the first sample enters an empty batch.
                if (sensorBatch.isEmpty())
                    sensorBatchStartMs = System.currentTimeMillis();
                // Checks for a full batch before adding. With size 500, 500 samples wait until the
                // 501st arrives; then those 500 are sent, the batch is cleared, and the new sample
                // starts the next batch.
                if (sensorBatch.size() == sensorBatchSize) {
                    SensorDataInfo.Builder sensorDataInfo = new SensorDataInfo.Builder();
                    sensorDataInfo.mTimeStamp(sensorBatchStartMs);
                    sensorDataInfo.mSensorDataList(sensorBatch);
                    TraceDispatcher.getInstance(context).recordSensor(sensorDataInfo.build().toByteArray());
                    sensorBatch.clear();
                    // Resets the start time here because the isEmpty check above has already run
                    // for this sample.
                    sensorBatchStartMs = System.currentTimeMillis();
                }
                SensorData.Builder sensorData = new SensorData.Builder();
                sensorData.mSensorType(sensorType);
                sensorData.mXaxis(x);
                sensorData.mYaxis(y);
                sensorData.mZaxis(z);
                sensorData.mTimeDt(timeDt);
                sensorBatch.add(sensorData.build());
            }
        });
    }

    /**
     * Returns the empty string when no order id was ever stored. Each GPS and Wi-Fi record reads
     * it again.
     */
    public String getOrderId() {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return pref.getString("order_id", "");
    }

    public void setOrderId(String orderId) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // A null order id is stored as the empty string, so getOrderId cannot tell the two apart.
        editor.putString("order_id", null != orderId ? orderId : "");
        editor.apply();
    }

    /**
     * Delegates to TraceTimer, so init must have run first.
     */
    public long getTraceTimeMs() {
        return traceTimer.getSavedDuration();
    }

    /**
     * Returns the empty string when no id was ever stored.
     */
    public String getId() {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return pref.getString("id", "");
    }

    public void setId(String id) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // A null id is stored as the empty string.
        editor.putString("id", null != id ? id : "");
        editor.apply();
    }

    public long getSampleIntervalMs() {
        return sampleIntervalMs;
    }

    /**
     * Widened to long and stored. In this class it is only returned by getSampleIntervalMs.
     */
    public void setSampleIntervalMs(int sampleIntervalMs) {
        this.sampleIntervalMs = sampleIntervalMs;
    }

    /**
     * Returns 0 when no failure time has been stored.
     */
    long getLastUploadFailTs() {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return pref.getLong("last_upload_fail_ts", 0L);
    }

    void setLastUploadFailTs(long LastUploadFailTs) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong("last_upload_fail_ts", LastUploadFailTs);
        editor.apply();
    }

    int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Prefixes the model unless the fingerprint already contains it. With model "X1", a
     * fingerprint "brand/X1/build" is returned unchanged, while "brand/Y2/build" becomes
     * "X1brand/Y2/build".
     */
    String getDeviceFingerprint() {
        String fingerprint = Build.FINGERPRINT;
        String model = DeviceInfo.getModel(context);
        if (fingerprint.contains(model)) {
            return fingerprint;
        } else {
            return model + fingerprint;
        }
    }

    /**
     * Joins the OS version and API level, for example "10/29".
     */
    String getSystemVersion() {
        return DeviceInfo.getOsVersion(context) + "/" + Build.VERSION.SDK_INT;
    }

    /**
     * Returns 0 when no time has been stored.
     */
    long getEarliestInsertTime() {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return pref.getLong("earliest_insert_time", 0L);
    }

    void setEarliestInsertTime(long earliestInsertTime) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong("earliest_insert_time", earliestInsertTime);
        editor.apply();
    }

    /**
     * Stored as "success-fail", for example setTotalSuccessFailTimes(3, 1) stores "3-1". The
     * default is "0-0".
     */
    String getTotalSucsFailTimes() {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return pref.getString("total_sucs_fail_times", "0-0");
    }

    void setTotalSuccessFailTimes(long success, long fail) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("total_sucs_fail_times", String.valueOf(success) + "-" + String.valueOf(fail));
        editor.apply();
    }

    /**
     * Callback pair for the start and end of a trace.
     */
    public interface TraceListener {
        void onTraceStart();

        void onTraceStop();
    }

    /**
     * Logs why a fix was dropped when not tracing, when the location is null or when there is no
     * handler. Pending navigation data is flushed before the fix is posted, so it lands in the
     * queue ahead of this GPS record.
     */
    public void updateGpsLocation(final Location location) {
        if (!tracing || location == null|| handler == null) {
            VdrLogger.getInstance().logWarn("updateGPS fail mIsTracing:" + tracing + " location=" + (location != null ? location.toString() : null));
            return;
        }
        if (!traceTimer.isUnderLimit(true)) {
            stopTrace();
            return;
        }
        flushPendingNavData();  //轨迹录制中且有缓存未上报的数据，进行补报
        if (handler != null) handler.post(new Runnable() {
            @Override
            public void run() {
                // Filled on the handler thread because gpsData is shared with the satellite status
                // updates, which also run there.
                fillGpsFromLocation(location);
                gpsData.mOrderId = getOrderId();
                try {
                    writeGpsTrace(gpsData);
                } catch (Exception e) {
                    VdrLogger.getInstance().log(Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * Latest navigation data received while not tracing. A newer non-empty value replaces the
     * older one, so only the most recent of each is kept.
     */
    private byte[] pendingRgData = null;
    private long[] pendingRouteIds = null;
    private long pendingRouteId = -1;

    /**
     * 补报缓存的导航数据
     */
    private void flushPendingNavData() {
        // Sends the cached data as two separate records: rgData with an empty route list and route
        // id -1, then the route ids with empty rgData. Each cache is cleared after it is sent.
        if (pendingRgData != null && pendingRgData.length > 0) {
            updateNavData(pendingRgData, new long[]{}, -1);
            pendingRgData = null;
        }
        if (pendingRouteIds != null && pendingRouteIds.length > 0) {
            updateNavData(new byte[]{}, pendingRouteIds, pendingRouteId);
            pendingRouteIds = null;
            pendingRouteId = -1;
        }
    }

    /**
     * Same flow as updateGpsLocation, but it writes the separate wifiGpsData object and does not
     * flush pending navigation data.
     */
    public void updateWifiLocation(final DidiWifiLocation location) {
        if (!tracing || location == null || handler == null) {
            VdrLogger.getInstance().logWarn("updateWIFILocation fail mIsTracing:" + tracing + " didiWifiLocation=" + (location != null ? location.toString() : null));
            return;
        }
        if (!traceTimer.isUnderLimit(true)) {
            stopTrace();
            return;
        }
        if (null == handler) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Filled on the handler thread, so wifiGpsData is only touched there.
                fillGpsFromWifi(location);
                wifiGpsData.mOrderId = getOrderId();
                try {
                    writeGpsTrace(wifiGpsData);
                } catch (Exception e) {
                    VdrLogger.getInstance().log(Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * Synchronized on the instance, like startTrace and stopTrace. This keeps the pending cache
     * and the tracing check consistent with a concurrent start or stop.
     */
    public synchronized void updateNavData(final byte[] rgData, final long[] routeIds, final long currentRouteId) {
        if (!tracing) {
            // While not tracing, non-empty inputs are cached for flushPendingNavData and nothing
            // is written.
            if (rgData != null && rgData.length > 0) pendingRgData = rgData;
            if (routeIds != null && routeIds.length > 0) {
                pendingRouteIds = routeIds;
                pendingRouteId = currentRouteId;
            }
            VdrLogger.getInstance().logWarn("updateNavData fail mIsTracing:" + tracing);
            return;
        }
        // While tracing, null arrays are rejected, but empty ones are accepted.
        if (rgData == null || routeIds == null) {
            VdrLogger.getInstance().logWarn("updateNavData fail rgData == null || routeIds == null");
            return;
        }
        if (!traceTimer.isUnderLimit(true)) {
            stopTrace();
            return;
        }
        // The size limit applies only when the configured maximum is positive, and the bound is
        // exclusive. With a limit of 1000, 999 bytes pass and 1000 bytes are rejected.
        if (VdrConfig.getMaxRgDataLength() > 0 && rgData.length >= VdrConfig.getMaxRgDataLength()) {
            VdrLogger.getInstance().log("updateNavData fail rgData.length>" + VdrConfig.getMaxRgDataLength());
            return;
        }
        if (handler != null) handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    NavDataInfo.Builder navDataInfo = new NavDataInfo.Builder();
                    navDataInfo.mTimeStamp(System.currentTimeMillis());
                    // The route ids are copied into a fresh list, one element at a time.
                    navDataInfo.routeIds(new ArrayList<Long>());
                    if (routeIds != null) {
                        for (long routeId : routeIds) {
                            navDataInfo.routeIds.add(routeId);
                        }
                    }
                    navDataInfo.currentRouteId(currentRouteId);
                    navDataInfo.rgDataStr(ByteString.of(rgData != null ? rgData : new byte[]{}));
                    navDataInfo.rgDataLength(rgData != null ? rgData.length : 0l);
                    TraceDispatcher.getInstance(context).recordNav(navDataInfo.build().toByteArray());
                    VdrLogger.getInstance().log("rgData:" + (rgData != null ? rgData.length : 0) + " routeIds:" + (routeIds != null ? routeIds.length : 0) + " currentRouteId:" + currentRouteId);
                } catch (Exception e) {
                    VdrLogger.getInstance().log(Log.getStackTraceString(e));
                }
            }
        });
        else
            VdrLogger.getInstance().logWarn("updateNavData fail mTraceHandler=null");
    }

    /**
     * Fills the shared gpsData from a platform Location. Bearing and speed are set to -1 when
     * absent, and a bearing of 360 or more becomes 0.
     */
    private void fillGpsFromLocation(Location location) {
        gpsData.mLon = location.getLongitude();
        gpsData.mLat = location.getLatitude();
        gpsData.mAltitude = location.getAltitude();
        gpsData.mAccuracy = location.getAccuracy();
        long ts = location.getTime();
        // On API 17 and above, the fix's age comes from the elapsed-realtime clock and is applied
        // to the current wall clock. If the fix was taken at 2,000,000,000 ns and the clock now
        // reads 2,500,000,000 ns, deltaMs is -500 and ts is now minus 500 ms. The raw getTime
        // value goes into mGPSTimestamps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            long uptime = SystemClock.elapsedRealtimeNanos();
            long ts2 = location.getElapsedRealtimeNanos();
            long deltaMs = (ts2 - uptime) / 1000000;
            ts = System.currentTimeMillis() + deltaMs;
        }
        gpsData.mTimestamps = ts;
        gpsData.mGPSTimestamps = location.getTime();
        if (location.hasBearing()) {
            gpsData.mBearing = location.getBearing();
            if (gpsData.mBearing >= 360) gpsData.mBearing = 0;
        } else
            gpsData.mBearing = -1;
        if (location.hasSpeed())
            gpsData.mSpeed = location.getSpeed();
        else
            gpsData.mSpeed = -1;
        // The source comes from an int extra, defaulting to 0. When there are no extras, the
        // previous source value stays.
        if (location.getExtras() != null) gpsData.mGpsSource = location.getExtras().getInt("didi_gps_source", 0);
        // Below API 26 the three accuracy fields keep whatever values gpsData already held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            gpsData.mBearingAccuracyDegrees = location.getBearingAccuracyDegrees();
            gpsData.mSpeedAccuracyMetersPerSecond = location.getSpeedAccuracyMetersPerSecond();
            gpsData.mVerticalAccuracyMeters = location.getVerticalAccuracyMeters();
        }
    }

    /**
     * Copies elements 0, 1 and 2 of pos into longitude, latitude and altitude, the first posa
     * element into accuracy and the first a element into bearing, and sets the fixed source value
     * 13.
     */
    private void fillGpsFromVdr(DidiVDRLocation location) {
        gpsData.mLon = location.pos[0];
        gpsData.mLat = location.pos[1];
        gpsData.mAltitude = location.pos[2];
        gpsData.mAccuracy = location.posa[0];
        gpsData.mTimestamps = location.ts;
        gpsData.mBearing = location.a[0];
        gpsData.mSpeed = location.s;
        gpsData.mGpsSource = 13;
    }

    /**
     * Altitude is fixed at 0, the confidence value goes into hdop, and the source is set to the
     * fixed value 15. It returns the same wifiGpsData object it filled.
     */
    private GPSData fillGpsFromWifi(DidiWifiLocation didiWifiLocation) {
        wifiGpsData.mLon = didiWifiLocation.getLon();
        wifiGpsData.mLat = didiWifiLocation.getLat();
        wifiGpsData.mAltitude = 0.0;
        wifiGpsData.mAccuracy = (float) didiWifiLocation.getAccuracy();
        wifiGpsData.mTimestamps = didiWifiLocation.getTime();
        wifiGpsData.mBearing = (float) didiWifiLocation.getBearing();
        wifiGpsData.mSpeed = (float) didiWifiLocation.getSpeed();
        wifiGpsData.hdop = (float) didiWifiLocation.getConfidence();
        wifiGpsData.mGpsSource = 15;
        return wifiGpsData;
    }

    /**
     * Resets and recounts all satellites on the handler thread. Every satellite is counted, but
     * the string lists only satellites used in the fix, plus unused ones while a slope record is
     * under 90 seconds old. Any exception is swallowed, which can leave the counts partly updated.
     */
    public void updateGpsStatus(final GpsStatus status) {
        if (!tracing) return;
        if (handler != null) handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    GpsSatellite gpsSatellite = null;
                    Iterator<GpsSatellite> it = status.getSatellites().iterator();
                    gpsData.mSatelliteNumber = 0;
                    gpsData.mHasAlmanacNumber = 0;
                    gpsData.mHasEphemerisNumber = 0;
                    gpsData.mUseInFixNumber = 0;
                    gpsData.mSatelliteInfos = "";
                    StringBuilder sb = new StringBuilder();
                    while (it.hasNext()) {
                        gpsSatellite = it.next();
                        if (gpsSatellite.usedInFix()) gpsData.mUseInFixNumber++;
                        if (gpsSatellite.hasAlmanac()) gpsData.mHasAlmanacNumber++;
                        if (gpsSatellite.hasEphemeris()) gpsData.mHasEphemerisNumber++;
                        gpsData.mSatelliteNumber++;
                        /* 坡度数据 90 秒内有更新时也记录未参与定位的卫星 */
                        boolean keepUnused = SystemClock.elapsedRealtime() - lastSlopeElapsedMs < 90000;
                        sb.append(formatGpsSatellite(gpsSatellite, keepUnused));
                    }
                    gpsData.mSatelliteInfos = sb.toString();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Same as updateGpsStatus but for GnssStatus, and here every satellite appears in the string
     * with no slope window.
     */
    public void updateGnssStatus(final GnssStatus status) {
        if (!tracing) return;
        if (handler != null) handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    gpsData.mSatelliteNumber = 0;
                    gpsData.mHasAlmanacNumber = 0;
                    gpsData.mHasEphemerisNumber = 0;
                    gpsData.mUseInFixNumber = 0;
                    gpsData.mSatelliteInfos = "";
                    StringBuilder sb = new StringBuilder();
                    int count = status.getSatelliteCount();
                    for (int i = 0; i < count; i++) {
                        if (status.usedInFix(i)) gpsData.mUseInFixNumber++;
                        if (status.hasAlmanacData(i)) gpsData.mHasAlmanacNumber++;
                        if (status.hasEphemerisData(i)) gpsData.mHasEphemerisNumber++;
                        gpsData.mSatelliteNumber++;
                        sb.append(formatGnssSatellite(status, i));
                    }
                    gpsData.mSatelliteInfos = sb.toString();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Produces "[used almanac ephemeris azimuth elevation svid cn0 carrier constellation]", where
     * each flag is 1 or 0. Below API 26 the carrier field is -1.
     */
    private StringBuilder formatGnssSatellite(GnssStatus gnssStatus, int index) {
        StringBuilder gsSb = new StringBuilder();
        gsSb.append("[");
        if (gnssStatus.usedInFix(index)) gsSb.append("1 ");
        else gsSb.append("0 ");
        if (gnssStatus.hasAlmanacData(index)) gsSb.append("1 ");
        else gsSb.append("0 ");
        if (gnssStatus.hasEphemerisData(index)) gsSb.append("1 ");
        else gsSb.append("0 ");
        gsSb.append(gnssStatus.getAzimuthDegrees(index));
        gsSb.append(" ");
        gsSb.append(gnssStatus.getElevationDegrees(index));
        gsSb.append(" ");
        gsSb.append(gnssStatus.getSvid(index));
        gsSb.append(" ");
        gsSb.append(gnssStatus.getCn0DbHz(index));
        gsSb.append(" ");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            gsSb.append(gnssStatus.getCarrierFrequencyHz(index));
            gsSb.append(" ");
        } else {
            gsSb.append("-1");
            gsSb.append(" ");
        }
        gsSb.append(gnssStatus.getConstellationType(index));
        gsSb.append("]");
        return gsSb;
    }

    /**
     * Returns an empty builder when the satellite is null, or when it is unused and keepUnused is
     * false. Otherwise it produces "[used almanac ephemeris azimuth elevation prn snr]".
     */
    private StringBuilder formatGpsSatellite(GpsSatellite gpsSatellite, boolean keepUnused) {
        StringBuilder gsSb = new StringBuilder();
        if (null != gpsSatellite && (gpsSatellite.usedInFix() || keepUnused)) {
            gsSb.append("[");
            if (gpsSatellite.usedInFix()) gsSb.append("1 ");
            else gsSb.append("0 ");
            if (gpsSatellite.hasAlmanac()) gsSb.append("1 ");
            else gsSb.append("0 ");
            if (gpsSatellite.hasEphemeris()) gsSb.append("1 ");
            else gsSb.append("0 ");
            gsSb.append(gpsSatellite.getAzimuth());
            gsSb.append(" ");
            gsSb.append(gpsSatellite.getElevation());
            gsSb.append(" ");
            gsSb.append(gpsSatellite.getPrn());
            gsSb.append(" ");
            gsSb.append(gpsSatellite.getSnr());
            gsSb.append("]");
        }
        return gsSb;
    }

    /**
     * Delegates to TraceTimer.release and does not stop tracing.
     */
    public void releaseTraceTimer() {
        traceTimer.release();
    }
}
