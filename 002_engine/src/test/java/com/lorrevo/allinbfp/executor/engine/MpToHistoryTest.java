/*
 * Checks that MpToHistory copies runs in state "9", together with their tasks, into the history
 * tables and removes them from the live tables, while runs in other states stay where they are. It
 * then checks that deleting live runs removes only those that already have a copy in history.
 */
package com.lorrevo.allinbfp.executor.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lorrevo.allinbfp.executor.engine.core.dao.BpaInstInfoDao;
import com.lorrevo.allinbfp.executor.engine.core.tinycore.jdbc.dbcp.TConnPool;
import com.lorrevo.allinbfp.executor.engine.rest.job.MpToHistory;

import java.sql.Connection;

import org.junit.jupiter.api.Test;

class MpToHistoryTest {

    @Test
    void movesFinishedInstancesAndTheirTasksOnly() throws Exception {
        // One finished run and one running run, each with one task, so the state filter can be
        // seen on both tables.
        TestDb.exec("insert into bpa_inst_info (bpa_serial_no, bpa_id, bpa_state) values ('H-DONE', 'H', '9')");
        TestDb.exec("insert into bpa_inst_info (bpa_serial_no, bpa_id, bpa_state) values ('H-RUN', 'H', '3')");
        TestDb.exec("insert into bpa_inst_task (bpa_serial_no, task_id, task_run_state) values ('H-DONE', 'T1', '6')");
        TestDb.exec("insert into bpa_inst_task (bpa_serial_no, task_id, task_run_state) values ('H-RUN', 'T1', '2')");

        // Both arguments are null, so the job body runs without any scheduler context.
        new MpToHistory().doExcetue(null, null);

        assertEquals("9", TestDb.query("select bpa_state from bpa_inst_info_his where bpa_serial_no = 'H-DONE'"));
        assertEquals("6", TestDb.query("select task_run_state from bpa_inst_task_his where bpa_serial_no = 'H-DONE'"));
        assertEquals("0", TestDb.query("select count(*) from bpa_inst_info where bpa_serial_no = 'H-DONE'"));
        assertEquals("0", TestDb.query("select count(*) from bpa_inst_task where bpa_serial_no = 'H-DONE'"));
        assertEquals("3", TestDb.query("select bpa_state from bpa_inst_info where bpa_serial_no = 'H-RUN'"));
        assertEquals("2", TestDb.query("select task_run_state from bpa_inst_task where bpa_serial_no = 'H-RUN'"));
        assertEquals("0", TestDb.query("select count(*) from bpa_inst_info_his where bpa_serial_no = 'H-RUN'"));

        // finished after the copy: not in history yet, so it is not deleted
        TestDb.exec("insert into bpa_inst_info (bpa_serial_no, bpa_id, bpa_state) values ('H-LATE', 'H', '9')");
        try (Connection conn = TConnPool.getDefaultPool().getConnection()) {
            // deleteRecord runs again without the copy step. The late row has no history copy, so
            // it must survive.
            new BpaInstInfoDao(conn).deleteRecord();
        }
        assertEquals("9", TestDb.query("select bpa_state from bpa_inst_info where bpa_serial_no = 'H-LATE'"));
    }
}
