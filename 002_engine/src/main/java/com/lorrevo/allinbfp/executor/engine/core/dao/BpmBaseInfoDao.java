/*
 * Reads and writes process-model rows in the bpm_base_info table over a JDBC connection that the
 * caller supplies and keeps ownership of; no method here closes or commits it. Every method
 * follows the same path: prepare a statement, bind values from a BpmBaseInfo, execute, copy
 * columns back into new BpmBaseInfo objects, then release the ResultSet and PreparedStatement
 * through close() in a finally block. A failing SQLException is rethrown as a new SQLException
 * whose text is a fixed prefix plus the original message; only the message text carries over. The
 * two code-based lookups map sixteen columns, while insert, update, queryByPk and queryAll use
 * thirteen.
 */
package com.lorrevo.allinbfp.executor.engine.core.dao;

import com.lorrevo.allinbfp.executor.engine.core.vo.BpmBaseInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class BpmBaseInfoDao {

    /**
     * The shared connection that every method uses; it is set once in the constructor and is never
     * null-checked, so a null connection fails at the first prepareStatement call.
     */
    Connection conn = null;

    //构造方法初始化数据库链接
    public BpmBaseInfoDao(Connection conn) {
        this.conn = conn;
    }

    /**
     * 根据流程模型ID和正在生效态的流程模型的ID
     */
    public BpmBaseInfo queryByBpmCodeAndLatestState(final String bpmCode,final String latestState) throws SQLException {
        // Stays null unless a row matches, so callers must treat a null return as "no model
        // found".
        BpmBaseInfo dc = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = this.conn.prepareStatement("SELECT * FROM bpm_base_info WHERE bpm_code=? and latest_state=?");
            ps.setString(1, bpmCode);
            ps.setString(2, latestState);
            rs = ps.executeQuery();
            // Only the first row is read; if several rows share this code and state, which one
            // comes back depends on the database's row order.
            if (rs.next()) {
                dc = new BpmBaseInfo();
                dc.setBpmId(rs.getString("bpm_id"));
                dc.setBpmName(rs.getString("bpm_name"));
                // getInt turns a SQL NULL into 0, so a missing amount reads as 0 here, unlike
                // queryByPk and queryAll, which keep it null.
                dc.setEquallyTaskAmount(rs.getInt("equally_task_amount"));
                dc.setIsRunAgain(rs.getString("is_run_again"));
                dc.setCreateUser(rs.getString("create_user"));
                dc.setCreateTime(rs.getString("create_time"));
                dc.setLastUpdateUser(rs.getString("last_update_user"));
                dc.setLastUpdateTime(rs.getString("last_update_time"));
                dc.setBpmType(rs.getString("bpm_type"));
                dc.setBpmVersion(rs.getString("bpm_version"));
                dc.setBpmState(rs.getString("bpm_state"));
                dc.setSubsId(rs.getString("subs_id"));
                dc.setCategoryTag(rs.getString("category_tag"));
                // bpm_code, effect_state and latest_state are copied only by the two code-based
                // lookups; the other methods neither write nor read them.
                dc.setBpmCode(rs.getString("bpm_code"));
                dc.setEffectState(rs.getString("effect_state"));
                dc.setLatestState(rs.getString("latest_state"));
            }
        } catch (SQLException e) {
            throw new SQLException("queryByBpmCodeAndLatestState is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return dc;
    }

    /**
     * 根据流程模型ID和指定版本的流程模型的ID
     */
    public BpmBaseInfo queryByBpmCodeAndBpmVersion(final String bpmCode,final String bpmVersion) throws SQLException {
        // Same row-to-object mapping as the latest-state lookup, but it filters on an exact
        // version string instead of the state column.
        BpmBaseInfo dc = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = this.conn.prepareStatement("SELECT * FROM bpm_base_info WHERE bpm_code=? and bpm_version=?");
            ps.setString(1, bpmCode);
            ps.setString(2, bpmVersion);
            rs = ps.executeQuery();
            if (rs.next()) {
                dc = new BpmBaseInfo();
                dc.setBpmId(rs.getString("bpm_id"));
                dc.setBpmName(rs.getString("bpm_name"));
                dc.setEquallyTaskAmount(rs.getInt("equally_task_amount"));
                dc.setIsRunAgain(rs.getString("is_run_again"));
                dc.setCreateUser(rs.getString("create_user"));
                dc.setCreateTime(rs.getString("create_time"));
                dc.setLastUpdateUser(rs.getString("last_update_user"));
                dc.setLastUpdateTime(rs.getString("last_update_time"));
                dc.setBpmType(rs.getString("bpm_type"));
                dc.setBpmVersion(rs.getString("bpm_version"));
                dc.setBpmState(rs.getString("bpm_state"));
                dc.setSubsId(rs.getString("subs_id"));
                dc.setCategoryTag(rs.getString("category_tag"));
                dc.setBpmCode(rs.getString("bpm_code"));
                dc.setEffectState(rs.getString("effect_state"));
                dc.setLatestState(rs.getString("latest_state"));
            }
        } catch (SQLException e) {
            // The original exception is replaced rather than wrapped, so its stack trace is lost
            // and only its message text is kept.
            throw new SQLException("queryByBpmCodeAndLatestState is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return dc;
    }


    /**
     * Inserts one row from the thirteen listed fields and returns the executeUpdate count, which
     * is 1 when the row is written. Columns that are not listed, such as bpm_code, effect_state
     * and latest_state, are left to the table's own defaults.
     */
    public int insertBpmBaseInfo(BpmBaseInfo bpmBaseInfo) throws SQLException {
        PreparedStatement ps = null;
        // Never assigned; it is declared only so the shared close() call has the same shape as in
        // the query methods.
        ResultSet rs = null;
        int result;
        try {
            // The thirteen placeholders are bound by position in the order the columns are named,
            // so adding a column means changing this list and the setObject indexes together.
            ps = conn.prepareStatement("insert into bpm_base_info ( bpm_id,bpm_name,bpm_type,bpm_version,equally_task_amount,is_run_again,bpm_state,subs_id,category_tag,create_user,create_time,last_update_user,last_update_time) values (?,?,?,?,?,?,?,?,?,?,?,?,?)");
            ps.setObject(1, bpmBaseInfo.getBpmId());
            ps.setObject(2, bpmBaseInfo.getBpmName());
            ps.setObject(3, bpmBaseInfo.getBpmType());
            ps.setObject(4, bpmBaseInfo.getBpmVersion());
            ps.setObject(5, bpmBaseInfo.getEquallyTaskAmount());
            ps.setObject(6, bpmBaseInfo.getIsRunAgain());
            ps.setObject(7, bpmBaseInfo.getBpmState());
            ps.setObject(8, bpmBaseInfo.getSubsId());
            ps.setObject(9, bpmBaseInfo.getCategoryTag());
            ps.setObject(10, bpmBaseInfo.getCreateUser());
            ps.setObject(11, bpmBaseInfo.getCreateTime());
            ps.setObject(12, bpmBaseInfo.getLastUpdateUser());
            ps.setObject(13, bpmBaseInfo.getLastUpdateTime());

            result = ps.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("insert BpmBaseInfo is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return result;
    }

    /**
     * Only bpmId is read from the argument; the return value is the number of deleted rows, so 0
     * means no row had that id.
     */
    public int deleteByPk(BpmBaseInfo bpmBaseInfo) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        int result;
        try {
            // The "1=1 AND" prefix changes nothing; the row is matched on bpm_id alone.
            ps = conn.prepareStatement("delete from bpm_base_info where 1=1 AND bpm_id = ? ");
            ps.setObject(1, bpmBaseInfo.getBpmId());
            result = ps.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("delete BpmBaseInfo is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return result;
    }

    /**
     * Overwrites all thirteen listed columns of the row whose bpm_id matches, so any field left
     * unset on the argument is written as given rather than kept from the stored row; the return
     * value is the number of rows changed.
     */
    public int updateByPk(BpmBaseInfo bpmBaseInfo) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        int result;
        try {
            ps = conn.prepareStatement("update bpm_base_info set  bpm_id = ? , bpm_name = ? , bpm_type = ? , bpm_version = ? , equally_task_amount = ? , is_run_again = ? , bpm_state = ? , subs_id = ? , category_tag = ? , create_user = ? , create_time = ? , last_update_user = ? , last_update_time = ?  where 1=1 AND bpm_id = ? ");
            ps.setObject(1, bpmBaseInfo.getBpmId());
            ps.setObject(2, bpmBaseInfo.getBpmName());
            ps.setObject(3, bpmBaseInfo.getBpmType());
            ps.setObject(4, bpmBaseInfo.getBpmVersion());
            ps.setObject(5, bpmBaseInfo.getEquallyTaskAmount());
            ps.setObject(6, bpmBaseInfo.getIsRunAgain());
            ps.setObject(7, bpmBaseInfo.getBpmState());
            ps.setObject(8, bpmBaseInfo.getSubsId());
            ps.setObject(9, bpmBaseInfo.getCategoryTag());
            ps.setObject(10, bpmBaseInfo.getCreateUser());
            ps.setObject(11, bpmBaseInfo.getCreateTime());
            ps.setObject(12, bpmBaseInfo.getLastUpdateUser());
            ps.setObject(13, bpmBaseInfo.getLastUpdateTime());
            // Parameter 14 feeds the WHERE clause; because parameter 1 sets bpm_id to the same
            // value, the key itself never changes.
            ps.setObject(14, bpmBaseInfo.getBpmId());
            result = ps.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("update BpmBaseInfo is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return result;
    }

    /**
     * Only bpmId is read from the argument; it returns a new object, or null when no row has that
     * id.
     */
    public BpmBaseInfo queryByPk(BpmBaseInfo bpmBaseInfo) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        BpmBaseInfo result = null;
        try {
            ps = conn.prepareStatement("select bpm_id,bpm_name,bpm_type,bpm_version,equally_task_amount,is_run_again,bpm_state,subs_id,category_tag,create_user,create_time,last_update_user,last_update_time from bpm_base_info where 1=1  AND bpm_id = ? ");
            ps.setObject(1, bpmBaseInfo.getBpmId());
            rs = ps.executeQuery();
            if (rs.next()) {
                result = new BpmBaseInfo();
                result.setBpmId(rs.getString("bpm_id"));
                result.setBpmName(rs.getString("bpm_name"));
                result.setBpmType(rs.getString("bpm_type"));
                result.setBpmVersion(rs.getString("bpm_version"));
                // Read as an Integer object so that a SQL NULL stays null instead of becoming 0.
                result.setEquallyTaskAmount(rs.getObject("equally_task_amount", Integer.class));
                result.setIsRunAgain(rs.getString("is_run_again"));
                result.setBpmState(rs.getString("bpm_state"));
                result.setSubsId(rs.getString("subs_id"));
                result.setCategoryTag(rs.getString("category_tag"));
                result.setCreateUser(rs.getString("create_user"));
                result.setCreateTime(rs.getString("create_time"));
                result.setLastUpdateUser(rs.getString("last_update_user"));
                result.setLastUpdateTime(rs.getString("last_update_time"));
            }
        } catch (SQLException e) {
            throw new SQLException("update BpmBaseInfo is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return result;
    }

    /**
     * Query by example: each non-null field of the argument adds one "AND column = ?" condition,
     * and all matches come back as a list. The list is empty, never null, when nothing matches. An
     * argument whose fields are all null returns every row, and a null argument fails with a
     * NullPointerException.
     */
    public List<BpmBaseInfo> queryAll(BpmBaseInfo bpmBaseInfo) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        List<BpmBaseInfo> result = new ArrayList<>();
        try {
            // The "where 1=1" base lets every optional condition below start with AND, whichever
            // ones are present.
            String sql = "select bpm_id,bpm_name,bpm_type,bpm_version,equally_task_amount,is_run_again,bpm_state,subs_id,category_tag,create_user,create_time,last_update_user,last_update_time from bpm_base_info where 1=1 ";
            // 查询条件值以参数绑定
            List<Object> params = new ArrayList<>();
            // Conditions and params are added in the same order, so placeholder i+1 always lines
            // up with params.get(i). For example, bpmName "A" and bpmState "1" give "... AND
            // bpm_name =  ? AND bpm_state =  ?" with params [A, 1].
            if (bpmBaseInfo.getBpmId() != null) {
                sql += " AND bpm_id =  ?";
                params.add(bpmBaseInfo.getBpmId());
            }
            if (bpmBaseInfo.getBpmName() != null) {
                sql += " AND bpm_name =  ?";
                params.add(bpmBaseInfo.getBpmName());
            }
            if (bpmBaseInfo.getBpmType() != null) {
                sql += " AND bpm_type =  ?";
                params.add(bpmBaseInfo.getBpmType());
            }
            if (bpmBaseInfo.getBpmVersion() != null) {
                sql += " AND bpm_version =  ?";
                params.add(bpmBaseInfo.getBpmVersion());
            }
            if (bpmBaseInfo.getEquallyTaskAmount() != null) {
                sql += " AND equally_task_amount =  ?";
                params.add(bpmBaseInfo.getEquallyTaskAmount());
            }
            if (bpmBaseInfo.getIsRunAgain() != null) {
                sql += " AND is_run_again =  ?";
                params.add(bpmBaseInfo.getIsRunAgain());
            }
            if (bpmBaseInfo.getBpmState() != null) {
                sql += " AND bpm_state =  ?";
                params.add(bpmBaseInfo.getBpmState());
            }
            if (bpmBaseInfo.getSubsId() != null) {
                sql += " AND subs_id =  ?";
                params.add(bpmBaseInfo.getSubsId());
            }
            if (bpmBaseInfo.getCategoryTag() != null) {
                sql += " AND category_tag =  ?";
                params.add(bpmBaseInfo.getCategoryTag());
            }
            if (bpmBaseInfo.getCreateUser() != null) {
                sql += " AND create_user =  ?";
                params.add(bpmBaseInfo.getCreateUser());
            }
            if (bpmBaseInfo.getCreateTime() != null) {
                sql += " AND create_time =  ?";
                params.add(bpmBaseInfo.getCreateTime());
            }
            if (bpmBaseInfo.getLastUpdateUser() != null) {
                sql += " AND last_update_user =  ?";
                params.add(bpmBaseInfo.getLastUpdateUser());
            }
            if (bpmBaseInfo.getLastUpdateTime() != null) {
                sql += " AND last_update_time =  ?";
                params.add(bpmBaseInfo.getLastUpdateTime());
            }

            ps = conn.prepareStatement(sql);
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, params.get(i));
            }
            rs = ps.executeQuery();
            // A fresh object is built for each row, so the returned list shares no instances with
            // the argument.
            while (rs.next()) {
                BpmBaseInfo obj = new BpmBaseInfo();
                obj.setBpmId(rs.getString("bpm_id"));
                obj.setBpmName(rs.getString("bpm_name"));
                obj.setBpmType(rs.getString("bpm_type"));
                obj.setBpmVersion(rs.getString("bpm_version"));
                obj.setEquallyTaskAmount(rs.getObject("equally_task_amount", Integer.class));
                obj.setIsRunAgain(rs.getString("is_run_again"));
                obj.setBpmState(rs.getString("bpm_state"));
                obj.setSubsId(rs.getString("subs_id"));
                obj.setCategoryTag(rs.getString("category_tag"));
                obj.setCreateUser(rs.getString("create_user"));
                obj.setCreateTime(rs.getString("create_time"));
                obj.setLastUpdateUser(rs.getString("last_update_user"));
                obj.setLastUpdateTime(rs.getString("last_update_time"));
                result.add(obj);
            }
        } catch (SQLException e) {
            throw new SQLException("update BpmBaseInfo is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return result;
    }


    /**
     * Closes whichever resources are non-null, in order: result set, then statement, then prepared
     * statement. A close failure is printed rather than thrown, so a failure here never replaces
     * the value or exception from the try block that called it.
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
