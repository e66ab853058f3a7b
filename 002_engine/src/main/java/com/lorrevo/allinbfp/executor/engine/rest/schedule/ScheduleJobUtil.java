/*
 * Reads this executor's cron job rows, schedules each one on the shared Quartz scheduler with
 * QuartzJobEngine as the job class, and then starts the scheduler.
 */
package com.lorrevo.allinbfp.executor.engine.rest.schedule;

import com.lorrevo.allinbfp.executor.engine.core.dao.SSrvsCronConfDao;
import com.lorrevo.allinbfp.executor.engine.core.dao.domain.SSrvsCronConf;
import com.lorrevo.allinbfp.executor.engine.core.tinycore.jdbc.dbcp.TConnPool;
import com.lorrevo.allinbfp.executor.engine.rest.engine.QuartzJobEngine;
import com.lorrevo.allinbfp.executor.engine.rest.enums.ExecutorStateEnum;
import com.lorrevo.allinbfp.executor.engine.rest.init.ExecutorInstInfo;

import java.sql.Connection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 定时作业加载
 */
public class ScheduleJobUtil {

    private static final Logger logger = LoggerFactory.getLogger(ScheduleJobUtil.class);

    public static final String JOB_GROUP_NAME = "EXECUTOR_JOB_GROUP";

    /**
     * Each trigger is named with this prefix, a dash and the job code, so the triggers of all jobs
     * fit in one trigger group without clashing.
     */
    public static final String TRIGGER_NAME = "EXECUTOR_TRIGGER";

    public static final String TRIGGER_GROUP_NAME = "EXECUTOR_TRIGGER_GROUP";

    /**
     * 调度本执行器下未禁用的作业，并启动调度器
     */
    public static void loadJobsForExecutor() {
        Connection conn = null;
        try {
            conn = TConnPool.getDefaultPool().getConnection();
            SSrvsCronConf example = new SSrvsCronConf();
            example.setAgentId(ExecutorInstInfo.EXECUTOR_ID);
            for (SSrvsCronConf conf : new SSrvsCronConfDao(conn).queryAll(example)) {
                // The constant's code is on the left of equals, so a row with a null job state is
                // still scheduled.
                if (ExecutorStateEnum.BOOTFAIL.getCode().equals(conf.getJobState())) {
                    continue;
                }
                try {
                    // A failure for one job, such as a bad cron expression or a job code already
                    // scheduled, is logged, and the loop moves on to the next row.
                    QuartzManager.addJob(conf.getJobCode(), JOB_GROUP_NAME, TRIGGER_NAME + "-" + conf.getJobCode(),
                            TRIGGER_GROUP_NAME, QuartzJobEngine.class, conf.getCronExpression());
                } catch (Exception e) {
                    logger.error("作业[" + conf.getJobCode() + "]调度失败:" + e.getMessage());
                }
            }
            // The scheduler starts even if some or all jobs failed to schedule. An error while
            // reading the rows jumps to the outer catch and skips the start.
            QuartzManager.start();
        } catch (Exception e) {
            logger.error("加载定时作业出错!", e);
        } finally {
            TConnPool.getDefaultPool().releaseConnection(conn);
        }
    }
}
