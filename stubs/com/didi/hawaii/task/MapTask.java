/* Stand-in for the map SDK's async task (outside SDK): onPreExecute on the calling thread, doInBackground on a
 * worker thread (or the given executor), onPostExecute with the result on the main looper unless cancelled. */
package com.didi.hawaii.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class MapTask<Params, Progress, Result> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        boolean wasCancelled = cancelled;
        cancelled = true;
        return !wasCancelled;
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    @SafeVarargs
    public final MapTask<Params, Progress, Result> execute(final Params... params) {
        return executeOnExecutor(EXECUTOR, params);
    }

    @SafeVarargs
    public final MapTask<Params, Progress, Result> executeOnExecutor(Executor executor, final Params... params) {
        onPreExecute();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Result result = doInBackground(params);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled) {
                            onPostExecute(result);
                        }
                    }
                });
            }
        });
        return this;
    }
}
