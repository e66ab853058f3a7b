/*
 * Reads and updates s_srvs_cron_conf rows through SSrvsCronConf beans: updateByPk rewrites one row
 * by job_code, queryByPK fetches one, and queryAll builds a filter from whichever bean fields are
 * set. Both reads share toSSrvsCronConf for column-to-field mapping. A new column must therefore
 * be added to both select lists, to that mapper, and to the update's SET list with its placeholder
 * numbers. Each method closes its own statement and result set.
 */
package com.lorrevo.allinbfp.executor.engine.core.dao;

import com.lorrevo.allinbfp.executor.engine.core.dao.domain.SSrvsCronConf;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Table access for s_srvs_cron_conf, keyed by job_code. Runs on the caller's connection and never
 * closes, commits or rolls it back.
 */
public class SSrvsCronConfDao {

    Connection conn = null;

    public SSrvsCronConfDao(Connection conn) {
        this.conn = conn;
    }

    public int updateByPk(SSrvsCronConf sSrvsCronConf) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement(
                    "update s_srvs_cron_conf set  job_desc = ? , agent_id = ? , job_state = ? , cron_expression = ? , job_class_type = ? , job_class = ? , job_method = ? , service_group = ? , service_version = ? , service_timeout = ? , last_execute_time = ? , next_execute_time = ? , cost_time = ?  where 1=1 AND job_code = ? ");
            // Every column is written from the bean as it stands; there is no partial update.
            ps.setObject(1, sSrvsCronConf.getJobDesc());
            ps.setObject(2, sSrvsCronConf.getAgentId());
            ps.setObject(3, sSrvsCronConf.getJobState());
            ps.setObject(4, sSrvsCronConf.getCronExpression());
            ps.setObject(5, sSrvsCronConf.getJobClassType());
            ps.setObject(6, sSrvsCronConf.getJobClass());
            ps.setObject(7, sSrvsCronConf.getJobMethod());
            ps.setObject(8, sSrvsCronConf.getServiceGroup());
            ps.setObject(9, sSrvsCronConf.getServiceVersion());
            ps.setObject(10, sSrvsCronConf.getServiceTimeout());
            ps.setObject(11, sSrvsCronConf.getLastExecuteTime());
            ps.setObject(12, sSrvsCronConf.getNextExecuteTime());
            ps.setObject(13, sSrvsCronConf.getCostTime());
            ps.setObject(14, sSrvsCronConf.getJobCode());
            // Returns 0 when no row has the given job_code.
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("update SSrvsCronConf is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }

    public SSrvsCronConf queryByPK(SSrvsCronConf sSrvsCronConf) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        SSrvsCronConf result = null;
        try {
            ps = conn.prepareStatement(
                    "select job_code,job_desc,agent_id,job_state,cron_expression,job_class_type,job_class,job_method,service_group,service_version,service_timeout,last_execute_time,next_execute_time,cost_time from s_srvs_cron_conf where 1=1  AND job_code = ? ");
            // Only the probe's job_code is used; no match returns null.
            ps.setObject(1, sSrvsCronConf.getJobCode());
            rs = ps.executeQuery();
            if (rs.next()) {
                result = toSSrvsCronConf(rs);
            }
        } catch (SQLException e) {
            throw new SQLException("query SSrvsCronConf is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return result;
    }

    public List<SSrvsCronConf> queryAll(SSrvsCronConf sSrvsCronConf) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        // Starts empty and is returned as is when nothing matches, so callers never get null from
        // this method.
        List<SSrvsCronConf> result = new ArrayList<SSrvsCronConf>();
        List<Object> params = new ArrayList<Object>();
        try {
            // The always-true 1=1 lets each optional condition below begin with AND, whichever
            // fields are set.
            String sql = "select job_code,job_desc,agent_id,job_state,cron_expression,job_class_type,job_class,job_method,service_group,service_version,service_timeout,last_execute_time,next_execute_time,cost_time from s_srvs_cron_conf where 1=1 ";
            // Each non-null field appends one equality condition and its value in the same order,
            // so placeholder i+1 pairs with params.get(i). Example: a probe with only agentId "A1"
            // and jobState "1" yields "... where 1=1  AND agent_id = ? AND job_state = ?" with
            // params [A1, 1]. A probe with every field null selects the whole table. The probe
            // itself must not be null.
            if (sSrvsCronConf.getJobCode() != null) { sql += " AND job_code = ?"; params.add(sSrvsCronConf.getJobCode()); }
            if (sSrvsCronConf.getJobDesc() != null) { sql += " AND job_desc = ?"; params.add(sSrvsCronConf.getJobDesc()); }
            if (sSrvsCronConf.getAgentId() != null) { sql += " AND agent_id = ?"; params.add(sSrvsCronConf.getAgentId()); }
            if (sSrvsCronConf.getJobState() != null) { sql += " AND job_state = ?"; params.add(sSrvsCronConf.getJobState()); }
            if (sSrvsCronConf.getCronExpression() != null) { sql += " AND cron_expression = ?"; params.add(sSrvsCronConf.getCronExpression()); }
            if (sSrvsCronConf.getJobClassType() != null) { sql += " AND job_class_type = ?"; params.add(sSrvsCronConf.getJobClassType()); }
            if (sSrvsCronConf.getJobClass() != null) { sql += " AND job_class = ?"; params.add(sSrvsCronConf.getJobClass()); }
            if (sSrvsCronConf.getJobMethod() != null) { sql += " AND job_method = ?"; params.add(sSrvsCronConf.getJobMethod()); }
            if (sSrvsCronConf.getServiceGroup() != null) { sql += " AND service_group = ?"; params.add(sSrvsCronConf.getServiceGroup()); }
            if (sSrvsCronConf.getServiceVersion() != null) { sql += " AND service_version = ?"; params.add(sSrvsCronConf.getServiceVersion()); }
            if (sSrvsCronConf.getServiceTimeout() != null) { sql += " AND service_timeout = ?"; params.add(sSrvsCronConf.getServiceTimeout()); }
            if (sSrvsCronConf.getLastExecuteTime() != null) { sql += " AND last_execute_time = ?"; params.add(sSrvsCronConf.getLastExecuteTime()); }
            if (sSrvsCronConf.getNextExecuteTime() != null) { sql += " AND next_execute_time = ?"; params.add(sSrvsCronConf.getNextExecuteTime()); }
            if (sSrvsCronConf.getCostTime() != null) { sql += " AND cost_time = ?"; params.add(sSrvsCronConf.getCostTime()); }
            ps = conn.prepareStatement(sql);
            // JDBC parameter indexes start at 1, hence the i + 1 offset.
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, params.get(i));
            }
            rs = ps.executeQuery();
            while (rs.next()) {
                result.add(toSSrvsCronConf(rs));
            }
        } catch (SQLException e) {
            throw new SQLException("query SSrvsCronConf is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return result;
    }

    /**
     * Shared row mapper for both queries. It reads columns by name, so the order of the select
     * list does not matter, but every name here must be selected.
     */
    private SSrvsCronConf toSSrvsCronConf(ResultSet rs) throws SQLException {
        SSrvsCronConf obj = new SSrvsCronConf();
        obj.setJobCode(rs.getString("job_code"));
        obj.setJobDesc(rs.getString("job_desc"));
        obj.setAgentId(rs.getString("agent_id"));
        obj.setJobState(rs.getString("job_state"));
        obj.setCronExpression(rs.getString("cron_expression"));
        obj.setJobClassType(rs.getString("job_class_type"));
        obj.setJobClass(rs.getString("job_class"));
        obj.setJobMethod(rs.getString("job_method"));
        obj.setServiceGroup(rs.getString("service_group"));
        obj.setServiceVersion(rs.getString("service_version"));
        // getInt returns 0 for SQL NULL, so the column is checked with getObject first to keep a
        // missing timeout null rather than 0.
        obj.setServiceTimeout(rs.getObject("service_timeout") == null ? null : rs.getInt("service_timeout"));
        // Execution times are read with getString and kept as text.
        obj.setLastExecuteTime(rs.getString("last_execute_time"));
        obj.setNextExecuteTime(rs.getString("next_execute_time"));
        // getBigDecimal already returns null for SQL NULL, so no extra check is needed.
        obj.setCostTime(rs.getBigDecimal("cost_time"));
        return obj;
    }

    /**
     * Closes the result set before the statement, skipping nulls. A close failure is printed and
     * swallowed, so it cannot replace the method's result or exception.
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
