/*
 * Writes task run state to bpa_inst_task, choosing rows by bpa_serial_no and task_id. Every update
 * goes through execute, which borrows a pooled connection, binds the arguments in order, runs the
 * statement and releases the connection. updateBatchTaskToRunning lets SQLException escape, while
 * both end methods log it and return normally, so a failed end update does not stop the caller.
 */
package com.lorrevo.allinbfp.executor.engine.core.plugin;

import com.lorrevo.allinbfp.executor.engine.core.constant.SmcenterConstant;
import com.lorrevo.allinbfp.executor.engine.core.dao.domain.BpaTaskInfo;
import com.lorrevo.allinbfp.executor.engine.core.tinycore.jdbc.dbcp.TConnPool;
import com.lorrevo.framework.beans.core.util.TimeUtil;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 插件日志处理：更新自动流程任务实例状态
 */
public class PluginLogService {

    private static final Logger logger = LoggerFactory.getLogger(PluginLogService.class);

    /**
     * Created eagerly; the class holds no per-call state, so one shared instance serves every
     * caller.
     */
    private static final PluginLogService instance = new PluginLogService();

    public static PluginLogService getInstance() {
        return instance;
    }

    /**
     * 任务置为运行中（2）
     */
    public void updateBatchTaskToRunning(String batchSn, String taskId) throws SQLException {
        execute("update bpa_inst_task set task_run_state = ?, start_time = ? where bpa_serial_no = ? and task_id = ?",
                SmcenterConstant.TASK_STATE.RUNNING, TimeUtil.getCurrentDateTime(), batchSn, taskId);
    }

    /**
     * 任务结束：状态、结束时间、耗时（秒）
     */
    public void updateBatchTaskToEnd(String batchSn, BpaTaskInfo taskConf, long startMills, String state) {
        try {
            execute("update bpa_inst_task set task_run_state = ?, end_time = ?, cost_time = ? where bpa_serial_no = ? and task_id = ?",
                    state, TimeUtil.getCurrentDateTime(), costTime(startMills), batchSn, taskConf.getTaskId());
        } catch (SQLException e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * 未运行的任务结束：同时写开始时间
     */
    public void updateBatchTaskToEndEx(String batchSn, BpaTaskInfo taskConf, long startMills, String state) {
        try {
            // start_time is rebuilt from startMills with the pattern yyyy-MM-dd HH:mm:ss in the
            // JVM default time zone, while end_time comes from TimeUtil.
            execute("update bpa_inst_task set task_run_state = ?, start_time = ?, end_time = ?, cost_time = ? where bpa_serial_no = ? and task_id = ?",
                    state, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(startMills)),
                    TimeUtil.getCurrentDateTime(), costTime(startMills), batchSn, taskConf.getTaskId());
        } catch (SQLException e) {
            logger.error(e.getMessage(), e);
        }
    }

    private BigDecimal costTime(long startMills) {
        // Elapsed milliseconds divided by 1000.0 gives seconds: 1234 ms becomes 1.234 and 1500 ms
        // becomes 1.5. Because 1000 has only the prime factors 2 and 5, the exact divide always
        // terminates and never throws ArithmeticException.
        return new BigDecimal(System.currentTimeMillis() - startMills).divide(BigDecimal.valueOf(1000d));
    }

    private void execute(String sql, Object... values) throws SQLException {
        Connection conn = null;
        PreparedStatement ps = null;
        try {
            conn = TConnPool.getDefaultPool().getConnection();
            ps = conn.prepareStatement(sql);
            for (int i = 0; i < values.length; i++) {
                ps.setObject(i + 1, values[i]);
            }
            ps.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("update BpaInstTask is Wrong!" + e.getMessage());
        } finally {
            if (ps != null)
                ps.close();
            // Called in finally even when getConnection failed; this relies on releaseConnection
            // ignoring null.
            TConnPool.getDefaultPool().releaseConnection(conn);
        }
    }
}
