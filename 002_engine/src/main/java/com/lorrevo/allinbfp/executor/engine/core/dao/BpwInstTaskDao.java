/*
 * Reads and writes rows of the bpw_inst_task table as BpwInstTask beans through one JDBC
 * connection given to the constructor. insertBpwInstTask, updateByPk, deleteByPk and queryByPk
 * work on a single row identified by wfi_task_id, and queryAll returns every row matching the
 * non-null fields of a probe bean. All sixteen columns, the start, end and approve times among
 * them, travel through setObject on the way in and getString on the way out. Every method opens
 * and closes its own statement and result set, and rethrows a SQLException with a message naming
 * the operation; committing and closing the connection are left to the code that created it.
 */
package com.lorrevo.allinbfp.executor.engine.core.dao;

import com.lorrevo.allinbfp.executor.engine.core.vo.BpwInstTask;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class BpwInstTaskDao {

    /**
     * The single connection every method uses; none of them commits, rolls back or closes it.
     */
    Connection conn = null;

    /**
     * The connection is stored as given; a null only fails at the first prepareStatement, as a
     * NullPointerException the SQLException handlers do not catch.
     */
    public BpwInstTaskDao(Connection conn) {
        this.conn = conn;
    }

    /**
     * Sixteen placeholders are bound from the bean in the same order as the column list, so
     * inserting a column means adding both its name and its setObject call at the matching
     * position. Fields left null on the bean are passed to setObject as null. Returns the driver's
     * update count for the single-row insert.
     */
    public int insertBpwInstTask(BpwInstTask bpwInstTask) throws SQLException {

        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement("insert into bpw_inst_task ( wfi_task_id,wfi_node_id,wfi_serial_no,wfi_instance_id,wfi_task_content,bpm_node_id,bpm_node_name,start_time,end_time,approve_time,approve_user_id,approve_user_name,approve_org_id,approve_org_name,approve_opinion,approve_comment) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            ps.setObject(1, bpwInstTask.getWfiTaskId());
            ps.setObject(2, bpwInstTask.getWfiNodeId());
            ps.setObject(3, bpwInstTask.getWfiSerialNo());
            ps.setObject(4, bpwInstTask.getWfiInstanceId());
            ps.setObject(5, bpwInstTask.getWfiTaskContent());
            ps.setObject(6, bpwInstTask.getBpmNodeId());
            ps.setObject(7, bpwInstTask.getBpmNodeName());
            ps.setObject(8, bpwInstTask.getStartTime());
            ps.setObject(9, bpwInstTask.getEndTime());
            ps.setObject(10, bpwInstTask.getApproveTime());
            ps.setObject(11, bpwInstTask.getApproveUserId());
            ps.setObject(12, bpwInstTask.getApproveUserName());
            ps.setObject(13, bpwInstTask.getApproveOrgId());
            ps.setObject(14, bpwInstTask.getApproveOrgName());
            ps.setObject(15, bpwInstTask.getApproveOpinion());
            ps.setObject(16, bpwInstTask.getApproveComment());
            return ps.executeUpdate();

        } catch (SQLException e) {
            // Only the message text survives the wrap; the original exception is not set as the
            // cause, so its stack trace and SQL state are lost to callers.
            throw new SQLException("insert BpwInstTask is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }

    /**
     * Uses wfi_task_id alone, ignoring every other field; a missing key gives 0 rather than an
     * exception.
     */
    public int deleteByPk(BpwInstTask bpwInstTask) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement("delete from bpw_inst_task where 1=1 AND wfi_task_id = ? ");
            ps.setObject(1, bpwInstTask.getWfiTaskId());
            return ps.executeUpdate();

        } catch (SQLException e) {
            throw new SQLException("delete BpwInstTask is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }

    /**
     * Overwrites all sixteen columns from the bean, so to change one field, first read the row
     * with queryByPk, modify that copy and pass it back; otherwise columns left null on the bean
     * are written as null.
     */
    public int updateByPk(BpwInstTask bpwInstTask) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement("update bpw_inst_task set  wfi_task_id = ? , wfi_node_id = ? , wfi_serial_no = ? , wfi_instance_id = ? , wfi_task_content = ? , bpm_node_id = ? , bpm_node_name = ? , start_time = ? , end_time = ? , approve_time = ? , approve_user_id = ? , approve_user_name = ? , approve_org_id = ? , approve_org_name = ? , approve_opinion = ? , approve_comment = ?  where 1=1 AND wfi_task_id = ? ");
            ps.setObject(1, bpwInstTask.getWfiTaskId());
            ps.setObject(2, bpwInstTask.getWfiNodeId());
            ps.setObject(3, bpwInstTask.getWfiSerialNo());
            ps.setObject(4, bpwInstTask.getWfiInstanceId());
            ps.setObject(5, bpwInstTask.getWfiTaskContent());
            ps.setObject(6, bpwInstTask.getBpmNodeId());
            ps.setObject(7, bpwInstTask.getBpmNodeName());
            ps.setObject(8, bpwInstTask.getStartTime());
            ps.setObject(9, bpwInstTask.getEndTime());
            ps.setObject(10, bpwInstTask.getApproveTime());
            ps.setObject(11, bpwInstTask.getApproveUserId());
            ps.setObject(12, bpwInstTask.getApproveUserName());
            ps.setObject(13, bpwInstTask.getApproveOrgId());
            ps.setObject(14, bpwInstTask.getApproveOrgName());
            ps.setObject(15, bpwInstTask.getApproveOpinion());
            ps.setObject(16, bpwInstTask.getApproveComment());
            // Position 17 is the WHERE key; it and position 1 come from the same getter, so the
            // key column is rewritten with the value it already has.
            ps.setObject(17, bpwInstTask.getWfiTaskId());
            return ps.executeUpdate();

        } catch (SQLException e) {
            throw new SQLException("update BpwInstTask is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }

    /**
     * Yields null when no task has the given wfi_task_id; only the first returned row is mapped if
     * there are more.
     */
    public BpwInstTask queryByPk(BpwInstTask bpwInstTask) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        BpwInstTask result = null;
        try {
            ps = conn.prepareStatement("select wfi_task_id,wfi_node_id,wfi_serial_no,wfi_instance_id,wfi_task_content,bpm_node_id,bpm_node_name,start_time,end_time,approve_time,approve_user_id,approve_user_name,approve_org_id,approve_org_name,approve_opinion,approve_comment from bpw_inst_task where 1=1  AND wfi_task_id = ? ");
            ps.setObject(1, bpwInstTask.getWfiTaskId());
            rs = ps.executeQuery();
            if (rs.next()) {
                result = new BpwInstTask();
                result.setWfiTaskId(rs.getString("wfi_task_id"));
result.setWfiNodeId(rs.getString("wfi_node_id"));
result.setWfiSerialNo(rs.getString("wfi_serial_no"));
result.setWfiInstanceId(rs.getString("wfi_instance_id"));
result.setWfiTaskContent(rs.getString("wfi_task_content"));
result.setBpmNodeId(rs.getString("bpm_node_id"));
result.setBpmNodeName(rs.getString("bpm_node_name"));
// The time columns are read with getString, so their text form depends on the column type and the
// driver's string conversion of it.
result.setStartTime(rs.getString("start_time"));
result.setEndTime(rs.getString("end_time"));
result.setApproveTime(rs.getString("approve_time"));
result.setApproveUserId(rs.getString("approve_user_id"));
result.setApproveUserName(rs.getString("approve_user_name"));
result.setApproveOrgId(rs.getString("approve_org_id"));
result.setApproveOrgName(rs.getString("approve_org_name"));
result.setApproveOpinion(rs.getString("approve_opinion"));
result.setApproveComment(rs.getString("approve_comment"));
}
        } catch (SQLException e) {
            throw new SQLException("update BpwInstTask is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return result;
    }

    /**
     * Builds the WHERE clause from the probe bean: a non-null field adds an equality test and a
     * null field is ignored, so an all-null probe returns the whole table and no match returns an
     * empty list. Because matching is exact equality, a time filter only finds rows whose stored
     * value equals the given one, with no range or pattern matching.
     */
    public List<BpwInstTask> queryAll(BpwInstTask bpwInstTask) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        List<BpwInstTask> result = new ArrayList<BpwInstTask>();
        // values bound to the "?" placeholders, in order
        List<Object> params = new ArrayList<Object>();
        try {
            String sql = "select wfi_task_id,wfi_node_id,wfi_serial_no,wfi_instance_id,wfi_task_content,bpm_node_id,bpm_node_name,start_time,end_time,approve_time,approve_user_id,approve_user_name,approve_org_id,approve_org_name,approve_opinion,approve_comment from bpw_inst_task where 1=1 ";
            // Each test is appended together with its value, so the nth "?" always binds
            // params.get(n-1). For instance, a probe with only wfiInstanceId "I1" and
            // approveUserId "U7" gives "... where 1=1 AND wfi_instance_id = ? AND approve_user_id
            // = ?" with params [I1, U7], bound at indexes 1 and 2.
            if (bpwInstTask.getWfiTaskId() != null) {
                sql += " AND wfi_task_id =  ?";
                params.add(bpwInstTask.getWfiTaskId());
            }
            if (bpwInstTask.getWfiNodeId() != null) {
                sql += " AND wfi_node_id =  ?";
                params.add(bpwInstTask.getWfiNodeId());
            }
            if (bpwInstTask.getWfiSerialNo() != null) {
                sql += " AND wfi_serial_no =  ?";
                params.add(bpwInstTask.getWfiSerialNo());
            }
            if (bpwInstTask.getWfiInstanceId() != null) {
                sql += " AND wfi_instance_id =  ?";
                params.add(bpwInstTask.getWfiInstanceId());
            }
            if (bpwInstTask.getWfiTaskContent() != null) {
                sql += " AND wfi_task_content =  ?";
                params.add(bpwInstTask.getWfiTaskContent());
            }
            if (bpwInstTask.getBpmNodeId() != null) {
                sql += " AND bpm_node_id =  ?";
                params.add(bpwInstTask.getBpmNodeId());
            }
            if (bpwInstTask.getBpmNodeName() != null) {
                sql += " AND bpm_node_name =  ?";
                params.add(bpwInstTask.getBpmNodeName());
            }
            if (bpwInstTask.getStartTime() != null) {
                sql += " AND start_time =  ?";
                params.add(bpwInstTask.getStartTime());
            }
            if (bpwInstTask.getEndTime() != null) {
                sql += " AND end_time =  ?";
                params.add(bpwInstTask.getEndTime());
            }
            if (bpwInstTask.getApproveTime() != null) {
                sql += " AND approve_time =  ?";
                params.add(bpwInstTask.getApproveTime());
            }
            if (bpwInstTask.getApproveUserId() != null) {
                sql += " AND approve_user_id =  ?";
                params.add(bpwInstTask.getApproveUserId());
            }
            if (bpwInstTask.getApproveUserName() != null) {
                sql += " AND approve_user_name =  ?";
                params.add(bpwInstTask.getApproveUserName());
            }
            if (bpwInstTask.getApproveOrgId() != null) {
                sql += " AND approve_org_id =  ?";
                params.add(bpwInstTask.getApproveOrgId());
            }
            if (bpwInstTask.getApproveOrgName() != null) {
                sql += " AND approve_org_name =  ?";
                params.add(bpwInstTask.getApproveOrgName());
            }
            if (bpwInstTask.getApproveOpinion() != null) {
                sql += " AND approve_opinion =  ?";
                params.add(bpwInstTask.getApproveOpinion());
            }
            if (bpwInstTask.getApproveComment() != null) {
                sql += " AND approve_comment =  ?";
                params.add(bpwInstTask.getApproveComment());
            }
            // The statement is prepared only after the SQL is complete, since the number of
            // placeholders depends on which fields were set.
            ps = conn.prepareStatement(sql);
            // Converts the zero-based list index to JDBC's one-based parameter index.
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, params.get(i));
            }
            rs = ps.executeQuery();
            while (rs.next()) {
               BpwInstTask obj = new BpwInstTask();
               obj.setWfiTaskId(rs.getString("wfi_task_id"));
obj.setWfiNodeId(rs.getString("wfi_node_id"));
obj.setWfiSerialNo(rs.getString("wfi_serial_no"));
obj.setWfiInstanceId(rs.getString("wfi_instance_id"));
obj.setWfiTaskContent(rs.getString("wfi_task_content"));
obj.setBpmNodeId(rs.getString("bpm_node_id"));
obj.setBpmNodeName(rs.getString("bpm_node_name"));
obj.setStartTime(rs.getString("start_time"));
obj.setEndTime(rs.getString("end_time"));
obj.setApproveTime(rs.getString("approve_time"));
obj.setApproveUserId(rs.getString("approve_user_id"));
obj.setApproveUserName(rs.getString("approve_user_name"));
obj.setApproveOrgId(rs.getString("approve_org_id"));
obj.setApproveOrgName(rs.getString("approve_org_name"));
obj.setApproveOpinion(rs.getString("approve_opinion"));
obj.setApproveComment(rs.getString("approve_comment"));
result.add(obj);
}
        } catch (SQLException e) {
            // Any SQLException raised while preparing, binding, executing or reading is rethrown
            // with this message, and the finally block still closes what was opened.
            throw new SQLException("update BpwInstTask is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return result;
    }

    /**
     * Closes result set, plain statement and prepared statement in that order, skipping null
     * arguments. A failure is printed and swallowed, so it never masks what the calling method
     * returned or threw, and the closes after the failing one are skipped.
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
