/*
 * Reads and rewrites rows of the s_inst_license table through a JDBC connection supplied by the
 * caller, which this class uses but does not close. queryWithKeys maps the first matching row into
 * an SInstLicense or returns null. registerInst replaces the row for an instance id by deleting it
 * and then inserting the new values. Both methods release their statements in finally blocks, and
 * queryWithKeys does so through the shared close helper.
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
 * @Description: 授权信息查询操作
 */
public class SInstLicenseDao {

    private static final Logger logger = LoggerFactory.getLogger(SInstLicenseDao.class);

    /**
     * Set once by the constructor and used by both methods; the caller owns its lifecycle.
     */
    Connection conn = null;

    public SInstLicenseDao(Connection conn) {
        this.conn = conn;
    }

    /**
     * 根据主键查询数据库记录
     *
     * @param sysInstId
     * @return
     */
    public SInstLicense queryWithKeys(String sysInstId) throws SQLException {
        SInstLicense dc = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement("SELECT * FROM s_inst_license WHERE sys_inst_id=?");
            ps.setString(1, sysInstId);
            rs = ps.executeQuery();
            // Only the first row is read; if none matches, dc stays null and null is returned.
            if(rs.next()) {
                dc = new SInstLicense();
                dc.setSysInstId(rs.getString("sys_inst_id"));
                dc.setHostName(rs.getString("host_name"));
                dc.setWebPort(rs.getString("web_port"));
                dc.setSysCode(rs.getString("sys_code"));
                dc.setSysName(rs.getString("sys_name"));
                dc.setAuthTarget(rs.getString("auth_target"));
                dc.setAuthBeginDate(rs.getString("auth_begin_date"));
                dc.setAuthEndDate(rs.getString("auth_end_date"));
                dc.setRemark(rs.getString("remark"));
            }
        }catch(SQLException e){
            // Rethrows with the method name prefixed to the driver message, and the finally block
            // still releases the result set and statement.
            throw new SQLException("querySInstLicenseWithKeys is Wrong!" + e.getMessage());
        }finally {
            // 关闭数据库对象
            close(rs,null,ps);
        }
        return dc;
    }

    /**
     * describ：注册系统实例
     *
     * @param instLicense
     * @return
     */
    public boolean registerInst(SInstLicense instLicense) {
        boolean bFlag = false;
        PreparedStatement ps = null;
        try {
            // Deleting first means that registering the same sys_inst_id again replaces its row
            // instead of adding a second one.
            ps = conn.prepareStatement("DELETE FROM s_inst_license WHERE sys_inst_id=?");
            ps.setString(1, instLicense.getSysInstId());
            ps.execute();
            // The delete statement is closed here because ps is reassigned next, so the finally
            // block only sees the insert statement.
            ps.close();

            ps = conn
                    .prepareStatement("INSERT INTO s_inst_license(SYS_INST_ID,HOST_NAME,WEB_PORT,SYS_CODE,SYS_NAME,AUTH_TARGET,AUTH_BEGIN_DATE,AUTH_END_DATE,REMARK) VALUES(?,?,?,?,?,?,?,?,?)");
            ps.setString(1, instLicense.getSysInstId());
            ps.setString(2, instLicense.getHostName());
            ps.setString(3, instLicense.getWebPort());
            ps.setString(4, instLicense.getSysCode());
            ps.setString(5, instLicense.getSysName());
            ps.setString(6, instLicense.getAuthTarget());
            ps.setString(7, instLicense.getAuthBeginDate());
            ps.setString(8, instLicense.getAuthEndDate());
            ps.setString(9, instLicense.getRemark());
            ps.execute();

            // Reached only when both statements succeed; any SQLException is logged and false is
            // returned instead of being propagated.
            bFlag = true;
        } catch (SQLException e) {
            logger.error("注册系统实例失败", e);
        } finally {
            if (ps != null) {
                try {
                    ps.close();
                } catch(SQLException e) {
                    logger.error("关闭prepareStatement失败", e);
                }
            }
        }
        return bFlag;
    }


    /**
     * 释放数据库记录集和语句集
     * @param theRs
     * @param theStmt
     * @param thePs
     */
    protected void close(ResultSet theRs,Statement theStmt,PreparedStatement thePs) {
        // Closes the result set, statement and prepared statement in that order, skipping null
        // arguments, so callers pass null for the ones they don't use; failures are only logged.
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
