/*
 * Keeps one cached thread pool per name in a static concurrent map. A pool is created on the first
 * request for a name, or again after it has been shut down, and it is removed and shut down by
 * name.
 */
package com.lorrevo.allinbfp.executor.engine.core.tinycore.thread;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 按名称管理的线程池
 */
public class TThreadPools {

    private static final Map<String, ExecutorService> pools = new ConcurrentHashMap<>();

    /**
     * 取名称对应的线程池，不存在或已关闭时新建
     */
    public static ExecutorService getThreadPool(String name) {
        // compute runs atomically per key, so two callers asking for a new name at the same time
        // get the same pool.
        return pools.compute(name, (key, pool) -> pool == null || pool.isShutdown() ? Executors.newCachedThreadPool() : pool);
    }

    /**
     * 关闭线程池（已运行的任务继续完成）并移除该名称
     */
    public static void showdownThreadPool(String name) {
        ExecutorService pool = pools.remove(name);
        if (pool != null) {
            pool.shutdown();
        }
    }
}
