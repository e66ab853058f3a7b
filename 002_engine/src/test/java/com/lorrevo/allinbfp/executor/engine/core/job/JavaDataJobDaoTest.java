/*
 * Tests that JavaDataJobDao.querySingle fills bean fields from snake_case columns such as
 * previous_task_id and cost_time. It returns null when no row matches. A failing update surfaces
 * as a RuntimeException.
 */
package com.lorrevo.allinbfp.executor.engine.core.job;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lorrevo.allinbfp.executor.engine.TestDb;
import com.lorrevo.allinbfp.executor.engine.core.dao.domain.BpaTaskInfo;
import com.lorrevo.allinbfp.executor.engine.core.tinycore.jdbc.dbcp.TConnPool;
import com.lorrevo.allinbfp.executor.engine.core.vo.BpaInstTask;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.Test;

class JavaDataJobDaoTest {

    @Test
    void mapsColumnsByAnnotationOrCamelCaseName() throws Exception {
        // Only some columns are given; max_wait_time is left unset and the test expects it to read
        // as 0.
        TestDb.exec("insert into bpa_task_info (bpa_id, task_id, previous_task_id, cycle_inteval) values ('JD', 'JD-T', 'JD-P', 30)");
        TestDb.exec("insert into bpa_inst_task (bpa_serial_no, task_id, task_intervene_state, cost_time) values ('JD-SN', 'JD-T', '1', 1.5)");
        Connection conn = TConnPool.getDefaultPool().getConnection();
        try {
            // The connection is released in finally, so it goes back to the pool even if an assert
            // fails.
            JavaDataJobDao dao = new JavaDataJobDao(conn, true);
            BpaTaskInfo conf = dao.querySingle("select * from bpa_task_info where bpa_id = ?", List.of("JD"), BpaTaskInfo.class);
            assertEquals("JD-P", conf.getPreviousTaskId());
            assertEquals(30, conf.getCycleInteval());
            assertEquals(0, conf.getMaxWaitTime());
            BpaInstTask task = dao.querySingle("select * from bpa_inst_task where bpa_serial_no = ?", List.of("JD-SN"), BpaInstTask.class);
            assertEquals("1", task.getTaskInterveneState());
            // compareTo ignores scale, so a value read back as 1.50 still matches 1.5, where
            // equals would not.
            assertEquals(0, new BigDecimal("1.5").compareTo(task.getCostTime()));
            assertNull(dao.querySingle("select * from bpa_inst_task where bpa_serial_no = ?", List.of("JD-NONE"), BpaInstTask.class));
            // An SQL error from a missing table is expected as an unchecked exception.
            assertThrows(RuntimeException.class, () -> dao.update("update no_such_table set a = ?", List.of("x")));
        } finally {
            TConnPool.getDefaultPool().releaseConnection(conn);
        }
    }
}
