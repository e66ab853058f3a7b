/*
 * Scheduled job that copies process instance records, then process task records, into history
 * tables, deleting the copied rows after each copy. It uses its own pooled connection. Any failure
 * is rethrown as an SQLException.
 */
package com.lorrevo.allinbfp.executor.engine.rest.job;

import com.lorrevo.allinbfp.executor.engine.core.dao.BpaInstInfoDao;
import com.lorrevo.allinbfp.executor.engine.core.dao.BpaInstTaskDao;
import com.lorrevo.allinbfp.executor.engine.core.dao.domain.SSrvsCronConf;
import com.lorrevo.allinbfp.executor.engine.core.job.ScheduleJob;
import com.lorrevo.allinbfp.executor.engine.core.tinycore.jdbc.dbcp.TConnPool;

import java.sql.Connection;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @title [数据转移]
 * @desription 流程实例信息转移到历史表
 *
 */
public class MpToHistory implements ScheduleJob {

    private static final Logger logger = LoggerFactory.getLogger(MpToHistory.class);

    @Override
    public void doExcetue(Connection conn, SSrvsCronConf conf) throws SQLException {
        // The conn parameter is replaced by a fresh connection from the pool, which is released in
        // finally.
        try {
            // 获取数据库链接
            conn = TConnPool.getDefaultPool().getConnection();
            // 将流程实例记录插入历史表
            BpaInstInfoDao bpaInstInfoDao = new BpaInstInfoDao(conn);
            bpaInstInfoDao.recordTransfer();
            // 删除已转移的流程实例记录
            bpaInstInfoDao.deleteRecord();
            // 将流程任务记录插入历史表
            BpaInstTaskDao bpaInstTaskDao = new BpaInstTaskDao(conn);
            bpaInstTaskDao.recordTransfer();
            // 删除已转移的流程任务记录
            bpaInstTaskDao.deleteRecord();
        } catch (SQLException sqlException) {
            // Both handlers keep only the message. The cause and stack trace are not passed on,
            // and runtime exceptions from the DAOs also surface as SQLException.
            throw new SQLException(sqlException.getMessage());
        } catch (Exception e) {
            throw new SQLException(e.getMessage());
        } finally {
            TConnPool.getDefaultPool().releaseConnection(conn);
        }
    }

}
