/*
 * Looks up one row of s_inst_srvs_conf by srvs_inst_id over a caller-supplied JDBC connection and
 * maps it into an SInstSrvsConf. The query wraps failures in a new SQLException and releases its
 * statement and result set in a finally block through the close helper.
 */
package com.lorrevo.allinbfp.executor.engine.core.assembly.license.dm;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description: 系统服务信息配置操作
 */
public class SInstSrvsConfDao {

    private static final Logger logger = LoggerFactory.getLogger(SInstSrvsConfDao.class);

    Connection conn = null;

    public SInstSrvsConfDao(Connection conn) {
        this.conn = conn;
    }

    /**
     * 根据主键查询数据库记录
     *
     * @param srvsInstId
     * @return
     */
    public SInstSrvsConf queryWithKeys(String srvsInstId) throws SQLException {
        SInstSrvsConf dc = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement("SELECT * FROM s_inst_srvs_conf WHERE srvs_inst_id=?");
            ps.setString(1, srvsInstId);
            rs = ps.executeQuery();
            // Only the first matching row is mapped; with no match the method returns null, so
            // callers must check for null.
            if(rs.next()) {
                dc = new SInstSrvsConf();
                dc.setSrvsInstId(rs.getString("srvs_inst_id"));
                dc.setSysInstId(rs.getString("sys_inst_id"));
                dc.setSrvsCode(rs.getString("srvs_code"));
                dc.setIsAllowService(rs.getString("is_allow_service"));
				dc.setRsvFlag(rs.getString("rsv_flag"));
            }
        }catch(SQLException e){
            // Prefixes the method name to the driver message; the close in the finally block still
            // runs.
            throw new SQLException("querySInstSrvsConfWithKeys is Wrong!" + e.getMessage());
        }finally {
            // 关闭数据库对象
            close(rs,null,ps);
        }
        return dc;
    }

    /**
     * 释放数据库记录集和语句集
     * @param theRs
     * @param theStmt
     * @param thePs
     */
    protected void close(ResultSet theRs,Statement theStmt,PreparedStatement thePs) {
        // Null arguments are skipped, and a close failure is only logged, never thrown, so the
        // query's own result or exception is not replaced.
        try {
            if (theRs != null)
                theRs.close();
            if(theStmt != null)
                theStmt.close();
            if(thePs != null)
                thePs.close();
        } catch(SQLException e) {
            logger.error(e.getMessage());
        }
    }
}
