/*
 * Archives the task rows of instances whose header row is already in bpa_inst_info_his, copying
 * and then deleting them on the caller's connection. It therefore depends on
 * BpaInstInfoDao.recordTransfer having run first in the same transaction.
 */
package com.lorrevo.allinbfp.executor.engine.core.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Moves the task rows of instances already in bpa_inst_info_his from bpa_inst_task to
 * bpa_inst_task_his. Runs on the caller's connection and never closes, commits or rolls it back.
 */
public class BpaInstTaskDao {

    Connection conn = null;

    public BpaInstTaskDao(Connection conn) {
        this.conn = conn;
    }

    public int recordTransfer() throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement(
                    "insert into bpa_inst_task_his ( bpa_serial_no,task_id,task_name,stage_id,bpa_date,task_run_state,task_intervene_state,plugin_param,start_time,end_time,cost_time) "
                            + "select bpa_serial_no,task_id,task_name,stage_id,bpa_date,task_run_state,task_intervene_state,plugin_param,start_time,end_time,cost_time from bpa_inst_task "
                            + "where 1=1 AND bpa_serial_no in (select bpa_serial_no from bpa_inst_info_his) ");
            // Returns how many task rows were inserted.
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("transfer BpaInstTask is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }

    public int deleteRecord() throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement(
                    "delete from bpa_inst_task where 1=1 AND bpa_serial_no in (select bpa_serial_no from bpa_inst_info_his) ");
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("delete BpaInstTask is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }

    /**
     * Skips null arguments and prints, rather than rethrows, a close failure, so it cannot replace
     * the statement's result or exception.
     */
    protected void close(ResultSet theRs, Statement theStmt, PreparedStatement thePs) {
        try {
            if (theRs != null) {
                theRs.close();
            }
            if (theStmt != null) {
                theStmt.close();
            }
            if (thePs != null) {
                thePs.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
