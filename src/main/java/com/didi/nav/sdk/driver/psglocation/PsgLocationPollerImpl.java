/*
 * Polls passenger locations on a dedicated HandlerThread and hands each result to the main thread.
 * Every run of pollRunnable reads the passengers, passes them to the Requester, and schedules
 * itself again after intervalSeconds. A non-null result comes back through the Requester callback
 * as a MSG_PSG_LOC message on mainHandler, which caches it and calls the PassengerInfoCallback.
 * The volatile stopped flag and the nulling of handlers in stop and destroy keep late results from
 * being delivered. Call order: set the provider, interval and callback, then start; pause and
 * resume only work between start and stop.
 */
package com.didi.nav.sdk.driver.psglocation;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.featureflags.Flags;
import com.didi.nav.sdk.driver.psglocation.requester.DefaultRequester;
import com.didi.nav.sdk.driver.psglocation.requester.Requester;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.List;

public final class PsgLocationPollerImpl implements PsgLocationPoller {

    private static final String TAG = "PsgLocPoller";
    /**
     * Identifies result messages on mainHandler; dispatchMessage handles no other message code.
     */
    private static final int MSG_PSG_LOC = 900;

    /**
     * Created as a DefaultRequester in the constructor and never replaced.
     */
    private Requester locationRequester;

    /**
     * Stays 0 until setIntervalSeconds is called, in which case each run reposts itself with no
     * delay.
     */
    private int intervalSeconds;
    private PassengerInfoProvider infoProvider;
    private PassengerInfoCallback callback;
    private HandlerThread handlerThread;
    private Handler pollHandler;
    /**
     * Volatile because stop writes it on the caller's thread, while the poll thread and the
     * requester callbacks read it.
     */
    private volatile boolean stopped = false;
    /**
     * Bound to the main looper, so the cache write and callback.onResult always run on the main
     * thread; super.dispatchMessage runs the normal message handling first.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg != null) {
                if (msg.what == MSG_PSG_LOC) {
                    // 获取乘客位置成功
                    NavLog.log(TAG, " handler message callback");
                    // The unchecked cast holds because pollRunnable only ever puts a
                    // List<PassengerInfo> into a MSG_PSG_LOC message.
                    lastPassengerInfos = (List<PassengerInfo>) msg.obj;
                    if (callback != null) {
                        callback.onResult(lastPassengerInfos);
                    }
                }
            }

        }
    };

    /**
     * Written only on the main thread inside dispatchMessage; it is null until the first result
     * arrives and again after destroy.
     */
    private List<PassengerInfo> lastPassengerInfos;

    public PsgLocationPollerImpl(Context context) {
        locationRequester = new DefaultRequester(context);
    }

    @Override
    public void setPassengerInfoProvider(PassengerInfoProvider vmProvider) {
        this.infoProvider = vmProvider;
    }

    @Override
    public void setIntervalSeconds(int seconds) {
        this.intervalSeconds = seconds;
    }

    /**
     * Guarded by handlerThread, so a second start while polling does nothing. Because stop nulls
     * handlerThread, a stopped poller can be started again, and stopped is reset here for that
     * case. The first poll is posted with no delay.
     */
    @Override
    public void start() {
        if (handlerThread == null) {
            NavLog.log(TAG, " call PsgLocRunnable start when mHandlerThread is null, do start");
            stopped = false;
            handlerThread = new HandlerThread("psg-location-runnable");
            handlerThread.start();
            pollHandler = new Handler(handlerThread.getLooper());
            pollHandler.post(pollRunnable);
        } else {
            NavLog.log(TAG, " call PsgLocRunnable start when mHandlerThread is running, do nothing");
        }
    }

    /**
     * stopped is set first so that a poll already running and any result still in flight bail out.
     * The thread is then quit and the pending run removed, and both fields are nulled so start can
     * rebuild them.
     */
    @Override
    public void stop() {
        NavLog.log(TAG, " PsgLocRunnable  stop ");
        stopped = true;
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
        if (pollHandler != null) {
            pollHandler.removeCallbacks(pollRunnable);
            pollHandler = null;
        }
    }

    /**
     * Besides stopping, this drops the callback, the cache and the provider, and removes queued
     * result messages. Since mainHandler becomes null, any result arriving later is only logged,
     * even if start is called again.
     */
    @Override
    public void destroy() {
        stop();

        callback = null;
        lastPassengerInfos = null;
        this.infoProvider = null;

        if (mainHandler != null) {
            mainHandler.removeMessages(MSG_PSG_LOC);
            mainHandler = null;
        }

    }

    @Override
    public void setCallback(PassengerInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public List<PassengerInfo> getLastPassengerInfos() {
        return lastPassengerInfos;
    }

    /**
     * Only removes the next scheduled run; the thread stays alive and stopped is untouched, so a
     * request already under way can still deliver its result.
     */
    @Override
    public void pause() {
        NavLog.log(TAG, " PsgLocRunnable  pause ");
        if (pollHandler != null) {
            pollHandler.removeCallbacks(pollRunnable);
        }
    }

    /**
     * Posts an immediate run, which then reschedules itself. Nothing happens before start or after
     * stop, because pollHandler is null then.
     */
    @Override
    public void resume() {
        NavLog.log(TAG, " PsgLocRunnable  resume ");
        if (pollHandler != null) {
            pollHandler.post(pollRunnable);
        }
    }

    /**
     * Runs on the poll thread. Each run triggers one request and then queues the next run, so the
     * loop continues until stop or pause removes it.
     */
    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            if (stopped) {
                return;
            }
            if (locationRequester != null) {
                // The provider is read again on every run, so changes to the passenger list take
                // effect on the next poll; with no provider, null is passed to the requester.
                final List<PassengerInfo> userInfoList = infoProvider != null ? infoProvider.getPassengerInfos() : null;

                // When the feature flag is on, the request uses the list held by Flags instead of
                // the provider's list.
                if (Flags.open) {
                    // mock
                    List<PassengerInfo> userInfos = Flags.getInstance().getLastPassengerInfos();
                    logPassengerInfos(userInfos);
                    locationRequester.request(userInfos, new Requester.Callback() {
                        @Override
                        public void onResult(List<PassengerInfo> userInfoList) {

                            // The callback can arrive after stop or destroy, so delivery is
                            // abandoned as soon as stopped is seen.
                            if (stopped) {
                                NavLog.log(TAG, " getPsgLoc success, but is stop 1, return");
                                return;
                            }

                            if (mainHandler != null && userInfoList != null) {
                                Message msg = mainHandler.obtainMessage();
                                msg.what = MSG_PSG_LOC;
                                msg.obj = userInfoList;
                                // Checked a second time to narrow the window in which stop could
                                // run between building the message and sending it.
                                if (stopped) {
                                    NavLog.log(TAG, " getPsgLoc success, but is stop 2, return");
                                    return;
                                }

                                // The mainHandler field is read again here; destroy on another
                                // thread can null it after the check above, and the resulting
                                // NullPointerException is logged instead of thrown.
                                try {
                                    mainHandler.sendMessage(msg);
                                    NavLog.log(TAG, " getPsgLoc success, post msg ok");
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                    NavLog.log(TAG, " getPsgLoc success, post msg fail, e:" + e.toString());
                                }

                            } else {
                                NavLog.log(TAG, " getPsgLoc success, but mainHandler is null:" + (mainHandler == null) + ", userInfoList is null:" + (userInfoList == null));
                            }
                        }
                    });
                } else {
                    logPassengerInfos(userInfoList);
                    // Delivers the result exactly as the flag branch above does, but for the
                    // provider's list.
                    locationRequester.request(userInfoList, new Requester.Callback() {
                        @Override
                        public void onResult(List<PassengerInfo> userInfoList) {

                            if (stopped) {
                                NavLog.log(TAG, " getPsgLoc success, but is stop 1, return");
                                return;
                            }

                            if (mainHandler != null && userInfoList != null) {
                                Message msg = mainHandler.obtainMessage();
                                msg.what = MSG_PSG_LOC;
                                msg.obj = userInfoList;
                                if (stopped) {
                                    NavLog.log(TAG, " getPsgLoc success, but is stop 2, return");
                                    return;
                                }

                                try {
                                    mainHandler.sendMessage(msg);
                                    NavLog.log(TAG, " getPsgLoc success, post msg ok");
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                    NavLog.log(TAG, " getPsgLoc success, post msg fail, e:" + e.toString());
                                }

                            } else {
                                NavLog.log(TAG, " getPsgLoc success, but mainHandler is null:" + (mainHandler == null) + ", userInfoList is null:" + (userInfoList == null));
                            }
                        }
                    });
                }


            }

            // 定时的话 就一直会往指定handler 发送数据
            if (pollHandler != null) {
                // Example: with intervalSeconds = 5 the next run is posted 5000 ms after this
                // point. It is scheduled as soon as request returns, whatever the timing of its
                // callback. After stop, pollHandler is null and no further run is queued.
                try {
                    pollHandler.postDelayed(this, intervalSeconds * 1000);

                } catch (Exception e) {
                    // ignore
                }
            }
        }

        // Builds a single log line with every passenger's toString and the current interval, or
        // notes that the list is null.
        private void logPassengerInfos(List<PassengerInfo> userInfoList) {
            if (userInfoList == null) {
                NavLog.log(TAG, "PsgLocRunnable loop start, userInfoList is null");
            } else {
                String log = "PsgLocRunnable loop start";
                for (PassengerInfo info : userInfoList) {
                    log += ", info is " + info;
                }
                NavLog.log(TAG, log + ", intervalTime:" + intervalSeconds);
            }
        }
    };

}
