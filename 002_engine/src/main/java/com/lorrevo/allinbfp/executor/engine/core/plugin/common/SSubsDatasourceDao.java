/*
 * Reads subsystem data source definitions from s_subs_datasource into SSubsDatasource objects:
 * database name, connection string, user, password and schema for each pair of subs_id and
 * subs_ds_code. A caller can fetch one definition by that pair or the whole table; both paths
 * prepare a statement on the connection passed to the constructor, map the nine columns row by
 * row, and close the result set and statement in a finally block. The connection stays open and
 * belongs to the caller.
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

public class SSubsDatasourceDao {
    private final static Logger logger = LoggerFactory.getLogger(SSubsDatasourceDao.class);

    /**
     * Used by both queries and never closed by this class.
     */
    Connection conn = null;

    public SSubsDatasourceDao(Connection conn) {
        this.conn = conn;
    }

    /**
     * The first parameter, subsCode, is bound to the subs_id column. Returns null when no row
     * matches both values; if more than one does, only the first is mapped.
     */
    public SSubsDatasource queryWithKeys(String subsCode, String subsDsCode) throws SQLException {
        SSubsDatasource dc = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement("SELECT * FROM s_subs_datasource WHERE subs_id=? and subs_ds_code=?");
            ps.setString(1, subsCode);
            ps.setString(2, subsDsCode);
            rs = ps.executeQuery();

            if (rs.next()) {
                dc = new SSubsDatasource();
                dc.setSubsId(rs.getString("subs_id"));
                dc.setSubsDsCode(rs.getString("subs_ds_code"));
                dc.setSubsDsName(rs.getString("subs_ds_name"));
                dc.setSubsDsType(rs.getString("subs_ds_type"));
                dc.setDsDbName(rs.getString("ds_db_name"));
                dc.setDsConnStr(rs.getString("ds_conn_str"));
                dc.setDsUserId(rs.getString("ds_user_id"));
                // The password column is copied as stored, with no transformation in this class.
                dc.setDsUserPwd(rs.getString("ds_user_pwd"));
                dc.setDsSchemaName(rs.getString("ds_schema_name"));
            }
        } catch (SQLException e) {
            // The new exception carries the original message text after the label, and the finally
            // block still closes the result set and statement first.
            throw new SQLException("querySSubsDatasourceWithKeys is Wrong!"+e.getMessage());
        } finally {
            close(rs, null, ps);
        }

        return dc;
    }

    /**
     * Returns every definition in database order, with no filter; an empty table yields an empty
     * list rather than null.
     */
    public List<SSubsDatasource> queryAll() throws SQLException {
        List<SSubsDatasource> dcList = new ArrayList<SSubsDatasource>();
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement("SELECT * FROM s_subs_datasource ");
            rs = ps.executeQuery();

            while (rs.next()) {
                // Declared inside the loop so each row gets its own object before being added.
                SSubsDatasource dc = new SSubsDatasource();
                dc.setSubsId(rs.getString("subs_id"));
                dc.setSubsDsCode(rs.getString("subs_ds_code"));
                dc.setSubsDsName(rs.getString("subs_ds_name"));
                dc.setSubsDsType(rs.getString("subs_ds_type"));
                dc.setDsDbName(rs.getString("ds_db_name"));
                dc.setDsConnStr(rs.getString("ds_conn_str"));
                dc.setDsUserId(rs.getString("ds_user_id"));
                dc.setDsUserPwd(rs.getString("ds_user_pwd"));
                dc.setDsSchemaName(rs.getString("ds_schema_name"));
                dcList.add(dc);
            }
        } catch (SQLException e) {
            throw new SQLException("querySSubsDatasourceWithCond is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }

        return dcList;
    }



    /**
     * The statement argument is null at both calls in this class, so only the result set and
     * prepared statement are actually closed. Errors are logged and not rethrown, so a close
     * failure inside finally never replaces the query's result or its exception.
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
