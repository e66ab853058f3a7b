/*
 * Maps the bpm_node_info table, keyed by bpm_node_id, to BpmNodeInfo objects using plain JDBC over
 * a connection the caller passes in and keeps owning. The write methods bind the ten columns in
 * the fixed order bpm_node_id, bpm_node_code, bpm_node_name, bpm_node_type, bpm_id,
 * bpm_node_param, x, y, h, w and return the driver's update count. The read methods fill six
 * string fields and four Integer fields from each row. Every method frees its statement and result
 * set through close in a finally block. SQL errors surface as a new SQLException whose message is
 * a fixed prefix followed by the driver's text.
 */
package com.lorrevo.allinbfp.executor.engine.core.dao;

import com.lorrevo.allinbfp.executor.engine.core.vo.BpmNodeInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class BpmNodeInfoDao {

    /**
     * Used by every method without being closed or committed, so transaction control and closing
     * stay with whoever constructed this object.
     */
    Connection conn = null;

    public BpmNodeInfoDao(Connection conn) {
        this.conn = conn;
    }

    /**
     * Placeholder positions 1 to 10 follow the column list in the SQL text, so adding or
     * reordering a column means renumbering every setObject call after it; the update count,
     * normally 1, is returned.
     */
    public int insertBpmNodeInfo(BpmNodeInfo bpmNodeInfo) throws SQLException {

        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement(
            		"insert into bpm_node_info ( bpm_node_id,bpm_node_code,bpm_node_name,bpm_node_type,bpm_id,bpm_node_param,x,y,h,w) values (?,?,?,?,?,?,?,?,?,?)");
            ps.setObject(1,bpmNodeInfo.getBpmNodeId());
            ps.setObject(2,bpmNodeInfo.getBpmNodeCode());
            ps.setObject(3,bpmNodeInfo.getBpmNodeName());
            ps.setObject(4,bpmNodeInfo.getBpmNodeType());
            ps.setObject(5,bpmNodeInfo.getBpmId());
            ps.setObject(6,bpmNodeInfo.getBpmNodeParam());
            ps.setObject(7,bpmNodeInfo.getX());
            ps.setObject(8,bpmNodeInfo.getY());
            ps.setObject(9,bpmNodeInfo.getH());
            ps.setObject(10,bpmNodeInfo.getW());
            return ps.executeUpdate();
        }
        catch(SQLException e) {
            throw new SQLException("insert BpmNodeInfo is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }

    /**
     * Only the id of the argument is used; the other fields may be anything, and 0 is returned
     * when no row has that id.
     */
    public int deleteByPk(BpmNodeInfo bpmNodeInfo) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement(
            		"delete from bpm_node_info where 1=1 AND bpm_node_id = ? ");
            ps.setObject(1,bpmNodeInfo.getBpmNodeId());
            return ps.executeUpdate();
        }
        catch(SQLException e) {
            throw new SQLException("delete BpmNodeInfo is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }
    /**
     * Rewrites all ten columns, bpm_node_id included with the same value it is matched on, so the
     * row keeps its key; the eleventh placeholder repeats the id for the where clause. A null
     * field in the argument is passed to the statement as null for its column.
     */
    public int updateByPk(BpmNodeInfo bpmNodeInfo) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement(
            		"update bpm_node_info set  bpm_node_id = ? , bpm_node_code = ? , bpm_node_name = ? , bpm_node_type = ? , bpm_id = ? , bpm_node_param = ? , x = ? , y = ? , h = ? , w = ?  where 1=1 AND bpm_node_id = ? ");
            ps.setObject(1,bpmNodeInfo.getBpmNodeId());
            ps.setObject(2,bpmNodeInfo.getBpmNodeCode());
            ps.setObject(3,bpmNodeInfo.getBpmNodeName());
            ps.setObject(4,bpmNodeInfo.getBpmNodeType());
            ps.setObject(5,bpmNodeInfo.getBpmId());
            ps.setObject(6,bpmNodeInfo.getBpmNodeParam());
            ps.setObject(7,bpmNodeInfo.getX());
            ps.setObject(8,bpmNodeInfo.getY());
            ps.setObject(9,bpmNodeInfo.getH());
            ps.setObject(10,bpmNodeInfo.getW());
            ps.setObject(11,bpmNodeInfo.getBpmNodeId());
            return ps.executeUpdate();
        }
        catch(SQLException e) {
            throw new SQLException("update BpmNodeInfo is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }
    /**
     * Yields null when no row has the id, and reads only the first row if more than one comes
     * back.
     */
    public BpmNodeInfo queryByPk(BpmNodeInfo bpmNodeInfo) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        BpmNodeInfo result = null;
        try {
            ps = conn.prepareStatement(
            		"select bpm_node_id,bpm_node_code,bpm_node_name,bpm_node_type,bpm_id,bpm_node_param,x,y,h,w from bpm_node_info where 1=1  AND bpm_node_id = ? ");
            ps.setObject(1,bpmNodeInfo.getBpmNodeId());
            rs = ps.executeQuery();
            if(rs.next()) {
                result = new BpmNodeInfo();
                result.setBpmNodeId(rs.getString("bpm_node_id"));
                result.setBpmNodeCode(rs.getString("bpm_node_code"));
                result.setBpmNodeName(rs.getString("bpm_node_name"));
                result.setBpmNodeType(rs.getString("bpm_node_type"));
                result.setBpmId(rs.getString("bpm_id"));
                result.setBpmNodeParam(rs.getString("bpm_node_param"));
                // Reading the four coordinates with getObject and Integer.class keeps a SQL NULL
                // as null, whereas getInt would turn it into 0.
                result.setX(rs.getObject("x", Integer.class));
                result.setY(rs.getObject("y", Integer.class));
                result.setH(rs.getObject("h", Integer.class));
                result.setW(rs.getObject("w", Integer.class));
            }
        }
        catch(SQLException e) {
            throw new SQLException("update BpmNodeInfo is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return result;
    }

    /**
     * Builds a where clause from the non-null fields of the argument, each adding "AND column = ?"
     * and pushing its value onto params; null fields add nothing, so an all-null argument selects
     * the whole table.
     */
    public List<BpmNodeInfo> queryAll(BpmNodeInfo bpmNodeInfo) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        List<BpmNodeInfo> result = new ArrayList<BpmNodeInfo>();
        // values bound to the placeholders, in order
        List<Object> params = new ArrayList<Object>();
        try {
            // The trailing 1=1 gives each optional clause something to follow. For bpmId "b1" and
            // x 10 the SQL gains " AND bpm_id = ? AND x = ?" and params becomes [b1, 10]; x is
            // bound as an Integer, not as text.
            String sql ="select bpm_node_id,bpm_node_code,bpm_node_name,bpm_node_type,bpm_id,bpm_node_param,x,y,h,w from bpm_node_info where 1=1 ";
                        if(bpmNodeInfo.getBpmNodeId() != null){
                            sql = sql + " AND bpm_node_id = ?";
                            params.add(bpmNodeInfo.getBpmNodeId());
                        }
                        if(bpmNodeInfo.getBpmNodeCode() != null){
                            sql = sql + " AND bpm_node_code = ?";
                            params.add(bpmNodeInfo.getBpmNodeCode());
                        }
                        if(bpmNodeInfo.getBpmNodeName() != null){
                            sql = sql + " AND bpm_node_name = ?";
                            params.add(bpmNodeInfo.getBpmNodeName());
                        }
                        if(bpmNodeInfo.getBpmNodeType() != null){
                            sql = sql + " AND bpm_node_type = ?";
                            params.add(bpmNodeInfo.getBpmNodeType());
                        }
                        if(bpmNodeInfo.getBpmId() != null){
                            sql = sql + " AND bpm_id = ?";
                            params.add(bpmNodeInfo.getBpmId());
                        }
                        if(bpmNodeInfo.getBpmNodeParam() != null){
                            sql = sql + " AND bpm_node_param = ?";
                            params.add(bpmNodeInfo.getBpmNodeParam());
                        }
                        // The Integer fields are tested against null, not zero, so a probe with x
                        // set to 0 still adds "x = ?" and matches only rows whose x is 0.
                        if(bpmNodeInfo.getX() != null){
                            sql = sql + " AND x = ?";
                            params.add(bpmNodeInfo.getX());
                        }
                        if(bpmNodeInfo.getY() != null){
                            sql = sql + " AND y = ?";
                            params.add(bpmNodeInfo.getY());
                        }
                        if(bpmNodeInfo.getH() != null){
                            sql = sql + " AND h = ?";
                            params.add(bpmNodeInfo.getH());
                        }
                        if(bpmNodeInfo.getW() != null){
                            sql = sql + " AND w = ?";
                            params.add(bpmNodeInfo.getW());
                        }
            // The param list and the placeholders are in the same order, so position i + 1
            // receives params.get(i).
            ps = conn.prepareStatement(sql);
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, params.get(i));
            }
            rs = ps.executeQuery();
            // Each row makes a new BpmNodeInfo, so no objects are shared between list entries, and
            // an empty list is returned when no rows match.
            while(rs.next()) {
                BpmNodeInfo obj= new BpmNodeInfo();
                obj.setBpmNodeId(rs.getString("bpm_node_id"));
                obj.setBpmNodeCode(rs.getString("bpm_node_code"));
                obj.setBpmNodeName(rs.getString("bpm_node_name"));
                obj.setBpmNodeType(rs.getString("bpm_node_type"));
                obj.setBpmId(rs.getString("bpm_id"));
                obj.setBpmNodeParam(rs.getString("bpm_node_param"));
                obj.setX(rs.getObject("x", Integer.class));
                obj.setY(rs.getObject("y", Integer.class));
                obj.setH(rs.getObject("h", Integer.class));
                obj.setW(rs.getObject("w", Integer.class));
                result.add(obj);
            }
        }
        catch(SQLException e) {
            throw new SQLException("update BpmNodeInfo is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return result;
    }

    /**
     * Releases the result set first, then any statement, and prints rather than rethrows a close
     * failure, skipping any close still left in that call; called from finally blocks, so it runs
     * after both a normal return and a thrown exception.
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
