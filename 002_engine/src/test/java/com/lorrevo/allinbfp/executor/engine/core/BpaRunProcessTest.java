/*
 * End-to-end tests of process runs. All five processes are set up and started once before the
 * tests run, and each test then polls the database until its run reaches the expected state.
 * waitFor gives up after about a minute and returns the last value it read, so a stuck run shows
 * up as an assertion failure instead of a hang.
 */
package com.lorrevo.allinbfp.executor.engine.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrevo.allinbfp.executor.engine.TestDb;
import com.lorrevo.allinbfp.executor.engine.TestPlugin;
import com.lorrevo.allinbfp.executor.engine.rest.engine.BpaSimpleEngine;
import com.lorrevo.allinbfp.executor.engine.rest.init.ExecutorInstInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Whole process runs, started together (each stage poll waits 10 s): BpaSimpleEngine "run" -> BpaRunProcess -> BpaTaskThread -> plugin.
 */
class BpaRunProcessTest {

    @BeforeAll
    static void startProcesses() throws Exception {
        TestPlugin.register();
        // Log files go to a fresh temporary directory, so the log length check sees only this
        // run's file.
        ExecutorInstInfo.BATCH_LOG_PATH = Files.createTempDirectory("bpa-log").toString();
        // P-OK: stage S1 runs A, B, C at most two at a time, D waits for A; stage S2 runs E; X is disabled
        bpa("P-OK", 2, "S1:A:ok", "S1:B:ok", "S1:C:ok", "S1:D:ok:A", "S2:E:ok", "S1:X:ok:::1");
        // a failed task in S1 with skip tactic 2, 1 (not intervened), 1 (intervened) and 0 (H waits for it); S2 follows
        bpa("P-T2", 2, "S1:F:fail::2", "S2:G:ok");
        bpa("P-T1", 2, "S1:F:fail::1", "S2:G:ok");
        bpa("P-T1I", 2, "S1:F:fail::1", "S2:G:ok");
        bpa("P-T0", 2, "S1:F:fail::0", "S1:H:ok:F", "S2:G:ok");
        for (String bpaId : new String[] {"P-OK", "P-T2", "P-T1", "P-T1I", "P-T0"}) {
            // call returns once the rows are written and the process thread is started, so all
            // five runs proceed at the same time.
            assertTrue(new BpaSimpleEngine("run", bpaId, bpaId + "-SN").call());
        }
        // The flag is set only after F has failed with "7", so P-T1I can only finish because of an
        // intervention made after the failure.
        waitFor("7", "select task_run_state from bpa_inst_task where bpa_serial_no = 'P-T1I-SN' and task_id = 'F'");
        TestDb.exec("update bpa_inst_task set task_intervene_state = '1' where bpa_serial_no = 'P-T1I-SN' and task_id = 'F'");
    }

    /** Each task: stage:task:pluginParam[:previousTask[:skipTactic[:useState]]]. */
    private static void bpa(String bpaId, int equallyTaskAmount, String... tasks) throws Exception {
        TestDb.exec("insert into bpa_base_info (bpa_id, equally_task_amount) values (?, ?)", bpaId, equallyTaskAmount);
        // Stages are inserted as S2 before S1, so the ordering checks cannot pass on insert order
        // alone.
        TestDb.exec("insert into bpa_stage_info (bpa_id, stage_id, stage_name) values (?, 'S2', 'two'), (?, 'S1', 'one')", bpaId, bpaId);
        for (String task : tasks) {
            // The appended colons and the limit of -1 keep trailing empty fields. "S1:A:ok" yields
            // S1, A, ok and three empty strings, so t[3] to t[5] always exist.
            String[] t = (task + ":::").split(":", -1);
            // An empty use state becomes "0", the enabled value the engine queries for. Every task
            // uses TestPlugin with run type "1".
            TestDb.exec("insert into bpa_task_info (bpa_id, stage_id, task_id, task_name, plugin_param, previous_task_id, task_skip_tactic, task_use_state, task_run_type, plugin_id) values (?,?,?,?,?,?,?,?,'1',?)",
                    bpaId, t[0], t[1], t[1], t[2], t[3], t[4], t[5].isEmpty() ? "0" : t[5], TestPlugin.ID);
        }
    }

    private static String waitFor(String expected, String sql) throws Exception {
        String value = null;
        // Polls every 100 ms, up to 600 times, which is about 60 s.
        for (int i = 0; i < 600 && !expected.equals(value); i++) {
            Thread.sleep(100);
            value = TestDb.query(sql);
        }
        return value;
    }

    private static String bpaState(String sn, String expected) throws Exception {
        return waitFor(expected, "select bpa_state from bpa_inst_info where bpa_serial_no = '" + sn + "'");
    }

    private static String taskState(String sn, String taskId) throws Exception {
        return TestDb.query("select task_run_state from bpa_inst_task where bpa_serial_no = ? and task_id = ?", sn, taskId);
    }

    @Test
    void runsStagesInOrderWithinTheParallelLimit() throws Exception {
        assertEquals("9", bpaState("P-OK-SN", "9"));
        for (String task : new String[] {"A", "B", "C", "D", "E"}) {
            assertEquals("6", taskState("P-OK-SN", task));
        }
        // X has use state "1", so no task row was created for it.
        assertNull(taskState("P-OK-SN", "X"));
        // A, B, C and D share stage S1 with a limit of 2, so the peak of concurrent runs must be
        // exactly two.
        assertEquals(2, TestPlugin.maxRunning.get("P-OK-SN"));
        List<String> events = TestPlugin.events("P-OK-SN");
        // D names A as its previous task, so D may start only after A ends.
        assertTrue(events.indexOf("end:A") < events.indexOf("start:D"));
        for (String task : new String[] {"A", "B", "C", "D"}) {
            assertTrue(events.indexOf("end:" + task) < events.indexOf("start:E"));
        }
        assertTrue(new File(ExecutorInstInfo.BATCH_LOG_PATH, "P-OK-SN.log").length() > 0);
    }

    @Test
    void failedTaskStopsTheProcessUnlessItsTacticLetsItPass() throws Exception {
        assertEquals("1", bpaState("P-T2-SN", "1"));
        assertEquals("1", bpaState("P-T1-SN", "1"));
        // G stays "0" because each of these runs stopped after F failed without intervention.
        assertEquals("0", taskState("P-T2-SN", "G"));
        assertEquals("0", taskState("P-T1-SN", "G"));
        assertEquals("9", bpaState("P-T1I-SN", "9"));
        assertEquals("6", taskState("P-T1I-SN", "G"));
        assertEquals("9", bpaState("P-T0-SN", "9"));
        // With tactic 0, F stays failed, yet H (which waits for F) and G still finish, and the run
        // ends in "9".
        assertEquals(List.of("7", "6", "6"), List.of(taskState("P-T0-SN", "F"), taskState("P-T0-SN", "H"), taskState("P-T0-SN", "G")));
    }

    @Test
    void unknownActionOrProcessStartsNothing() throws Exception {
        // Neither call inserts a run row, which the null result of the query below confirms.
        assertFalse(new BpaSimpleEngine("stop", "P-OK", "P-STOP-SN").call());
        assertFalse(new BpaSimpleEngine("run", "P-NONE", "P-NONE-SN").call());
        assertNull(TestDb.query("select bpa_state from bpa_inst_info where bpa_serial_no in ('P-STOP-SN', 'P-NONE-SN')"));
    }
}
