/*
 * Archives finished batch instances in two steps that share the caller's connection and
 * transaction: recordTransfer copies rows into the history table, then deleteRecord removes the
 * originals that now have a history copy.
 */
package com.lorrevo.allinbfp.executor.engine.core.dao;

import com.lorrevo.allinbfp.executor.engine.core.constant.SmcenterConstant;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Moves finished batch instances (bpa_state FINISHED) from bpa_inst_info to bpa_inst_info_his. Runs
 * on the caller's connection and never closes, commits or rolls it back.
 */
public class BpaInstInfoDao {

    Connection conn = null;

    public BpaInstInfoDao(Connection conn) {
        this.conn = conn;
    }

    public int recordTransfer() throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement(
                    "insert into bpa_inst_info_his ( bpa_serial_no,bpa_id,subs_id,bpa_date,bpa_state,stage_id,stage_name,start_time,end_time) "
                            + "select bpa_serial_no,bpa_id,subs_id,bpa_date,bpa_state,stage_id,stage_name,start_time,end_time from bpa_inst_info where 1=1 AND bpa_state = ? ");
            // Binds the FINISHED constant, so rows in any other state are neither copied here nor
            // deleted below.
            ps.setObject(1, SmcenterConstant.BATCH_STATE.FINISHED);
            // Returns the number of rows copied; every FINISHED row is copied on each call, with
            // no check against rows already in the history table.
            return ps.executeUpdate();
        } catch (SQLException e) {
            // The new exception carries only the message text; the original cause and SQL state
            // are dropped.
            throw new SQLException("transfer BpaInstInfo is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }

    public int deleteRecord() throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement(
                    "delete from bpa_inst_info where 1=1 AND bpa_state = ? AND bpa_serial_no in (select bpa_serial_no from bpa_inst_info_his) ");
            ps.setObject(1, SmcenterConstant.BATCH_STATE.FINISHED);
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("delete BpaInstInfo is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }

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
