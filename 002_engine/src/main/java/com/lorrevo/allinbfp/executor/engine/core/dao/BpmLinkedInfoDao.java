/*
 * Stores and reads links between process nodes in the bpm_linked_info table over a caller-owned
 * JDBC connection; each link has a type, a source and target node id, a description and x1, y1,
 * x2, y2 coordinates. Each method prepares a statement, binds values from a BpmLinkedInfo,
 * executes, maps rows into new objects and then frees the result set and statement through close()
 * in a finally block. SQLExceptions are rethrown as new ones that keep only the original message
 * text.
 */
package com.lorrevo.allinbfp.executor.engine.core.dao;

import com.lorrevo.allinbfp.executor.engine.core.dao.domain.BpmLinkedInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class BpmLinkedInfoDao{

	/**
	 * The connection comes from the caller through the constructor and is never closed or
	 * committed here.
	 */
	Connection conn = null;

	//构造方法初始化数据库链接
	public BpmLinkedInfoDao(Connection conn){
		this.conn=conn;
	}


	/**
	 * Writes all nine columns in the listed order and returns the executeUpdate count; the
	 * setObject indexes must stay aligned with the column list.
	 */
	public int insertBpmLinkedInfo(BpmLinkedInfo bpmLinkedInfo) throws SQLException{
		PreparedStatement ps = null;
		ResultSet rs = null;
		int result;
		try {
			ps = conn.prepareStatement("insert into bpm_linked_info ( linked_id,linked_type,source_node_id,target_node_id,linked_desc,x1,y1,x2,y2) values (?,?,?,?,?,?,?,?,?)");
			ps.setObject(1, bpmLinkedInfo.getLinkedId());
			ps.setObject(2, bpmLinkedInfo.getLinkedType());
			ps.setObject(3, bpmLinkedInfo.getSourceNodeId());
			ps.setObject(4, bpmLinkedInfo.getTargetNodeId());
			ps.setObject(5, bpmLinkedInfo.getLinkedDesc());
			ps.setObject(6, bpmLinkedInfo.getX1());
			ps.setObject(7, bpmLinkedInfo.getY1());
			ps.setObject(8, bpmLinkedInfo.getX2());
			ps.setObject(9, bpmLinkedInfo.getY2());

			result = ps.executeUpdate();
		} catch (SQLException e) {
			throw new SQLException("insert BpmLinkedInfo is Wrong!" + e.getMessage());
		} finally {
			close(rs, null, ps);
		}
		return result;
	}
	/**
	 * Deletes by linked_id only and returns how many rows went away, so 0 means the id was not
	 * found.
	 */
	public int deleteByPk(BpmLinkedInfo bpmLinkedInfo) throws SQLException{
		PreparedStatement ps = null;
		ResultSet rs = null;
		int result;
		try {
			ps = conn.prepareStatement("delete from bpm_linked_info where 1=1 AND linked_id = ? ");
			ps.setObject(1,bpmLinkedInfo.getLinkedId());
			result = ps.executeUpdate();
		} catch (SQLException e) {
			throw new SQLException("delete BpmLinkedInfo is Wrong!" + e.getMessage());
		} finally {
			close(rs, null, ps);
		}
		return result;
	}

	/**
	 * Replaces every column of the matching link with the argument's values; parameter 10 is the
	 * WHERE key, which parameter 1 rewrites to the same value, so the id itself stays unchanged.
	 */
	public int updateByPk(BpmLinkedInfo bpmLinkedInfo) throws SQLException{
		PreparedStatement ps = null;
		ResultSet rs = null;
		int result;
		try {
			ps = conn.prepareStatement("update bpm_linked_info set  linked_id = ? , linked_type = ? , source_node_id = ? , target_node_id = ? , linked_desc = ? , x1 = ? , y1 = ? , x2 = ? , y2 = ?  where 1=1 AND linked_id = ? ");
			ps.setObject(1, bpmLinkedInfo.getLinkedId());
			ps.setObject(2, bpmLinkedInfo.getLinkedType());
			ps.setObject(3, bpmLinkedInfo.getSourceNodeId());
			ps.setObject(4, bpmLinkedInfo.getTargetNodeId());
			ps.setObject(5, bpmLinkedInfo.getLinkedDesc());
			ps.setObject(6, bpmLinkedInfo.getX1());
			ps.setObject(7, bpmLinkedInfo.getY1());
			ps.setObject(8, bpmLinkedInfo.getX2());
			ps.setObject(9, bpmLinkedInfo.getY2());
			ps.setObject(10,bpmLinkedInfo.getLinkedId());
			result = ps.executeUpdate();
		} catch (SQLException e) {
			throw new SQLException("update BpmLinkedInfo is Wrong!" + e.getMessage());
		} finally {
			close(rs, null, ps);
		}
		return result;
	}

	/**
	 * Only linkedId is read from the argument; it returns null when no link has that id.
	 */
	public BpmLinkedInfo queryByPk(BpmLinkedInfo bpmLinkedInfo) throws SQLException{
		PreparedStatement ps = null;
		ResultSet rs = null;
		BpmLinkedInfo result = null;
		try {
			ps = conn.prepareStatement("select linked_id,linked_type,source_node_id,target_node_id,linked_desc,x1,y1,x2,y2 from bpm_linked_info where 1=1  AND linked_id = ? ");
			ps.setObject(1,bpmLinkedInfo.getLinkedId());
			rs = ps.executeQuery();
			if( rs.next() ){
				result = new BpmLinkedInfo();
				result.setLinkedId(rs.getString("linked_id"));
				result.setLinkedType(rs.getString("linked_type"));
				result.setSourceNodeId(rs.getString("source_node_id"));
				result.setTargetNodeId(rs.getString("target_node_id"));
				result.setLinkedDesc(rs.getString("linked_desc"));
				// The coordinates are read as Integer objects, so a SQL NULL coordinate stays null
				// instead of turning into 0.
				result.setX1(rs.getObject("x1", Integer.class));
				result.setY1(rs.getObject("y1", Integer.class));
				result.setX2(rs.getObject("x2", Integer.class));
				result.setY2(rs.getObject("y2", Integer.class));
			}
		} catch (SQLException e) {
			throw new SQLException("update BpmLinkedInfo is Wrong!" + e.getMessage());
		} finally {
			close(rs, null, ps);
		}
		return result;
	}

	/**
	 * Builds the filter from the argument's non-null fields, one "AND column = ?" each, behind a
	 * "where 1=1" base. For example, sourceNodeId "N1" alone gives "... where 1=1  AND
	 * source_node_id =  ?" with params [N1], which returns every link leaving that node. With all
	 * fields null it returns the whole table.
	 */
	public List<BpmLinkedInfo> queryAll(BpmLinkedInfo bpmLinkedInfo) throws SQLException{
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<BpmLinkedInfo> result = new ArrayList<>();
		try {
			String sql = "select linked_id,linked_type,source_node_id,target_node_id,linked_desc,x1,y1,x2,y2 from bpm_linked_info where 1=1 ";
			// 查询条件值以参数绑定
			List<Object> params = new ArrayList<>();
			if(bpmLinkedInfo.getLinkedId() != null) {
				sql += " AND linked_id =  ?";
				params.add(bpmLinkedInfo.getLinkedId());
			}
			if(bpmLinkedInfo.getLinkedType() != null) {
				sql += " AND linked_type =  ?";
				params.add(bpmLinkedInfo.getLinkedType());
			}
			if(bpmLinkedInfo.getSourceNodeId() != null) {
				sql += " AND source_node_id =  ?";
				params.add(bpmLinkedInfo.getSourceNodeId());
			}
			if(bpmLinkedInfo.getTargetNodeId() != null) {
				sql += " AND target_node_id =  ?";
				params.add(bpmLinkedInfo.getTargetNodeId());
			}
			if(bpmLinkedInfo.getLinkedDesc() != null) {
				sql += " AND linked_desc =  ?";
				params.add(bpmLinkedInfo.getLinkedDesc());
			}
			if(bpmLinkedInfo.getX1() != null) {
				sql += " AND x1 =  ?";
				params.add(bpmLinkedInfo.getX1());
			}
			if(bpmLinkedInfo.getY1() != null) {
				sql += " AND y1 =  ?";
				params.add(bpmLinkedInfo.getY1());
			}
			if(bpmLinkedInfo.getX2() != null) {
				sql += " AND x2 =  ?";
				params.add(bpmLinkedInfo.getX2());
			}
			if(bpmLinkedInfo.getY2() != null) {
				sql += " AND y2 =  ?";
				params.add(bpmLinkedInfo.getY2());
			}

			ps = conn.prepareStatement( sql );
			// The parameter indexes start at 1, and params holds the values in the same order
			// their conditions were appended.
			for (int i = 0; i < params.size(); i++) {
				ps.setObject(i + 1, params.get(i));
			}
			rs = ps.executeQuery();
			while( rs.next() ) {
				BpmLinkedInfo obj=new BpmLinkedInfo();
				obj.setLinkedId(rs.getString("linked_id"));
				obj.setLinkedType(rs.getString("linked_type"));
				obj.setSourceNodeId(rs.getString("source_node_id"));
				obj.setTargetNodeId(rs.getString("target_node_id"));
				obj.setLinkedDesc(rs.getString("linked_desc"));
				obj.setX1(rs.getObject("x1", Integer.class));
				obj.setY1(rs.getObject("y1", Integer.class));
				obj.setX2(rs.getObject("x2", Integer.class));
				obj.setY2(rs.getObject("y2", Integer.class));
				result.add(obj);
			}
		} catch (SQLException e) {
			throw new SQLException("update BpmLinkedInfo is Wrong!" + e.getMessage());
		} finally {
			close(rs, null, ps);
		}
		return result;
	}


	/**
	 * Closes the result set, then the statement, then the prepared statement, skipping nulls;
	 * failures are only printed, so cleanup never replaces the method's own result or exception.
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
		} catch (SQLException e){
			e.printStackTrace();
		}
	}
}
