/*
 * Runs as a scheduled job. For a cron configuration with a job code, it creates a unique serial
 * number and starts a BpaSimpleEngine with action run on that batch id, logging start and end. A
 * static synchronized counter keeps serials increasing across calls. Exceptions are logged, not
 * rethrown.
 */
package com.lorrevo.allinbfp.executor.engine.rest.job;

import com.lorrevo.allinbfp.executor.engine.core.dao.domain.SSrvsCronConf;
import com.lorrevo.allinbfp.executor.engine.core.job.ScheduleJob;
import com.lorrevo.allinbfp.executor.engine.rest.engine.BpaSimpleEngine;
import com.lorrevo.allinbfp.executor.facade.dto.ResponseVO;
import com.lorrevo.framework.beans.core.util.TimeUtil;

import java.sql.Connection;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BpaCronStarter implements ScheduleJob {

    private final static Logger logger = LoggerFactory.getLogger(BpaCronStarter.class);

    /**
     * Holds the last serial handed out. It is shared by all instances and guarded by the class
     * lock of nextSerialNo.
     */
    private static long lastSerialNo;

    private static synchronized String nextSerialNo() {
        // Example: two calls in one millisecond both read T. The first stores T, and the second
        // gets max(T, T+1) = T+1. A later clock value above that wins again.
        lastSerialNo = Math.max(Long.parseLong(TimeUtil.getTimeStampByPattern("yyyyMMddHHmmssSSS")), lastSerialNo + 1);
        return String.valueOf(lastSerialNo);
    }

    @Override
    public void doExcetue(Connection conn, SSrvsCronConf conf) {
        logger.info("定时任务执行调用开始");
        ResponseVO vo = new ResponseVO();
        try {
            if(conf != null && StringUtils.isNotEmpty(conf.getJobCode())) {
                String defaultAction = "run";
                String batchId = conf.getJobCode();
                // A 17-digit serial to the millisecond; when the clock gives none later than the last one, the next number after it.
                String batchSerialNo = nextSerialNo();
                logger.info(new StringBuffer("定时任务执行开始").append(", 自动流程ID：").append(batchId).append(", 自动流程动作：").append(defaultAction).toString());
                BpaSimpleEngine bpaSimpleEngine = new BpaSimpleEngine(defaultAction, batchId, batchSerialNo);
                // Called directly on this thread, so this method returns only after call() does.
                bpaSimpleEngine.call();
                vo.setFlag("success");
                vo.setMsg("成功发起自动流程");
            } else {
                logger.error("定时任务执行出错, 没有指定定时自动流程！");
            }
        } catch (Exception e) {
            logger.error("定时任务执行出错！", e);
        }
        logger.info("定时任务执行调用结束");
    }
}
