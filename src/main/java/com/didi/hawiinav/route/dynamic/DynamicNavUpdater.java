/*
 * Polls a RouteSource for a dynamic route and passes the result to a DynamicRouteCallback, but
 * only when the result names the current original route. start arms a main-looper message; each
 * message runs an UpdateTask, whose post-execute step reports the result and re-arms the message
 * after updateInterval while running is true. The handler, the task and start/stop/cancel all
 * share running, updateTask, originalRoute and routeSource. cancel only abandons the task in
 * flight, while stop also drops the schedule and the source.
 */
package com.didi.hawiinav.route.dynamic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.task.MapTask;
import com.didi.hawaii.utils.StringUtil;
import com.didi.hawiinav.outer.navigation.NavRoute;
import com.didi.util.ExceptionHandler;

public class DynamicNavUpdater {
    /**
     * Only message type the handler acts on.
     */
    private static final int MSG_UPDATE = 0;

    /**
     * Milliseconds, as passed to sendEmptyMessageDelayed; it is also the lowest interval accepted.
     */
    public final static int DEFAULT_INTERVAL = 60000;

    private boolean running = false;

    /**
     * Set by the task's pre-execute step and cleared at the end of its post-execute step.
     */
    private boolean updating = false;

    private int updateInterval = DEFAULT_INTERVAL;

    private UpdateTask updateTask;

    private NavRoute originalRoute;

    private DynamicRouteCallback callback;

    private RouteSource routeSource;

    /**
     * Zero-length array used only as a monitor.
     */
    private byte[] lock = new byte[0];

    public boolean isUpdating() {
        return updating;
    }

    public void setUpdateInterval(int time){
        HWLog.i("hw", "dynamic NavDynamicUpdater setUpdateInterval time="+time);
        // Clamp: 30000 becomes 60000, while 90000 stays 90000; the new value applies from the next
        // rescheduling.
        if (time < DEFAULT_INTERVAL){
            time = DEFAULT_INTERVAL;
        }
        updateInterval = time;
    }

    /**
     * 开始定时更新
     */
    public void start(RouteSource routeSource, DynamicRouteCallback callback) {
        // Returns with no state change when there is nothing to update against.
        if (routeSource==null || routeSource.getOriginalRoute()==null) {
            return;
        }
        HWLog.i("hw", "dynamic NavDynamicUpdater start");
        this.routeSource = routeSource;
        this.callback = callback;
        synchronized (lock) {
            if (this.routeSource!=null) {
                originalRoute = this.routeSource.getOriginalRoute();
            }
            // A repeat start while running only swaps source and callback and keeps the pending
            // schedule.
            if (!running) {
                handler.removeMessages(MSG_UPDATE);
                // The first poll comes after 10 s rather than after updateInterval.
                handler.sendEmptyMessageDelayed(MSG_UPDATE, 10 * 1000);
                running = true;
            }
        }
    }

    /**
     * 结束定时更新
     */
    public void stop() {
        HWLog.i("hw", "dynamic NavDynamicUpdater stop");
        // Runs before running is cleared, since cancel does nothing once running is false.
        cancel();
        synchronized (lock) {
            handler.removeMessages(MSG_UPDATE);
            running = false;
            originalRoute = null;
            routeSource = null;
        }
    }

    /**
     * 请求中可立即停止
     */
    public void cancel() {
        HWLog.i("hw", "dynamic NavDynamicUpdater cancel");
        synchronized (lock) {
            if (!running) {
                return;
            }
            if (updateTask != null) {
                // The task may still complete, but the flag makes it skip fetching and delivery;
                // clearing the field lets the handler start a new task.
                updateTask.markCancelled();
                updateTask = null;
            }
        }
    }


    /**
     * Bound to the main looper, so message handling and rescheduling happen on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A message that arrives while a task is still in flight is ignored, so tasks never
            // overlap.
            if (msg.what == MSG_UPDATE && updateTask == null) {
                updateTask = new UpdateTask();
                updateTask.execute();
            }
        }
    };

    class UpdateTask extends MapTask<Void, Void, NavRoute> {
        private boolean cancelled = false;

        public void markCancelled() {
            cancelled = true;
        }

        @Override
        protected NavRoute doInBackground(Void... params) {
            NavRoute responseParam = null;
            // Checked only before fetching; a cancel after this point does not interrupt
            // getDynamicRoute.
            if (!running || cancelled) {
                return responseParam;
            }
            try {
                // Re-read on every poll so a changed original route is picked up.
                originalRoute = routeSource.getOriginalRoute();
                if (originalRoute==null
                        ||StringUtil.isEmpty(originalRoute.getRouteId())
                        ||originalRoute.getRouteId().equalsIgnoreCase("O")) {
                    //导航过程中如果没有父路线，无需执行动态请求
                    return responseParam;
                }
                HWLog.i("hw", "dynamic NavDynamicUpdater doInBackground originalRouteId="+originalRoute.getRouteId());
                responseParam = routeSource.getDynamicRoute();
            } catch (Exception e) {
                // Any exception leaves the result null, which post-execute reports as no route.
                ExceptionHandler.handle(e);
            }
            return responseParam;
        }

        protected void onPreExecute() {
            if (running && !cancelled) {
                updating = true;
            } else {
                updating = false;
            }
            super.onPreExecute();
        }

        protected void onPostExecute(NavRoute result) {
            super.onPostExecute(result);
            // Results from a stopped or cancelled task are dropped without a callback.
            if (running && !cancelled) {
                try {
                    originalRoute = routeSource.getOriginalRoute();
                    HWLog.i("hw", "dynamic NavDynamicUpdater onPostExecute originalRouteId="
                            +(originalRoute==null?"null":originalRoute.getRouteId())+",dyrouteid="
                            +(result==null?"null":result.getRouteId()));
                    if (originalRoute != null
                            && result != null
                            && result.routeInfo != null
                            && result.routeInfo.dynamicInfo != null
                            && result.routeInfo.dynamicInfo.originalRouteId != null) {
                        // Case-insensitive match; a result built for route "A" while the current
                        // route is "B" is reported as null. The code passed is always "0".
                        if (!originalRoute.getRouteId().equalsIgnoreCase(result.routeInfo.dynamicInfo.originalRouteId)) {
                            if (callback!= null) {
                                callback.onRouteUpdated(null, String.valueOf(0));
                            }
                        } else {
                            if (callback != null) {
                                callback.onRouteUpdated(result, String.valueOf(0));
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onRouteUpdated(null, String.valueOf(0));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Removing first keeps at most one pending update message.
            handler.removeMessages(MSG_UPDATE);
            if (running) {
                handler.sendEmptyMessageDelayed(MSG_UPDATE, updateInterval);
            }
            // Frees the slot so the next message can create a task.
            updateTask = null;
            updating = false;
        }
    }
}
