/*
 * Tests BpaTaskThread against the test database. Each case seeds a bpa_inst_task row, builds the
 * instance, task and config objects, runs the thread, and reads task_run_state back from that row.
 * The tests expect the following: run type 1 ends by its plugin's result; run type 3 calls the
 * plugin only on the tail date of its cycle; run type 2 keeps calling the plugin until it
 * succeeds, hits its wait limit, sees an intervene state or is interrupted. TestPlugin has to be
 * registered before any thread runs, and it counts calls per serial number and task id.
 */
package com.lorrevo.allinbfp.executor.engine.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lorrevo.allinbfp.executor.engine.TestDb;
import com.lorrevo.allinbfp.executor.engine.TestPlugin;
import com.lorrevo.allinbfp.executor.engine.core.dao.domain.BpaTaskInfo;
import com.lorrevo.allinbfp.executor.engine.core.vo.BpaInstInfo;
import com.lorrevo.allinbfp.executor.engine.core.vo.BpaInstTask;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BpaTaskThreadTest {

    /**
     * Every task row shares this serial number, so each test uses its own task ids to keep state()
     * lookups and TestPlugin call counts apart.
     */
    private static final String SN = "TT-SN";

    @BeforeAll
    static void plugin() throws Exception {
        // Registered once, before any test, so TestPlugin.ID resolves when a thread looks up its
        // plugin; 9999 is never registered.
        TestPlugin.register();
    }

    /** Runs one task of the given type and returns the task's end state. */
    private BpaTaskThread task(String taskId, String runType, String cycleType, String bpaDate, String param,
                               int cycleInteval, int maxWaitTime, int pluginId) throws Exception {
        // Seeds the row the thread later updates, with run and intervene state both '0'; state()
        // reads it back by serial number and task id.
        TestDb.exec("insert into bpa_inst_task (bpa_serial_no, task_id, task_run_state, task_intervene_state) values (?, ?, '0', '0')", SN, taskId);
        BpaInstInfo inst = new BpaInstInfo();
        inst.setBpaSerialNo(SN);
        BpaInstTask taskInst = new BpaInstTask();
        taskInst.setBpaSerialNo(SN);
        taskInst.setTaskId(taskId);
        taskInst.setBpaDate(bpaDate);
        taskInst.setPluginParam(param);
        BpaTaskInfo conf = new BpaTaskInfo();
        conf.setTaskId(taskId);
        conf.setTaskRunType(runType);
        conf.setTaskCycleType(cycleType);
        conf.setCycleInteval(cycleInteval);
        conf.setMaxWaitTime(maxWaitTime);
        conf.setPluginId(pluginId);
        // Returns the thread unstarted. Calling run() executes it on the test thread, so it has
        // finished before the asserts; start() lets the test change the row while it loops.
        return new BpaTaskThread(inst, taskInst, conf, new BpaRunProcess("TT"));
    }

    private String state(String taskId) throws Exception {
        return TestDb.query("select task_run_state from bpa_inst_task where bpa_serial_no = ? and task_id = ?", SN, taskId);
    }

    @Test
    void normalTaskEndsByItsPluginResult() throws Exception {
        task("N-OK", "1", null, null, "ok", 0, 0, TestPlugin.ID).run();
        // Same config as N-OK but with an unregistered plugin id, which the test expects to end in
        // state "7".
        task("N-NOPLUGIN", "1", null, null, "ok", 0, 0, 9999).run();
        assertEquals("6", state("N-OK"));
        assertEquals("7", state("N-NOPLUGIN"));
    }

    @Test
    void cronTaskRunsOnlyOnItsDateTail() throws Exception {
        // 20261213 is a Sunday and 20261216 a Wednesday, so with cycle type W only the first is a
        // date tail and gets a plugin call.
        task("C-W-SUN", "3", "W", "20261213", "ok", 0, 0, TestPlugin.ID).run();
        task("C-W-WED", "3", "W", "20261216", "ok", 0, 0, TestPlugin.ID).run();
        task("C-M-END", "3", "M", "20261130", "ok", 0, 0, TestPlugin.ID).run();
        // An empty cycle type matches no tail, so the thread ends in "7" without calling the
        // plugin.
        task("C-NONE", "3", "", "20261130", "ok", 0, 0, TestPlugin.ID).run();
        assertEquals("6", state("C-W-SUN"));
        assertEquals(1, TestPlugin.calls(SN, "C-W-SUN"));
        assertEquals("7", state("C-W-WED"));
        assertEquals(0, TestPlugin.calls(SN, "C-W-WED"));
        assertEquals("6", state("C-M-END"));
        assertEquals("7", state("C-NONE"));
        assertEquals(0, TestPlugin.calls(SN, "C-NONE"));
    }

    @Test
    void cycleTaskRetriesUntilSuccessOrTimeLimit() throws Exception {
        // With failOnce the first call fails and the second succeeds, giving 2 calls and "6"
        // within the limit of 5.
        task("Y-RETRY", "2", null, null, "failOnce", 1, 5, TestPlugin.ID).run();
        // Interval 1 and limit 2 with a plugin that always fails: the test expects 3 calls before
        // the thread gives up with "7".
        task("Y-LIMIT", "2", null, null, "fail", 1, 2, TestPlugin.ID).run();
        assertEquals("6", state("Y-RETRY"));
        assertEquals(2, TestPlugin.calls(SN, "Y-RETRY"));
        assertEquals("7", state("Y-LIMIT"));
        assertEquals(3, TestPlugin.calls(SN, "Y-LIMIT"));
    }

    @Test
    void cycleTaskEndsOnInterveneStatePassOrQuitOrInterrupt() throws Exception {
        // Max wait 0 and a failing plugin: the test relies on these threads looping until it
        // intervenes, since Y-PASS must still reach "6".
        BpaTaskThread pass = task("Y-PASS", "2", null, null, "fail", 1, 0, TestPlugin.ID);
        BpaTaskThread quit = task("Y-QUIT", "2", null, null, "fail", 1, 0, TestPlugin.ID);
        BpaTaskThread stop = task("Y-STOP", "2", null, null, "fail", 1, 0, TestPlugin.ID);
        pass.start();
        quit.start();
        stop.start();
        // The intervene state is written straight to the table, and the running loops are expected
        // to read it from there: '1' ends the task in "6", '3' ends it in "7".
        TestDb.exec("update bpa_inst_task set task_intervene_state = '1' where task_id = 'Y-PASS'");
        TestDb.exec("update bpa_inst_task set task_intervene_state = '3' where task_id = 'Y-QUIT'");
        // Gives the three loops time to start before Y-STOP is interrupted.
        Thread.sleep(300);
        stop.interrupt();
        // Each join is bounded so a thread that never ends fails the asserts rather than hanging
        // the run.
        pass.join(5000);
        quit.join(5000);
        stop.join(5000);
        assertEquals("6", state("Y-PASS"));
        assertEquals("7", state("Y-QUIT"));
        assertEquals("7", state("Y-STOP"));
    }
}
