/*
 * Contract for a locally run scheduled job, which is given an open JDBC connection and its
 * SSrvsCronConf row.
 */
package com.lorrevo.allinbfp.executor.engine.core.job;

import com.lorrevo.allinbfp.executor.engine.core.dao.domain.SSrvsCronConf;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * 本地定时作业接口
 */
public interface ScheduleJob {

    void doExcetue(Connection conn, SSrvsCronConf conf) throws SQLException;
}
