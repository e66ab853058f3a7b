/*
 * Stores and loads rows of bpm_node_page, whose key is page_id, with bpm_node_id held as an
 * ordinary column. Each method builds a prepared statement on the caller's connection, binds
 * values from a BpmNodePage, executes it, and always releases its statement and result set through
 * close. Writes return the driver's update count, and reads copy the five string columns into
 * fresh BpmNodePage objects. Any driver error is rethrown as a new SQLException with a fixed
 * prefix joined to the driver's message.
 */
package com.lorrevo.allinbfp.executor.engine.core.dao;

import com.lorrevo.allinbfp.executor.engine.core.dao.domain.BpmNodePage;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class BpmNodePageDao {

    /**
     * Held for the life of this object and never closed or committed here; the caller decides when
     * changes are committed and when the connection ends.
     */
    Connection conn = null;

    public BpmNodePageDao(Connection conn) {
        this.conn = conn;
    }

    /**
     * Binds the five fields in the column order page_id, bpm_node_id, page_name, page_url,
     * page_param and returns the update count, normally 1.
     */
    public int insertBpmNodePage(BpmNodePage bpmNodePage) throws SQLException {

        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement(
            		"insert into bpm_node_page ( page_id,bpm_node_id,page_name,page_url,page_param) values (?,?,?,?,?)");
            ps.setObject(1,bpmNodePage.getPageId());
            ps.setObject(2,bpmNodePage.getBpmNodeId());
            ps.setObject(3,bpmNodePage.getPageName());
            ps.setObject(4,bpmNodePage.getPageUrl());
            ps.setObject(5,bpmNodePage.getPageParam());
            return ps.executeUpdate();
        }
        catch(SQLException e) {
            throw new SQLException("insert BpmNodePage is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }

    /**
     * Matches on page_id alone, so deleting by bpm_node_id is not possible here; returns 0 when no
     * page has that id.
     */
    public int deleteByPk(BpmNodePage bpmNodePage) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement(
            		"delete from bpm_node_page where 1=1 AND page_id = ? ");
            ps.setObject(1,bpmNodePage.getPageId());
            return ps.executeUpdate();
        }
        catch(SQLException e) {
            throw new SQLException("delete BpmNodePage is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }
    /**
     * Writes all five columns, page_id included with the same value it is matched on, so the key
     * stays the same while bpm_node_id may be changed; the sixth placeholder repeats page_id for
     * the where clause.
     */
    public int updateByPk(BpmNodePage bpmNodePage) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement(
            		"update bpm_node_page set  page_id = ? , bpm_node_id = ? , page_name = ? , page_url = ? , page_param = ?  where 1=1 AND page_id = ? ");
            ps.setObject(1,bpmNodePage.getPageId());
            ps.setObject(2,bpmNodePage.getBpmNodeId());
            ps.setObject(3,bpmNodePage.getPageName());
            ps.setObject(4,bpmNodePage.getPageUrl());
            ps.setObject(5,bpmNodePage.getPageParam());
            ps.setObject(6,bpmNodePage.getPageId());
            return ps.executeUpdate();
        }
        catch(SQLException e) {
            throw new SQLException("update BpmNodePage is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }
    /**
     * Gives null when no row has that page_id; only the first returned row is read if there are
     * several.
     */
    public BpmNodePage queryByPk(BpmNodePage bpmNodePage) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        BpmNodePage result = null;
        try {
            ps = conn.prepareStatement(
            		"select page_id,bpm_node_id,page_name,page_url,page_param from bpm_node_page where 1=1  AND page_id = ? ");
            ps.setObject(1,bpmNodePage.getPageId());
            rs = ps.executeQuery();
            if(rs.next()) {
                result = new BpmNodePage();
                result.setPageId(rs.getString("page_id"));
                result.setBpmNodeId(rs.getString("bpm_node_id"));
                result.setPageName(rs.getString("page_name"));
                result.setPageUrl(rs.getString("page_url"));
                result.setPageParam(rs.getString("page_param"));
            }
        }
        catch(SQLException e) {
            throw new SQLException("update BpmNodePage is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return result;
    }

    /**
     * Each non-null field becomes an equality filter and nulls are skipped, so a probe holding
     * only bpmNodeId returns every page row with that bpm_node_id, and a probe with every field
     * null returns all rows.
     */
    public List<BpmNodePage> queryAll(BpmNodePage bpmNodePage) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        List<BpmNodePage> result = new ArrayList<BpmNodePage>();
        // values bound to the placeholders, in order
        List<Object> params = new ArrayList<Object>();
        try {
            // Starting with 1=1 lets each filter be appended as "AND column = ?". For pageName "p"
            // and pageUrl "u" the SQL gains " AND page_name = ? AND page_url = ?" and params
            // becomes [p, u].
            String sql ="select page_id,bpm_node_id,page_name,page_url,page_param from bpm_node_page where 1=1 ";
                        if(bpmNodePage.getPageId() != null){
                            sql = sql + " AND page_id = ?";
                            params.add(bpmNodePage.getPageId());
                        }
                        if(bpmNodePage.getBpmNodeId() != null){
                            sql = sql + " AND bpm_node_id = ?";
                            params.add(bpmNodePage.getBpmNodeId());
                        }
                        if(bpmNodePage.getPageName() != null){
                            sql = sql + " AND page_name = ?";
                            params.add(bpmNodePage.getPageName());
                        }
                        if(bpmNodePage.getPageUrl() != null){
                            sql = sql + " AND page_url = ?";
                            params.add(bpmNodePage.getPageUrl());
                        }
                        if(bpmNodePage.getPageParam() != null){
                            sql = sql + " AND page_param = ?";
                            params.add(bpmNodePage.getPageParam());
                        }
            // Placeholders are numbered from 1, so params.get(i) binds to position i + 1, which
            // relies on the filters and params being appended in the same order.
            ps = conn.prepareStatement(sql);
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, params.get(i));
            }
            rs = ps.executeQuery();
            // One new BpmNodePage per row; the list is empty rather than null when nothing
            // matches.
            while(rs.next()) {
                BpmNodePage obj= new BpmNodePage();
                obj.setPageId(rs.getString("page_id"));
                obj.setBpmNodeId(rs.getString("bpm_node_id"));
                obj.setPageName(rs.getString("page_name"));
                obj.setPageUrl(rs.getString("page_url"));
                obj.setPageParam(rs.getString("page_param"));
                result.add(obj);
            }
        }
        catch(SQLException e) {
            throw new SQLException("update BpmNodePage is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return result;
    }

    /**
     * Closes the result set before any statement and prints rather than rethrows a failure, so an
     * error while closing never masks the method's own result; a throwing close skips the ones
     * after it in the same call.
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
