/*
 * Wraps a fixed-size ExecutorService whose threads are all named EasyThread and run at the
 * builder's priority. A Builder comes only from createSingle, so every pool built here has one
 * thread and runs submitted tasks in the order they were submitted. submit hands back the task's
 * Future.
 */
package com.quaralia.core.util.easythread;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * A thread pool whose threads have a given priority.
 */
public class EasyThread {
    private final ExecutorService pool;

    private EasyThread(ExecutorService pool) {
        this.pool = pool;
    }

    public <T> Future<T> submit(Callable<T> task) {
        return pool.submit(task);
    }

    public static class Builder {
        private final int size;
        private int priority = Thread.NORM_PRIORITY;

        private Builder(int size) {
            this.size = size;
        }

        /**
         * A pool of one thread: tasks run one after another.
         */
        public static Builder createSingle() {
            return new Builder(1);
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public EasyThread build() {
            // The priority is copied into a local so the thread factory keeps the value set at
            // build time.
            final int p = priority;
            return new EasyThread(Executors.newFixedThreadPool(size, r -> {
                Thread thread = new Thread(r, "EasyThread");
                thread.setPriority(p);
                return thread;
            }));
        }
    }
}
