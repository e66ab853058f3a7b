/*
 * Appends one run-history row per call to s_srvs_cron_his from an SSrvsCronHis bean, binding its
 * nine fields in column order; nothing is read back or updated here.
 */
package com.lorrevo.allinbfp.executor.engine.core.dao;

import com.lorrevo.allinbfp.executor.engine.core.dao.domain.SSrvsCronHis;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Writes the run history of scheduled jobs to s_srvs_cron_his. Runs on the caller's connection and
 * never closes, commits or rolls it back.
 */
public class SSrvsCronHisDao {

    Connection conn = null;

    public SSrvsCronHisDao(Connection conn) {
        this.conn = conn;
    }

    public int insertSSrvsCronHis(SSrvsCronHis sSrvsCronHis) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement(
                    "insert into s_srvs_cron_his ( record_id,job_code,job_desc,agent_id,start_time,end_time,cost_time,state,result_desc) values (?,?,?,?,?,?,?,?,?)");
            // record_id comes from the caller; this class generates no key, so the caller must
            // supply a value the table accepts.
            ps.setObject(1, sSrvsCronHis.getRecordId());
            ps.setObject(2, sSrvsCronHis.getJobCode());
            ps.setObject(3, sSrvsCronHis.getJobDesc());
            ps.setObject(4, sSrvsCronHis.getAgentId());
            ps.setObject(5, sSrvsCronHis.getStartTime());
            ps.setObject(6, sSrvsCronHis.getEndTime());
            ps.setObject(7, sSrvsCronHis.getCostTime());
            ps.setObject(8, sSrvsCronHis.getState());
            ps.setObject(9, sSrvsCronHis.getResultDesc());
            // Returns the insert count, 1 when the row is written.
            return ps.executeUpdate();
        } catch (SQLException e) {
            // The rethrown exception keeps only the message; the original cause, SQL state and
            // stack are not chained.
            throw new SQLException("insert SSrvsCronHis is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }

    /**
     * Skips null arguments and prints, rather than rethrows, close failures.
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
