/*
 * Runs a Callable on a shared cached thread pool and posts its outcome to the main looper: the
 * returned value goes to onSuccess, and any thrown Throwable goes to onFailed. Instances hold no
 * state, since POOL and MAIN are static and shared by every FrmAsynTask.
 */
package com.quaralia.core.util.task;

import android.os.Handler;
import android.os.Looper;

import com.quaralia.core.util.easythread.AsyncCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread and hands the result (or the exception) to the callback on the main thread.
 */
public class FrmAsynTask {
    /**
     * A cached pool starts each task at once on an idle or new thread, with no queue and no fixed
     * limit.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * @param callback may be null
     */
    @SuppressWarnings("unchecked")
    public <T> void start(final Callable task, final AsyncCallback<T> callback) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The cast is unchecked, so the caller must pass a callback whose type matches
                    // what the task returns.
                    final T result = (T) task.call();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            // With a null callback the task still runs and its result is dropped.
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        }
                    });
                } catch (final Throwable t) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailed(t);
                            }
                        }
                    });
                }
            }
        });
    }
}
