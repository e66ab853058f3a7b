/*
 * Maps rows of the bpw_inst_param table to and from BpwInstParam beans over one JDBC connection
 * handed in at construction. Insert, update, delete and single-row lookup all key on record_keyid,
 * while queryAll builds its filter from whichever bean fields are non-null. Each method prepares
 * its own statement, rethrows any SQLException as a new one whose message names the operation, and
 * releases its statement and result set through close in a finally block. The connection is never
 * committed, rolled back or closed here, so its transaction and lifetime stay with whoever
 * supplied it.
 */
package com.lorrevo.allinbfp.executor.engine.core.dao;

import com.lorrevo.allinbfp.executor.engine.core.dao.domain.BpwInstParam;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class BpwInstParamDao {

    /**
     * Shared by every method of this instance, so all statements run in whatever transaction and
     * auto-commit mode the caller has set on it.
     */
    Connection conn = null;

    /**
     * No null check: a null connection surfaces later as a NullPointerException from
     * prepareStatement, which the catch blocks do not wrap because they catch only SQLException.
     */
    public BpwInstParamDao(Connection conn) {
        this.conn = conn;
    }

    /**
     * Placeholder n is bound from the bean field for the nth name in the column list, so the two
     * must move together when a column is added; returns the row count reported by the driver.
     */
    public int insertBpwInstParam(BpwInstParam bpwInstParam) throws SQLException {

        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement("insert into bpw_inst_param ( record_keyid,wfi_instance_id,wfi_serial_no,bpm_id,param_field_code,param_field_type,param_field_name,must_need) values (?,?,?,?,?,?,?,?)");
            ps.setObject(1, bpwInstParam.getRecordKeyid());
            ps.setObject(2, bpwInstParam.getWfiInstanceId());
            ps.setObject(3, bpwInstParam.getWfiSerialNo());
            ps.setObject(4, bpwInstParam.getBpmId());
            ps.setObject(5, bpwInstParam.getParamFieldCode());
            ps.setObject(6, bpwInstParam.getParamFieldType());
            ps.setObject(7, bpwInstParam.getParamFieldName());
            ps.setObject(8, bpwInstParam.getMustNeed());
            return ps.executeUpdate();

        } catch (SQLException e) {
            // The new exception carries only the concatenated message text; the original is not
            // attached as its cause and its SQL state is not copied.
            throw new SQLException("insert BpwInstParam is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }

    /**
     * Only record_keyid is read from the bean; returns 0 when no row has that key.
     */
    public int deleteByPk(BpwInstParam bpwInstParam) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement("delete from bpw_inst_param where 1=1 AND record_keyid = ? ");
            ps.setObject(1, bpwInstParam.getRecordKeyid());
            return ps.executeUpdate();

        } catch (SQLException e) {
            throw new SQLException("delete BpwInstParam is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }

    /**
     * Writes every column from the bean, null fields included, unlike queryAll which skips them.
     * The key is bound at position 1 as the new value and at position 9 in the WHERE clause, so
     * the row keeps its key.
     */
    public int updateByPk(BpwInstParam bpwInstParam) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement("update bpw_inst_param set  record_keyid = ? , wfi_instance_id = ? , wfi_serial_no = ? , bpm_id = ? , param_field_code = ? , param_field_type = ? , param_field_name = ? , must_need = ?  where 1=1 AND record_keyid = ? ");
            ps.setObject(1, bpwInstParam.getRecordKeyid());
            ps.setObject(2, bpwInstParam.getWfiInstanceId());
            ps.setObject(3, bpwInstParam.getWfiSerialNo());
            ps.setObject(4, bpwInstParam.getBpmId());
            ps.setObject(5, bpwInstParam.getParamFieldCode());
            ps.setObject(6, bpwInstParam.getParamFieldType());
            ps.setObject(7, bpwInstParam.getParamFieldName());
            ps.setObject(8, bpwInstParam.getMustNeed());
            ps.setObject(9, bpwInstParam.getRecordKeyid());
            return ps.executeUpdate();

        } catch (SQLException e) {
            throw new SQLException("update BpwInstParam is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }

    /**
     * Returns null when no row matches; if several rows share the key, only the first one returned
     * is mapped. Every column is read with getString whatever its SQL type.
     */
    public BpwInstParam queryByPk(BpwInstParam bpwInstParam) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        BpwInstParam result = null;
        try {
            ps = conn.prepareStatement("select record_keyid,wfi_instance_id,wfi_serial_no,bpm_id,param_field_code,param_field_type,param_field_name,must_need from bpw_inst_param where 1=1  AND record_keyid = ? ");ps.setObject(1, bpwInstParam.getRecordKeyid());
            rs = ps.executeQuery();
            if (rs.next()) {
                result = new BpwInstParam();
                result.setRecordKeyid(rs.getString("record_keyid"));
result.setWfiInstanceId(rs.getString("wfi_instance_id"));
result.setWfiSerialNo(rs.getString("wfi_serial_no"));
result.setBpmId(rs.getString("bpm_id"));
result.setParamFieldCode(rs.getString("param_field_code"));
result.setParamFieldType(rs.getString("param_field_type"));
result.setParamFieldName(rs.getString("param_field_name"));
result.setMustNeed(rs.getString("must_need"));
}
        } catch (SQLException e) {
            throw new SQLException("update BpwInstParam is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return result;
    }

    /**
     * Treats the bean as a query-by-example probe: each non-null field adds an equality filter, so
     * an all-null bean returns every row and no match gives an empty list, never null. Starting
     * with "where 1=1" lets every filter begin with AND.
     */
    public List<BpwInstParam> queryAll(BpwInstParam bpwInstParam) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        List<BpwInstParam> result = new ArrayList<BpwInstParam>();
        // values bound to the "?" placeholders, in order
        List<Object> params = new ArrayList<Object>();
        try {
            String sql = "select record_keyid,wfi_instance_id,wfi_serial_no,bpm_id,param_field_code,param_field_type,param_field_name,must_need from bpw_inst_param where 1=1 ";
            // Each filter and its value are added together, which keeps the nth "?" paired with
            // params.get(n-1); a probe with only wfiInstanceId "A" and mustNeed "Y" yields "...
            // AND wfi_instance_id = ? AND must_need = ?" with params [A, Y].
            if (bpwInstParam.getRecordKeyid() != null) {
                sql += " AND record_keyid =  ?";
                params.add(bpwInstParam.getRecordKeyid());
            }
            if (bpwInstParam.getWfiInstanceId() != null) {
                sql += " AND wfi_instance_id =  ?";
                params.add(bpwInstParam.getWfiInstanceId());
            }
            if (bpwInstParam.getWfiSerialNo() != null) {
                sql += " AND wfi_serial_no =  ?";
                params.add(bpwInstParam.getWfiSerialNo());
            }
            if (bpwInstParam.getBpmId() != null) {
                sql += " AND bpm_id =  ?";
                params.add(bpwInstParam.getBpmId());
            }
            if (bpwInstParam.getParamFieldCode() != null) {
                sql += " AND param_field_code =  ?";
                params.add(bpwInstParam.getParamFieldCode());
            }
            if (bpwInstParam.getParamFieldType() != null) {
                sql += " AND param_field_type =  ?";
                params.add(bpwInstParam.getParamFieldType());
            }
            if (bpwInstParam.getParamFieldName() != null) {
                sql += " AND param_field_name =  ?";
                params.add(bpwInstParam.getParamFieldName());
            }
            if (bpwInstParam.getMustNeed() != null) {
                sql += " AND must_need =  ?";
                params.add(bpwInstParam.getMustNeed());
            }
            ps = conn.prepareStatement(sql);
            // JDBC parameter indexes start at 1, hence i + 1.
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, params.get(i));
            }
            rs = ps.executeQuery();
            while (rs.next()) {
               BpwInstParam obj = new BpwInstParam();
               obj.setRecordKeyid(rs.getString("record_keyid"));
obj.setWfiInstanceId(rs.getString("wfi_instance_id"));
obj.setWfiSerialNo(rs.getString("wfi_serial_no"));
obj.setBpmId(rs.getString("bpm_id"));
obj.setParamFieldCode(rs.getString("param_field_code"));
obj.setParamFieldType(rs.getString("param_field_type"));
obj.setParamFieldName(rs.getString("param_field_name"));
obj.setMustNeed(rs.getString("must_need"));
result.add(obj);
}
        } catch (SQLException e) {
            throw new SQLException("update BpwInstParam is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return result;
    }

    /**
     * Closes result set, plain statement and prepared statement in that order, skipping nulls;
     * callers here always pass null for the plain statement. A SQLException from a close is
     * printed, not thrown, so cleanup never replaces the caller's result or exception, and the
     * closes after the failing one are not attempted.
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
