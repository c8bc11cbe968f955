/* Stand-in for the location SDK's thread dispatcher (outside SDK): a scheduler thread plus one HandlerThread per
 * SDK thread kind; when a thread dies of an uncaught exception its holder hands the crash to the first commit's
 * LocRecoveryManager, which restarts the thread (restart) or stops it for good (giveUp). */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.os.Handler;
import android.os.HandlerThread;

import com.didichuxing.bigdata.dp.locsdk.recover.LocRecoveryManager;

import java.util.EnumMap;
import java.util.Map;

public final class ThreadDispatcher {
    private static final ThreadDispatcher INSTANCE = new ThreadDispatcher();
    private final HandlerThread scheduler;
    private final Handler schedulerHandler;
    private final Map<DidiThread, ThreadHolder> holders = new EnumMap<>(DidiThread.class);

    public enum DidiThread {
        WORK_THREAD("loc_work_thread"),
        NET_THREAD("loc_net_thread"),
        FLP_REQUEST_DIDI_NLP_THREAD("loc_flp_nlp_thread"),
        EXTRA_WORK_THREAD("loc_extra_work_thread");

        public final String mKey;

        DidiThread(String key) {
            mKey = key;
        }
    }

    public final class ThreadHolder {
        private final DidiThread didiThread;
        private HandlerThread thread;
        private Handler handler;
        private boolean givenUp;
        private int starts;

        ThreadHolder(DidiThread didiThread) {
            this.didiThread = didiThread;
            restart();
        }

        public DidiThread getDidiThread() {
            return didiThread;
        }

        public synchronized void restart() {
            if (thread != null && thread.isAlive()) {
                thread.quit();
            }
            givenUp = false;
            starts++;
            thread = new HandlerThread(didiThread.mKey);
            thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    LocRecoveryManager.getInstance().handleUncaughtException(t, e, ThreadHolder.this);
                }
            });
            thread.start();
            handler = new Handler(thread.getLooper());
        }

        public synchronized void giveUp() {
            givenUp = true;
            if (thread != null) {
                thread.quit();
            }
            handler = null;
        }

        public synchronized boolean isGivenUp() {
            return givenUp;
        }

        public synchronized boolean isAlive() {
            return thread != null && thread.isAlive();
        }

        /** How many times the thread was started (1 + restarts). */
        public synchronized int getStarts() {
            return starts;
        }

        public synchronized boolean post(Runnable runnable) {
            return handler != null && handler.post(runnable);
        }
    }

    private ThreadDispatcher() {
        scheduler = new HandlerThread("loc_dispatcher");
        scheduler.start();
        schedulerHandler = new Handler(scheduler.getLooper());
    }

    public static ThreadDispatcher getInstance() {
        return INSTANCE;
    }

    public void post(Runnable runnable) {
        schedulerHandler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMs) {
        schedulerHandler.postDelayed(runnable, delayMs);
    }

    public synchronized ThreadHolder getThread(DidiThread didiThread) {
        ThreadHolder holder = holders.get(didiThread);
        if (holder == null) {
            holder = new ThreadHolder(didiThread);
            holders.put(didiThread, holder);
        }
        return holder;
    }
}
