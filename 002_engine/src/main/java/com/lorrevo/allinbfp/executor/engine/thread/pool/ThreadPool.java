/*
 * Runs Result-returning tasks on a fixed number of threads. add submits a task and returns its
 * Future.
 */
package com.lorrevo.allinbfp.executor.engine.thread.pool;

import com.lorrevo.allinbfp.executor.engine.thread.Result;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 业务处理线程池
 */
public class ThreadPool {

    private ExecutorService executorService;

    public ThreadPool(int size) {
        // Tasks beyond the thread count wait in an unbounded queue. size must be positive, or
        // newFixedThreadPool throws.
        this.executorService = Executors.newFixedThreadPool(size);
    }

    public Future<Result<?>> add(Callable<Result<?>> task) {
        return executorService.submit(task);
    }
}
