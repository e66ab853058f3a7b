/*
 * Reads rows of the plugin_sysupd_conf table into PluginSysupdConf objects over a JDBC connection
 * supplied by the caller. Each query prepares a statement, binds its parameters, copies the
 * plugin_conf_id, conf_sort and sysupd_action columns onto a new object per row, then releases the
 * result set and statement through close in a finally block. The connection itself is never closed
 * here, so the caller owns it and must keep it open while the DAO is in use.
 */
package com.lorrevo.allinbfp.executor.engine.core.plugin.common;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PluginSysupdConfDao {
    private final static Logger logger = LoggerFactory.getLogger(PluginSysupdConfDao.class);

    /**
     * Shared by both queries.
     */
    Connection conn = null;

    public PluginSysupdConfDao(Connection conn) {
        this.conn = conn;
    }

    /**
     * Looks up one entry by plugin conf id and sort order together; returns null when no row
     * matches, and if several match only the first row the driver returns is mapped.
     */
    public PluginSysupdConf queryWithKeys(String pluginConfId, int confSort) throws SQLException {
        PluginSysupdConf dc = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement("SELECT * FROM plugin_sysupd_conf WHERE plugin_conf_id=? and conf_sort=?");
            ps.setString(1, pluginConfId);
            ps.setInt(2, confSort);
            rs = ps.executeQuery();

            if (rs.next()) {
                dc = new PluginSysupdConf();
                dc.setPluginConfId(rs.getString("plugin_conf_id"));
                // JDBC getInt gives 0 for a NULL conf_sort, so such a row reads as sort 0.
                dc.setConfSort(rs.getInt("conf_sort"));
                dc.setSysupdAction(rs.getString("sysupd_action"));
            }
        } catch (SQLException e) {
            // The new exception keeps only the original message text after the label, and the
            // close in finally runs before it propagates.
            throw new SQLException("queryPluginSysupdConfWithKeys is Wrong!"+e.getMessage());
        } finally {
            close(rs, null, ps);
        }

        return dc;
    }

    /**
     * Returns every entry for one plugin conf id in ascending conf_sort, so stored sorts 3, 1, 2
     * come back as 1, 2, 3; an unknown id gives an empty list, never null.
     */
    public List<PluginSysupdConf> queryWithPluginConfId(String pluginConfId) throws SQLException {
        List<PluginSysupdConf> dcList = new ArrayList<PluginSysupdConf>();
        PluginSysupdConf dc = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement("SELECT * FROM plugin_sysupd_conf WHERE plugin_conf_id=? order by conf_sort");
            ps.setString(1, pluginConfId);
            rs = ps.executeQuery();

            while (rs.next()) {
                dc = new PluginSysupdConf();
                dc.setPluginConfId(rs.getString("plugin_conf_id"));
                dc.setConfSort(rs.getInt("conf_sort"));
                dc.setSysupdAction(rs.getString("sysupd_action"));
                dcList.add(dc);
            }
        } catch (SQLException e) {
            throw new SQLException("queryWithPluginConfId is Wrong!"+e.getMessage());
        } finally {
            close(rs, null, ps);
        }

        return dcList;
    }



    /**
     * Closes whichever arguments are non-null, result set first; errors are logged and not
     * rethrown, so a close failure inside finally never replaces the query's result or exception.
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
            logger.error(e.getMessage());
        }
    }

}
