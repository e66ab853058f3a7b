/*
 * Looks up one task's intervene state in bpa_inst_task through a pooled connection that is
 * borrowed and handed back within the same call, so no connection, statement or result set
 * outlives getTaskState.
 */
package com.lorrevo.allinbfp.executor.engine.core;

import com.lorrevo.allinbfp.executor.engine.core.tinycore.jdbc.dbcp.TConnPool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 自动流程数据工具
 */
public class BpaDataUtil {

    private static final Logger logger = LoggerFactory.getLogger(BpaDataUtil.class);

    /**
     * 任务最新实例的干预状态，无记录返回 null
     */
    public static String getTaskState(String taskId) {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = TConnPool.getDefaultPool().getConnection();
            ps = conn.prepareStatement("select task_intervene_state from bpa_inst_task where task_id = ? order by bpa_serial_no desc");
            ps.setString(1, taskId);
            rs = ps.executeQuery();
            // Only the first row is read, and the descending order makes that the row with the
            // highest bpa_serial_no.
            return rs.next() ? rs.getString("task_intervene_state") : null;
        } catch (SQLException e) {
            logger.error(e.getMessage(), e);
            // A query failure also yields null, so callers cannot tell it apart from a task that
            // has no rows.
            return null;
        } finally {
            try {
                if (rs != null)
                    rs.close();
                if (ps != null)
                    ps.close();
            } catch (SQLException e) {
                logger.error(e.getMessage());
            }
            // Runs after the result set and statement are closed, even when closing them failed,
            // because that failure is only logged.
            TConnPool.getDefaultPool().releaseConnection(conn);
        }
    }
}
