/*
 * At bean startup, marks the agent row with id console-executor as running, inserting it with a
 * local URL if it is absent. Scheduled jobs are loaded through ScheduleJobUtil only when that
 * registration succeeded. The executor id and state are published through static fields in
 * ExecutorInstInfo.
 */
package com.lorrevo.allinbfp.executor.engine.rest.init;

import com.lorrevo.allinbfp.executor.engine.core.dao.SAgentInfoDao;
import com.lorrevo.allinbfp.executor.engine.core.dao.domain.SAgentInfo;
import com.lorrevo.allinbfp.executor.engine.core.tinycore.jdbc.dbcp.TConnPool;
import com.lorrevo.allinbfp.executor.engine.rest.enums.ExecutorStateEnum;
import com.lorrevo.allinbfp.executor.engine.rest.schedule.ScheduleJobUtil;

import java.sql.Connection;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Component;

/**
 * @description: 注册并激活控制台执行器
 */
@Component
public class ActiveConsoleExecutor {

    /**
     * Returns true once the row is updated or inserted. Any exception is printed and yields false,
     * and the pooled connection is released in finally on both outcomes.
     */
    private boolean registerConsoleExecutor() {
        Connection conn = null;
        try {
            conn = TConnPool.getDefaultPool().getConnection();
            SAgentInfoDao sAgentInfoDao = new SAgentInfoDao(conn);
            SAgentInfo sAgentInfo = new SAgentInfo();
            sAgentInfo.setAgentId("console-executor");
            // The lookup key is a record holding only the agent id. A null result means no row
            // exists yet, so the else branch inserts one.
            SAgentInfo result = sAgentInfoDao.queryByPk(sAgentInfo);
            if (result != null) {
                result.setAgentState(ExecutorStateEnum.RUNING.getCode());
                sAgentInfoDao.updateByPk(result);
            } else {
                result = new SAgentInfo();
                result.setAgentId("console-executor");
                result.setAgentName("console-executor");
                result.setAgentState(ExecutorStateEnum.RUNING.getCode());
                result.setAgentUrl("http://127.0.0.1:8080/bfp-console-web/executor");
                sAgentInfoDao.insertSAgentInfo(result);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            TConnPool.getDefaultPool().releaseConnection(conn);
        }
        return false;
    }


    @PostConstruct
    private void activeConsoleExecutor() {
        // The id is set first, so it is in place before the loader and job loading calls below.
        ExecutorInstInfo.EXECUTOR_ID = "console-executor";
        ExecutorResourceLoader.me().loadPluginGlobalParam();
        if (registerConsoleExecutor()) {
            ScheduleJobUtil.loadJobsForExecutor();
        }
        // The state is set to running even when registration failed and no jobs were loaded.
        ExecutorInstInfo.EXECUTOR_STATE = ExecutorStateEnum.RUNING.getCode();
    }
}
