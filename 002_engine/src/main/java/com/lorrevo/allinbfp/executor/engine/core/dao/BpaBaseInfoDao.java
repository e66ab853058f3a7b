/*
 * JDBC access to the bpa_base_info table: insert, delete and update keyed on bpa_id, a single-row
 * lookup by bpa_id, and a filtered list query built from the non-null fields of a probe object.
 * Each method prepares a statement on the connection passed to the constructor, binds values by
 * position, runs it, and releases the statement and result set through close in a finally block.
 * No method opens, commits or closes the connection, so its lifetime and transaction state stay
 * with the caller. Any SQLException is rethrown as a new SQLException that carries only the
 * original message text.
 */
package com.lorrevo.allinbfp.executor.engine.core.dao;

import com.lorrevo.allinbfp.executor.engine.core.dao.domain.BpaBaseInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class BpaBaseInfoDao {
    /**
     * Shared by every method; each call creates its own statement on it.
     */
    Connection conn = null;

    public BpaBaseInfoDao(Connection conn) {
        this.conn = conn;
    }

    /**
     * Returns the row count from executeUpdate. The ten values are bound in the same order as the
     * column list, so adding a column means changing the SQL and every following index together.
     * rs is never assigned here, so close only releases ps.
     */
    public int insertBpaBaseInfo(BpaBaseInfo bpaBaseInfo) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        int effectNum = 0;
        try {
            ps = conn.prepareStatement("insert into bpa_base_info ( bpa_id,bpa_name,subs_id,launch_type,bpa_cron_value,valid_date,equally_task_amount,is_run_again,agent_id,remark) values (?,?,?,?,?,?,?,?,?,?)");
            ps.setObject(1, bpaBaseInfo.getBpaId());
            ps.setObject(2, bpaBaseInfo.getBpaName());
            ps.setObject(3, bpaBaseInfo.getSubsId());
            ps.setObject(4, bpaBaseInfo.getLaunchType());
            ps.setObject(5, bpaBaseInfo.getBpaCronValue());
            ps.setObject(6, bpaBaseInfo.getValidDate());
            ps.setObject(7, bpaBaseInfo.getEquallyTaskAmount());
            ps.setObject(8, bpaBaseInfo.getIsRunAgain());
            ps.setObject(9, bpaBaseInfo.getAgentId());
            ps.setObject(10, bpaBaseInfo.getRemark());

            effectNum = ps.executeUpdate();
        } catch (SQLException e) {
            // The new exception keeps the original message but not the original exception as its
            // cause.
            throw new SQLException("insert BpaBaseInfo is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return effectNum;

    }

    /**
     * Only bpaId is read from the argument, and the other fields are ignored. The method returns 0
     * when no row has that id.
     */
    public int deleteByPk(BpaBaseInfo bpaBaseInfo) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        int effectNum = 0;
        try {
            ps = conn.prepareStatement("delete from bpa_base_info where 1=1 AND bpa_id = ? ");
            ps.setObject(1, bpaBaseInfo.getBpaId());

            effectNum = ps.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("delete BpaBaseInfo is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return effectNum;

    }

    /**
     * All ten columns are rewritten, including bpa_id. Parameters 1 and 11 both take getBpaId(),
     * so this method cannot change a row's key. Null fields overwrite the stored values instead of
     * being skipped.
     */
    public int updateByPk(BpaBaseInfo bpaBaseInfo) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        int effectNum = 0;
        try {
            ps = conn.prepareStatement("update bpa_base_info set  bpa_id = ? , bpa_name = ? , subs_id = ? , launch_type = ? , bpa_cron_value = ? , valid_date = ? , equally_task_amount = ? , is_run_again = ? , agent_id = ? , remark = ?  where 1=1 AND bpa_id = ? ");
            ps.setObject(1, bpaBaseInfo.getBpaId());
            ps.setObject(2, bpaBaseInfo.getBpaName());
            ps.setObject(3, bpaBaseInfo.getSubsId());
            ps.setObject(4, bpaBaseInfo.getLaunchType());
            ps.setObject(5, bpaBaseInfo.getBpaCronValue());
            ps.setObject(6, bpaBaseInfo.getValidDate());
            ps.setObject(7, bpaBaseInfo.getEquallyTaskAmount());
            ps.setObject(8, bpaBaseInfo.getIsRunAgain());
            ps.setObject(9, bpaBaseInfo.getAgentId());
            ps.setObject(10, bpaBaseInfo.getRemark());
            ps.setObject(11, bpaBaseInfo.getBpaId());
            effectNum = ps.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("update BpaBaseInfo is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return effectNum;

    }

    /**
     * Returns null when no row matches. If several rows share the id, only the first one the
     * driver returns is read.
     */
    public BpaBaseInfo queryByPk(BpaBaseInfo bpaBaseInfo) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        BpaBaseInfo result = null;
        try {
            ps = conn.prepareStatement("select bpa_id,bpa_name,subs_id,launch_type,bpa_cron_value,valid_date,equally_task_amount,is_run_again,agent_id,remark from bpa_base_info where 1=1 " +
                    " AND bpa_id = ? ");
            ps.setObject(1, bpaBaseInfo.getBpaId());
            rs = ps.executeQuery();

            if (rs.next()) {
                result = new BpaBaseInfo();
                result.setBpaId(rs.getString("bpa_id"));
                result.setBpaName(rs.getString("bpa_name"));
                result.setSubsId(rs.getString("subs_id"));
                result.setLaunchType(rs.getString("launch_type"));
                result.setBpaCronValue(rs.getString("bpa_cron_value"));
                result.setValidDate(rs.getString("valid_date"));
                // getObject with Integer.class keeps a SQL NULL as null, where getInt would have
                // returned 0.
                result.setEquallyTaskAmount(rs.getObject("equally_task_amount", Integer.class));
                result.setIsRunAgain(rs.getString("is_run_again"));
                result.setAgentId(rs.getString("agent_id"));
                result.setRemark(rs.getString("remark"));
            }
        } catch (SQLException e) {
            throw new SQLException("update BpaBaseInfo is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return result;

    }

    /**
     * Each non-null field of the probe adds one AND equality condition. A probe with every field
     * null returns the whole table, and an argument that is itself null throws
     * NullPointerException at the first getter. When nothing matches, the result is an empty list
     * rather than null.
     */
    public List<BpaBaseInfo> queryAll(BpaBaseInfo bpaBaseInfo) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        List<BpaBaseInfo> result = new ArrayList<BpaBaseInfo>();
        try {
            // The constant "where 1=1" lets every optional condition begin with AND, whether or
            // not it comes first.
            String sql = "select bpa_id,bpa_name,subs_id,launch_type,bpa_cron_value,valid_date,equally_task_amount,is_run_again,agent_id,remark from bpa_base_info where 1=1 ";
            // 条件值按顺序收集，作为绑定参数传入
            List<Object> params = new ArrayList<Object>();
            if (bpaBaseInfo.getBpaId() != null) { sql += " AND bpa_id =  ?"; params.add(bpaBaseInfo.getBpaId()); }
            if (bpaBaseInfo.getBpaName() != null) { sql += " AND bpa_name =  ?"; params.add(bpaBaseInfo.getBpaName()); }
            if (bpaBaseInfo.getSubsId() != null) { sql += " AND subs_id =  ?"; params.add(bpaBaseInfo.getSubsId()); }
            if (bpaBaseInfo.getLaunchType() != null) { sql += " AND launch_type =  ?"; params.add(bpaBaseInfo.getLaunchType()); }
            if (bpaBaseInfo.getBpaCronValue() != null) { sql += " AND bpa_cron_value =  ?"; params.add(bpaBaseInfo.getBpaCronValue()); }
            if (bpaBaseInfo.getValidDate() != null) { sql += " AND valid_date =  ?"; params.add(bpaBaseInfo.getValidDate()); }
            if (bpaBaseInfo.getEquallyTaskAmount() != null) { sql += " AND equally_task_amount =  ?"; params.add(bpaBaseInfo.getEquallyTaskAmount()); }
            if (bpaBaseInfo.getIsRunAgain() != null) { sql += " AND is_run_again =  ?"; params.add(bpaBaseInfo.getIsRunAgain()); }
            if (bpaBaseInfo.getAgentId() != null) { sql += " AND agent_id =  ?"; params.add(bpaBaseInfo.getAgentId()); }
            if (bpaBaseInfo.getRemark() != null) { sql += " AND remark =  ?"; params.add(bpaBaseInfo.getRemark()); }
            ps = conn.prepareStatement(sql);
            // JDBC parameter indexes start at 1, so list entry i binds to placeholder i + 1. This
            // works because each condition adds exactly one placeholder and one value in the same
            // order.
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, params.get(i));
            }
            rs = ps.executeQuery();

            while (rs.next()) {
                BpaBaseInfo obj = new BpaBaseInfo();
                obj.setBpaId(rs.getString("bpa_id"));
                obj.setBpaName(rs.getString("bpa_name"));
                obj.setSubsId(rs.getString("subs_id"));
                obj.setLaunchType(rs.getString("launch_type"));
                obj.setBpaCronValue(rs.getString("bpa_cron_value"));
                obj.setValidDate(rs.getString("valid_date"));
                obj.setEquallyTaskAmount(rs.getObject("equally_task_amount", Integer.class));
                obj.setIsRunAgain(rs.getString("is_run_again"));
                obj.setAgentId(rs.getString("agent_id"));
                obj.setRemark(rs.getString("remark"));

                result.add(obj);
            }
        } catch (SQLException e) {
            throw new SQLException("update BpaBaseInfo is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return result;

    }

    /**
     * Closes the result set first, then the statements. The methods in this class always pass null
     * for theStmt.
     */
    protected void close(ResultSet theRs, Statement theStmt,
                         PreparedStatement thePs)
	{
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
					// A close failure is printed rather than rethrown, so a query's return value
					// or thrown exception is not replaced by it.
					e.printStackTrace();
			}
	}
}
