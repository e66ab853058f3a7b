/*
 * Maps rows of the bpw_inst_node table to and from BpwInstNode objects over one JDBC connection
 * supplied by the caller. Insert and the key-based update, delete and lookup use wfi_node_id as
 * the key. Each row also stores a wfi_instance_id, so queryAll with only that field set returns
 * the node rows recorded under one instance id. Every method prepares its own statement, rethrows
 * an SQLException as a new one with a fixed prefix, and frees its statement and result set in a
 * finally block; commit and closing the connection are left to the caller.
 */
package com.lorrevo.allinbfp.executor.engine.core.dao;

import com.lorrevo.allinbfp.executor.engine.core.dao.domain.BpwInstNode;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class BpwInstNodeDao {

	/**
	 * Used by every method and never closed here; the caller decides its lifetime and transaction
	 * boundaries.
	 */
	Connection conn=null;
	
	public BpwInstNodeDao(Connection conn){
		this.conn = conn;
	}
	
	/**
	 * The nine setObject indexes follow the column order in the SQL text, so the two must change
	 * together; returns the affected-row count.
	 */
	public int insertBpwInstNode(BpwInstNode bpwInstNode) throws SQLException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement("insert into bpw_inst_node ( wfi_node_id,wfi_instance_id,wfi_serial_no,bpm_node_id,bpm_node_name,start_time,end_time,approve_time,wfi_state) values (?,?,?,?,?,?,?,?,?)");
			
			ps.setObject(1, bpwInstNode.getWfiNodeId());
			ps.setObject(2, bpwInstNode.getWfiInstanceId());
			ps.setObject(3, bpwInstNode.getWfiSerialNo());
			ps.setObject(4, bpwInstNode.getBpmNodeId());
			ps.setObject(5, bpwInstNode.getBpmNodeName());
			ps.setObject(6, bpwInstNode.getStartTime());
			ps.setObject(7, bpwInstNode.getEndTime());
			ps.setObject(8, bpwInstNode.getApproveTime());
			ps.setObject(9, bpwInstNode.getWfiState());
			
			return ps.executeUpdate();
		} catch (SQLException e) {
			// Only the message text survives: the fixed prefix followed directly by the driver's
			// message.
			throw new SQLException("insert BpwInstNode is Wrong!" + e.getMessage());
		} finally {
			close(rs, null, ps);
		}
	}

	/**
	 * Reads just getWfiNodeId from the argument; a return of 0 means no row had that node id.
	 */
	public int deleteByPk(BpwInstNode bpwInstNode) throws SQLException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement("delete from bpw_inst_node where 1=1 AND wfi_node_id = ? ");
			
			ps.setObject(1, bpwInstNode.getWfiNodeId());
			
			return ps.executeUpdate();
		} catch (SQLException e) {
			throw new SQLException("delete BpwInstNode is Wrong!" + e.getMessage());
		} finally {
			close(rs, null, ps);
		}
	}
	
	/**
	 * Every column, the key included, is rewritten from the object, so fields left unset on it
	 * overwrite the stored values; loading the row with queryByPk before changing it keeps the
	 * rest intact.
	 */
	public int updateByPk(BpwInstNode bpwInstNode) throws SQLException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement("update bpw_inst_node set " + " wfi_node_id = ? " + ", wfi_instance_id = ? "+ ", wfi_serial_no = ? "+ ", bpm_node_id = ? "+ ", bpm_node_name = ? "+ ", start_time = ? "+ ", end_time = ? "+ ", approve_time = ? "+ ", wfi_state = ? "+ " where 1=1 AND wfi_node_id = ? ");
			
			ps.setObject(1, bpwInstNode.getWfiNodeId());
			ps.setObject(2, bpwInstNode.getWfiInstanceId());
			ps.setObject(3, bpwInstNode.getWfiSerialNo());
			ps.setObject(4, bpwInstNode.getBpmNodeId());
			ps.setObject(5, bpwInstNode.getBpmNodeName());
			ps.setObject(6, bpwInstNode.getStartTime());
			ps.setObject(7, bpwInstNode.getEndTime());
			ps.setObject(8, bpwInstNode.getApproveTime());
			ps.setObject(9, bpwInstNode.getWfiState());
			// The same node id fills the SET value at position 1 and the WHERE placeholder here.
			ps.setObject(10, bpwInstNode.getWfiNodeId());
			
			return ps.executeUpdate();
		} catch (SQLException e) {
			throw new SQLException("update BpwInstNode is Wrong!" + e.getMessage());
		} finally {
			close(rs, null, ps);
		}
	}
	
	/**
	 * Yields null when nothing matches; with duplicate ids only the first row the driver returns
	 * is mapped.
	 */
	public BpwInstNode queryByPk(BpwInstNode bpwInstNode) throws SQLException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		BpwInstNode result = null;
		try {
			ps = conn.prepareStatement("select wfi_node_id,wfi_instance_id,wfi_serial_no,bpm_node_id,bpm_node_name,start_time,end_time,approve_time,wfi_state from bpw_inst_node where 1=1  AND wfi_node_id = ? " );
			ps.setObject(1, bpwInstNode.getWfiNodeId());
			

			rs = ps.executeQuery();

			if (rs.next()) {
				result = new BpwInstNode();
				// All columns, including the time fields, are read with getString, so they arrive
				// in the driver's string form.
				result.setWfiNodeId(rs.getString("wfi_node_id"));
				result.setWfiInstanceId(rs.getString("wfi_instance_id"));
				result.setWfiSerialNo(rs.getString("wfi_serial_no"));
				result.setBpmNodeId(rs.getString("bpm_node_id"));
				result.setBpmNodeName(rs.getString("bpm_node_name"));
				result.setStartTime(rs.getString("start_time"));
				result.setEndTime(rs.getString("end_time"));
				result.setApproveTime(rs.getString("approve_time"));
				result.setWfiState(rs.getString("wfi_state"));
			}
		} catch (SQLException e) {
			throw new SQLException("update BpwInstNode is Wrong!" + e.getMessage());
		} finally {
			close(rs, null, ps);
		}

		return result;
	}
	
	/**
	 * Adds one AND condition per non-null probe field and leaves the rest unconstrained. Example:
	 * wfiInstanceId "X" and wfiState "2" give "... where 1=1  AND wfi_instance_id = ? AND
	 * wfi_state = ?" bound as [X, 2]; an all-null probe lists the whole table.
	 */
	public List<BpwInstNode> queryAll(BpwInstNode bpwInstNode) throws SQLException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<BpwInstNode> result = new ArrayList<BpwInstNode>();
		// values for the optional conditions, bound in order of appearance
		List<Object> params = new ArrayList<Object>();
		try {
			// Starting the WHERE clause with 1=1 lets every appended condition begin with AND.
			String sql = "select wfi_node_id,wfi_instance_id,wfi_serial_no,bpm_node_id,bpm_node_name,start_time,end_time,approve_time,wfi_state" + " from bpw_inst_node where 1=1 ";
			
			if (bpwInstNode.getWfiNodeId() != null) {
				sql = sql + " AND wfi_node_id = ?";
				params.add(bpwInstNode.getWfiNodeId());
			}
			if (bpwInstNode.getWfiInstanceId() != null) {
				sql = sql + " AND wfi_instance_id = ?";
				params.add(bpwInstNode.getWfiInstanceId());
			}
			if (bpwInstNode.getWfiSerialNo() != null) {
				sql = sql + " AND wfi_serial_no = ?";
				params.add(bpwInstNode.getWfiSerialNo());
			}
			if (bpwInstNode.getBpmNodeId() != null) {
				sql = sql + " AND bpm_node_id = ?";
				params.add(bpwInstNode.getBpmNodeId());
			}
			if (bpwInstNode.getBpmNodeName() != null) {
				sql = sql + " AND bpm_node_name = ?";
				params.add(bpwInstNode.getBpmNodeName());
			}
			if (bpwInstNode.getStartTime() != null) {
				sql = sql + " AND start_time = ?";
				params.add(bpwInstNode.getStartTime());
			}
			if (bpwInstNode.getEndTime() != null) {
				sql = sql + " AND end_time = ?";
				params.add(bpwInstNode.getEndTime());
			}
			if (bpwInstNode.getApproveTime() != null) {
				sql = sql + " AND approve_time = ?";
				params.add(bpwInstNode.getApproveTime());
			}
			if (bpwInstNode.getWfiState() != null) {
				sql = sql + " AND wfi_state = ?";
				params.add(bpwInstNode.getWfiState());
			}

			ps = conn.prepareStatement(sql);
			// params holds values in the order their placeholders were appended, and JDBC counts
			// from 1, hence index i + 1.
			for (int i = 0; i < params.size(); i++) {
				ps.setObject(i + 1, params.get(i));
			}

			rs = ps.executeQuery();

			while (rs.next()) {
				BpwInstNode obj = new BpwInstNode();
				obj.setWfiNodeId(rs.getString("wfi_node_id"));
				obj.setWfiInstanceId(rs.getString("wfi_instance_id"));
				obj.setWfiSerialNo(rs.getString("wfi_serial_no"));
				obj.setBpmNodeId(rs.getString("bpm_node_id"));
				obj.setBpmNodeName(rs.getString("bpm_node_name"));
				obj.setStartTime(rs.getString("start_time"));
				obj.setEndTime(rs.getString("end_time"));
				obj.setApproveTime(rs.getString("approve_time"));
				obj.setWfiState(rs.getString("wfi_state"));
				result.add(obj);
			}
		} catch (SQLException e) {
			throw new SQLException("update BpwInstNode is Wrong!" + e.getMessage());
		} finally {
			close(rs, null, ps);
		}

		return result;
	}

	/**
	 * Closes in a fixed order and prints any error, so a close failure cannot replace the result
	 * or exception of the calling method.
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
