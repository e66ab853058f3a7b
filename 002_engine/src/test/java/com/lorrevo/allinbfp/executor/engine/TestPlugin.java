/*
 * Test plugin whose run method records per-batch start and end events and running counts in static
 * maps. The tests read these maps after the process threads have finished.
 */
package com.lorrevo.allinbfp.executor.engine;

import com.lorrevo.allinbfp.executor.engine.core.constant.PluginRunState;
import com.lorrevo.allinbfp.executor.engine.core.plugin.IPlugin;
import com.lorrevo.allinbfp.executor.engine.core.plugin.PluginContext;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Test plugin (s_plugin_info id 701). Its param says what it does: "ok" finishes after 300 ms,
 * "fail" fails, "failOnce" fails on its first call only. It records calls, events and concurrency per batch.
 */
public class TestPlugin implements IPlugin {

    public static final int ID = 701;
    /**
     * Keyed by batch serial number. The lists are copy-on-write because task threads append to
     * them while the tests read them.
     */
    public static final Map<String, List<String>> events = new ConcurrentHashMap<>();
    public static final Map<String, AtomicInteger> running = new ConcurrentHashMap<>();
    /**
     * Highest number of runs seen at the same time per batch. The tests expect 2 when
     * equally_task_amount is 2.
     */
    public static final Map<String, Integer> maxRunning = new ConcurrentHashMap<>();

    public static void register() throws Exception {
        // Inserted only when absent, so calling register more than once does not duplicate the
        // row.
        if (TestDb.query("select plugin_class from s_plugin_info where plugin_id = ?", ID) == null) {
            TestDb.exec("insert into s_plugin_info (plugin_id, plugin_name, plugin_class) values (?, 'test', ?)", ID, TestPlugin.class.getName());
        }
    }

    public static List<String> events(String batchSn) {
        return events.computeIfAbsent(batchSn, k -> new CopyOnWriteArrayList<>());
    }

    public static long calls(String batchSn, String taskId) {
        // Counts "start:" events, so the result already includes the current call once run has
        // logged its start.
        return events(batchSn).stream().filter(("start:" + taskId)::equals).count();
    }

    @Override
    public PluginRunState run(PluginContext ctx) throws Exception {
        String sn = ctx.getSzBatchSn();
        events(sn).add("start:" + ctx.getSzTaskId());
        int now = running.computeIfAbsent(sn, k -> new AtomicInteger()).incrementAndGet();
        // merge with Math::max keeps the peak even when threads record their counts out of order.
        maxRunning.merge(sn, now, Math::max);
        try {
            if ("ok".equals(ctx.getSzPluginParam())) {
                Thread.sleep(300);
                return PluginRunState.FINISHED;
            }
            // Any param other than "ok" or "failOnce", null included, gives EXCEPTION. For
            // "failOnce", a second call of the same task in the same batch counts 2 and finishes.
            boolean first = calls(sn, ctx.getSzTaskId()) == 1;
            return "failOnce".equals(ctx.getSzPluginParam()) && !first ? PluginRunState.FINISHED : PluginRunState.EXCEPTION;
        } finally {
            // The decrement and the end event are in finally, so the counts stay correct even if
            // sleep is interrupted.
            running.get(sn).decrementAndGet();
            events(sn).add("end:" + ctx.getSzTaskId());
        }
    }
}
