/*
 * Loads system parameters from the s_param_info table into SParamInfo objects, either a single one
 * by param_code or the whole table. Both queries run a prepared statement on the caller's
 * connection, copy the seven columns param_code, param_name, param_value, param_scope, subs_id,
 * plugin_id and remark onto each object, and release the result set and statement in a finally
 * block through close. The connection is left open for the caller to manage.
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

public class SParamInfoDao {
    private final static Logger logger = LoggerFactory.getLogger(SParamInfoDao.class);

    /**
     * Used by both queries.
     */
    Connection conn = null;

    public SParamInfoDao(Connection conn) {
        this.conn = conn;
    }

    /**
     * Returns the parameter whose param_code matches, or null when none does; only the first
     * matching row is read.
     */
    public SParamInfo querySParamInfoWithKeys(String paramCode) throws SQLException {
        SParamInfo dc = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement("SELECT * FROM s_param_info WHERE param_code=?");
            ps.setString(1, paramCode);
            rs = ps.executeQuery();

            if (rs.next()) {
                dc = new SParamInfo();
                dc.setParamCode(rs.getString("param_code"));
                dc.setParamName(rs.getString("param_name"));
                dc.setParamValue(rs.getString("param_value"));
                dc.setParamScope(rs.getString("param_scope"));
                dc.setSubsId(rs.getString("subs_id"));
                // plugin_id is read with getInt, so a NULL column becomes 0 rather than null.
                dc.setPluginId(rs.getInt("plugin_id"));
                dc.setRemark(rs.getString("remark"));
            }
        } catch (SQLException e) {
            throw new SQLException("querySParamInfoWithKeys is Wrong!"+e.getMessage());
        } finally {
            close(rs, null, ps);
        }

        return dc;
    }

    /**
     * Reads every parameter with no WHERE or ORDER BY, so the list follows whatever order the
     * database returns; an empty table gives an empty list.
     */
    public List<SParamInfo> queryAll() throws SQLException {
        List<SParamInfo> dcList = new ArrayList<SParamInfo>();
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement("SELECT * FROM s_param_info");
            rs = ps.executeQuery();

            while (rs.next()) {
                // A new object per row keeps each list entry independent of the others.
                SParamInfo dc = new SParamInfo();
                dc.setParamCode(rs.getString("param_code"));
                dc.setParamName(rs.getString("param_name"));
                dc.setParamValue(rs.getString("param_value"));
                dc.setParamScope(rs.getString("param_scope"));
                dc.setSubsId(rs.getString("subs_id"));
                dc.setPluginId(rs.getInt("plugin_id"));
                dc.setRemark(rs.getString("remark"));
                dcList.add(dc);
            }
        } catch (SQLException e) {
            // Only the original message text survives, appended after the label.
            throw new SQLException("querySParamInfoWithCond is Wrong!"+e.getMessage());
        } finally {
            close(rs, null, ps);
        }

        return dcList;
    }



    /**
     * The statement argument is null at both calls in this class, so in practice only the result
     * set and prepared statement are closed; errors are logged and swallowed so cleanup in finally
     * never hides the query's own outcome.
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
