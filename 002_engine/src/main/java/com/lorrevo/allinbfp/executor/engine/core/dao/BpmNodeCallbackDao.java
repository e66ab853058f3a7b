/*
 * Reads and writes rows of the bpm_node_callback table, keyed by bpm_node_id, through plain JDBC
 * on a connection supplied by the caller. Each method prepares a statement, binds values from a
 * BpmNodeCallback taken as both input and key holder, runs it, and releases its statement and
 * result set in a finally block through close. The insert, update and delete methods return the
 * driver's update count. The query methods copy each row's three string columns back into new
 * BpmNodeCallback objects. Driver failures are rethrown as a new SQLException whose message is a
 * fixed prefix followed by the driver's message.
 */
package com.lorrevo.allinbfp.executor.engine.core.dao;

import com.lorrevo.allinbfp.executor.engine.core.dao.domain.BpmNodeCallback;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class BpmNodeCallbackDao {

    /**
     * Shared by every method and never closed, committed or rolled back here, so the caller owns
     * the connection's lifetime and transaction boundaries; it is package-visible rather than
     * private.
     */
    Connection conn = null;

    public BpmNodeCallbackDao(Connection conn) {
        this.conn = conn;
    }

    /**
     * Binds the three fields in column order and returns the update count, normally 1; fields that
     * are null are passed to setObject as they are.
     */
    public int insertBpmNodeCallback(BpmNodeCallback bpmNodeCallback) throws SQLException {

        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement(
            		"insert into bpm_node_callback ( bpm_node_id,before_submit_call,after_submit_call) values (?,?,?)");
            ps.setObject(1,bpmNodeCallback.getBpmNodeId());
            ps.setObject(2,bpmNodeCallback.getBeforeSubmitCall());
            ps.setObject(3,bpmNodeCallback.getAfterSubmitCall());
            return ps.executeUpdate();
        }
        catch(SQLException e) {
            throw new SQLException("insert BpmNodeCallback is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }

    /**
     * Only bpm_node_id of the argument is read; the result is the number of rows removed, which is
     * 0 when no row has that id.
     */
    public int deleteByPk(BpmNodeCallback bpmNodeCallback) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement(
            		"delete from bpm_node_callback where 1=1 AND bpm_node_id = ? ");
            ps.setObject(1,bpmNodeCallback.getBpmNodeId());
            return ps.executeUpdate();
        }
        catch(SQLException e) {
            throw new SQLException("delete BpmNodeCallback is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }
    /**
     * All three columns are overwritten, and bpm_node_id is set to the same value it is matched
     * on, so the key itself never changes; returns 0 when no row has that id.
     */
    public int updateByPk(BpmNodeCallback bpmNodeCallback) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement(
            		"update bpm_node_callback set  bpm_node_id = ? , before_submit_call = ? , after_submit_call = ?  where 1=1 AND bpm_node_id = ? ");
            ps.setObject(1,bpmNodeCallback.getBpmNodeId());
            ps.setObject(2,bpmNodeCallback.getBeforeSubmitCall());
            ps.setObject(3,bpmNodeCallback.getAfterSubmitCall());
            ps.setObject(4,bpmNodeCallback.getBpmNodeId());
            return ps.executeUpdate();
        }
        catch(SQLException e) {
            throw new SQLException("update BpmNodeCallback is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }
    /**
     * Returns null when no row has the id; if several rows matched, only the first one the driver
     * returns is copied.
     */
    public BpmNodeCallback queryByPk(BpmNodeCallback bpmNodeCallback) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        BpmNodeCallback result = null;
        try {
            ps = conn.prepareStatement(
            		"select bpm_node_id,before_submit_call,after_submit_call from bpm_node_callback where 1=1  AND bpm_node_id = ? ");
            ps.setObject(1,bpmNodeCallback.getBpmNodeId());
            rs = ps.executeQuery();
            if(rs.next()) {
                result = new BpmNodeCallback();
                result.setBpmNodeId(rs.getString("bpm_node_id"));
                result.setBeforeSubmitCall(rs.getString("before_submit_call"));
                result.setAfterSubmitCall(rs.getString("after_submit_call"));
            }
        }
        catch(SQLException e) {
            throw new SQLException("update BpmNodeCallback is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return result;
    }

    /**
     * Query by example: each non-null field of the argument adds one equality clause and null
     * fields are ignored, so an argument with all fields null returns every row. For bpmNodeId
     * "n1" and afterSubmitCall "c" the SQL ends with "where 1=1  AND bpm_node_id = ? AND
     * after_submit_call = ?" and params holds [n1, c]. The leading 1=1 lets every clause start
     * with AND. A null argument fails on its first getter call.
     */
    public List<BpmNodeCallback> queryAll(BpmNodeCallback bpmNodeCallback) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        List<BpmNodeCallback> result = new ArrayList<BpmNodeCallback>();
        // values bound to the placeholders, in order
        List<Object> params = new ArrayList<Object>();
        try {
            String sql ="select bpm_node_id,before_submit_call,after_submit_call from bpm_node_callback where 1=1 ";
                        if(bpmNodeCallback.getBpmNodeId() != null){
                            sql = sql + " AND bpm_node_id = ?";
                            params.add(bpmNodeCallback.getBpmNodeId());
                        }
                        if(bpmNodeCallback.getBeforeSubmitCall() != null){
                            sql = sql + " AND before_submit_call = ?";
                            params.add(bpmNodeCallback.getBeforeSubmitCall());
                        }
                        if(bpmNodeCallback.getAfterSubmitCall() != null){
                            sql = sql + " AND after_submit_call = ?";
                            params.add(bpmNodeCallback.getAfterSubmitCall());
                        }
            // JDBC placeholders count from 1, so params index i binds to position i + 1; clauses
            // and params were appended in the same order, which keeps them aligned.
            ps = conn.prepareStatement(sql);
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, params.get(i));
            }
            rs = ps.executeQuery();
            // Each row becomes a new object, so the returned list is empty, never null, when
            // nothing matches.
            while(rs.next()) {
                BpmNodeCallback obj= new BpmNodeCallback();
                obj.setBpmNodeId(rs.getString("bpm_node_id"));
                obj.setBeforeSubmitCall(rs.getString("before_submit_call"));
                obj.setAfterSubmitCall(rs.getString("after_submit_call"));
                result.add(obj);
            }
        }
        catch(SQLException e) {
            throw new SQLException("update BpmNodeCallback is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return result;
    }

    /**
     * Closes the result set before its statement. A failure is printed and not rethrown, so a
     * close error cannot replace the caller's return value or exception; when one close throws,
     * the closes after it in the same call are skipped.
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
