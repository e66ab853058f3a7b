/*
 * Maps rows of the bpw_inst_info table to and from BpwInstInfo objects over one JDBC connection
 * supplied by the caller. Insert and the key-based update, delete and lookup all use
 * wfi_instance_id as the key. queryAll instead builds a filter from whichever fields of a probe
 * object are non-null. Each method opens its own prepared statement, rethrows any SQLException as
 * a new one with a fixed prefix, and releases its statement and result set through close in a
 * finally block; the connection is never closed or committed here, so transaction handling stays
 * with the caller.
 */
package com.lorrevo.allinbfp.executor.engine.core.dao;

import com.lorrevo.allinbfp.executor.engine.core.vo.BpwInstInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class BpwInstInfoDao {

	/**
	 * Shared by every method and owned by the caller, which must keep it open for as long as this
	 * object is used.
	 */
	Connection conn=null;
	
	public BpwInstInfoDao(Connection conn){
		this.conn = conn;
	}
	
	/**
	 * Binds the ten fields in the same order as the column list, so adding a column means changing
	 * the SQL and the setObject indexes together; returns the driver's affected-row count.
	 */
	public int insertBpwInstInfo(BpwInstInfo bpwInstInfo) throws SQLException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement("insert into bpw_inst_info ( wfi_instance_id,wfi_serial_no,bpm_id,bpm_name,cur_node_id,cur_node_name,cur_approve_user,wfi_start_time,wfi_end_time,wfi_state) values (?,?,?,?,?,?,?,?,?,?)");
			
			ps.setObject(1, bpwInstInfo.getWfiInstanceId());
			ps.setObject(2, bpwInstInfo.getWfiSerialNo());
			ps.setObject(3, bpwInstInfo.getBpmId());
			ps.setObject(4, bpwInstInfo.getBpmName());
			ps.setObject(5, bpwInstInfo.getCurNodeId());
			ps.setObject(6, bpwInstInfo.getCurNodeName());
			ps.setObject(7, bpwInstInfo.getCurApproveUser());
			ps.setObject(8, bpwInstInfo.getWfiStartTime());
			ps.setObject(9, bpwInstInfo.getWfiEndTime());
			ps.setObject(10, bpwInstInfo.getWfiState());
			
			return ps.executeUpdate();
		} catch (SQLException e) {
			// The new exception carries only combined message text: the fixed prefix followed
			// directly by the driver's message.
			throw new SQLException("insert BpwInstInfo is Wrong!" + e.getMessage());
		} finally {
			close(rs, null, ps);
		}
	}

	/**
	 * Only getWfiInstanceId is read from the argument; returns the number of rows removed, which
	 * is 0 when no row has that id.
	 */
	public int deleteByPk(BpwInstInfo bpwInstInfo) throws SQLException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement("delete from bpw_inst_info where 1=1 AND wfi_instance_id = ? ");
			ps.setObject(1, bpwInstInfo.getWfiInstanceId());
			return ps.executeUpdate();
		} catch (SQLException e) {
			throw new SQLException("delete BpwInstInfo is Wrong!" + e.getMessage());
		} finally {
			close(rs, null, ps);
		}
	}
	
	/**
	 * Overwrites all ten columns from the object, the key included, so a caller changing one field
	 * should first load the row, for example with queryByPk, and send it back whole.
	 */
	public int updateByPk(BpwInstInfo bpwInstInfo) throws SQLException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement("update bpw_inst_info set " + " wfi_instance_id = ? " + ", wfi_serial_no = ? "+ ", bpm_id = ? "+ ", bpm_name = ? "+ ", cur_node_id = ? "+ ", cur_node_name = ? "+ ", cur_approve_user = ? "+ ", wfi_start_time = ? "+ ", wfi_end_time = ? "+ ", wfi_state = ? "+ " where 1=1 AND wfi_instance_id = ? ");
			
			ps.setObject(1, bpwInstInfo.getWfiInstanceId());
			ps.setObject(2, bpwInstInfo.getWfiSerialNo());
			ps.setObject(3, bpwInstInfo.getBpmId());
			ps.setObject(4, bpwInstInfo.getBpmName());
			ps.setObject(5, bpwInstInfo.getCurNodeId());
			ps.setObject(6, bpwInstInfo.getCurNodeName());
			ps.setObject(7, bpwInstInfo.getCurApproveUser());
			ps.setObject(8, bpwInstInfo.getWfiStartTime());
			ps.setObject(9, bpwInstInfo.getWfiEndTime());
			ps.setObject(10, bpwInstInfo.getWfiState());
			// The key is bound twice from the same getter: once as a SET value at position 1 and
			// once for the WHERE clause here.
			ps.setObject(11, bpwInstInfo.getWfiInstanceId());
			
			return ps.executeUpdate();
		} catch (SQLException e) {
			throw new SQLException("update BpwInstInfo is Wrong!" + e.getMessage());
		} finally {
			close(rs, null, ps);
		}
	}
	
	/**
	 * Returns null when no row matches; if several rows share the id, only the first one the
	 * driver returns is read.
	 */
	public BpwInstInfo queryByPk(BpwInstInfo bpwInstInfo) throws SQLException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		BpwInstInfo result = null;
		try {
			ps = conn.prepareStatement("select wfi_instance_id,wfi_serial_no,bpm_id,bpm_name,cur_node_id,cur_node_name,cur_approve_user,wfi_start_time,wfi_end_time,wfi_state from bpw_inst_info where 1=1  AND wfi_instance_id = ? " );
			ps.setObject(1, bpwInstInfo.getWfiInstanceId());

			rs = ps.executeQuery();

			if (rs.next()) {
				result = new BpwInstInfo();
				// Every column is read with getString, so non-text columns arrive in the driver's
				// string form.
				result.setWfiInstanceId(rs.getString("wfi_instance_id"));
				result.setWfiSerialNo(rs.getString("wfi_serial_no"));
				result.setBpmId(rs.getString("bpm_id"));
				result.setBpmName(rs.getString("bpm_name"));
				result.setCurNodeId(rs.getString("cur_node_id"));
				result.setCurNodeName(rs.getString("cur_node_name"));
				result.setCurApproveUser(rs.getString("cur_approve_user"));
				result.setWfiStartTime(rs.getString("wfi_start_time"));
				result.setWfiEndTime(rs.getString("wfi_end_time"));
				result.setWfiState(rs.getString("wfi_state"));
			}
		} catch (SQLException e) {
			throw new SQLException("update BpwInstInfo is Wrong!" + e.getMessage());
		} finally {
			close(rs, null, ps);
		}

		return result;
	}
	
	/**
	 * Each non-null field of the probe adds one equality condition joined by AND, and a probe with
	 * every field null selects all rows. Example: bpmId "A" and wfiState "1" give "... where 1=1
	 * AND bpm_id = ? AND wfi_state = ?" with params [A, 1].
	 */
	public List<BpwInstInfo> queryAll(BpwInstInfo bpwInstInfo) throws SQLException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<BpwInstInfo> result = new ArrayList<BpwInstInfo>();
		// values for the optional conditions, bound in order of appearance
		List<Object> params = new ArrayList<Object>();
		try {
			// The constant 1=1 lets each optional condition start with AND whether or not another
			// came before it.
			String sql = "select wfi_instance_id,wfi_serial_no,bpm_id,bpm_name,cur_node_id,cur_node_name,cur_approve_user,wfi_start_time,wfi_end_time,wfi_state" + " from bpw_inst_info where 1=1 ";
			
			if (bpwInstInfo.getWfiInstanceId() != null) {
				sql = sql + " AND wfi_instance_id = ?";
				params.add(bpwInstInfo.getWfiInstanceId());
			}
			if (bpwInstInfo.getWfiSerialNo() != null) {
				sql = sql + " AND wfi_serial_no = ?";
				params.add(bpwInstInfo.getWfiSerialNo());
			}
			if (bpwInstInfo.getBpmId() != null) {
				sql = sql + " AND bpm_id = ?";
				params.add(bpwInstInfo.getBpmId());
			}
			if (bpwInstInfo.getBpmName() != null) {
				sql = sql + " AND bpm_name = ?";
				params.add(bpwInstInfo.getBpmName());
			}
			if (bpwInstInfo.getCurNodeId() != null) {
				sql = sql + " AND cur_node_id = ?";
				params.add(bpwInstInfo.getCurNodeId());
			}
			if (bpwInstInfo.getCurNodeName() != null) {
				sql = sql + " AND cur_node_name = ?";
				params.add(bpwInstInfo.getCurNodeName());
			}
			if (bpwInstInfo.getCurApproveUser() != null) {
				sql = sql + " AND cur_approve_user = ?";
				params.add(bpwInstInfo.getCurApproveUser());
			}
			if (bpwInstInfo.getWfiStartTime() != null) {
				sql = sql + " AND wfi_start_time = ?";
				params.add(bpwInstInfo.getWfiStartTime());
			}
			if (bpwInstInfo.getWfiEndTime() != null) {
				sql = sql + " AND wfi_end_time = ?";
				params.add(bpwInstInfo.getWfiEndTime());
			}
			if (bpwInstInfo.getWfiState() != null) {
				sql = sql + " AND wfi_state = ?";
				params.add(bpwInstInfo.getWfiState());
			}

			ps = conn.prepareStatement(sql);
			// JDBC parameter indexes start at 1, so list position i binds to index i + 1, keeping
			// values aligned with the placeholders in the order they were appended.
			for (int i = 0; i < params.size(); i++) {
				ps.setObject(i + 1, params.get(i));
			}

			rs = ps.executeQuery();

			while (rs.next()) {
				BpwInstInfo obj = new BpwInstInfo();
				obj.setWfiInstanceId(rs.getString("wfi_instance_id"));
				obj.setWfiSerialNo(rs.getString("wfi_serial_no"));
				obj.setBpmId(rs.getString("bpm_id"));
				obj.setBpmName(rs.getString("bpm_name"));
				obj.setCurNodeId(rs.getString("cur_node_id"));
				obj.setCurNodeName(rs.getString("cur_node_name"));
				obj.setCurApproveUser(rs.getString("cur_approve_user"));
				obj.setWfiStartTime(rs.getString("wfi_start_time"));
				obj.setWfiEndTime(rs.getString("wfi_end_time"));
				obj.setWfiState(rs.getString("wfi_state"));
				result.add(obj);
			}
		} catch (SQLException e) {
			throw new SQLException("update BpwInstInfo is Wrong!" + e.getMessage());
		} finally {
			close(rs, null, ps);
		}

		return result;
	}

	/**
	 * Closes the result set, then the plain statement, then the prepared statement; errors are
	 * printed instead of thrown, so a failure while closing does not replace the value or
	 * exception of the calling method.
	 */
	protected void close(ResultSet theRs, Statement theStmt, PreparedStatement thePs) {
		try {
			if (theRs != null)
				theRs.close();

			if (theStmt != null)
				theStmt.close();

			if (thePs != null)
				thePs.close();

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
