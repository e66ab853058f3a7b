/*
 * JMX control for the executor. It is registered on the platform MBean server at bean creation.
 * Its operations start, pause, reload or shut down the Quartz scheduler and record the outcome in
 * ExecutorInstInfo.EXECUTOR_STATE.
 */
package com.lorrevo.allinbfp.executor.engine.rest.jmx.mbean;

import com.lorrevo.allinbfp.executor.engine.rest.enums.ExecutorStateEnum;
import com.lorrevo.allinbfp.executor.engine.rest.init.ExecutorInstInfo;
import com.lorrevo.allinbfp.executor.engine.rest.init.ExecutorResourceLoader;
import com.lorrevo.allinbfp.executor.engine.rest.schedule.QuartzManager;
import com.lorrevo.allinbfp.executor.engine.rest.schedule.ScheduleJobUtil;

import java.lang.management.ManagementFactory;

import javax.annotation.PostConstruct;
import javax.management.ObjectName;

import org.quartz.SchedulerException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 执行器健康管理，启动时注册到平台 MBeanServer
 */
@Component
public class Health implements HealthMBean {

    private static final Logger logger = LoggerFactory.getLogger(Health.class);

    @PostConstruct
    public void register() throws Exception {
        ObjectName name = new ObjectName("com.lorrevo.allinbfp.executor.engine:type=Health");
        // Registration is skipped when the name is already taken, so calling register twice does
        // not throw InstanceAlreadyExistsException.
        if (!ManagementFactory.getPlatformMBeanServer().isRegistered(name)) {
            ManagementFactory.getPlatformMBeanServer().registerMBean(this, name);
        }
    }

    @Override
    public void startup() {
        try {
            // isStarted stays true while the scheduler is in standby, so a paused scheduler is
            // simply resumed. After shutdown the factory supplies a new, unstarted scheduler, so
            // the jobs are loaded again and loadJobsForExecutor starts it.
            if (QuartzManager.isStarted()) {
                QuartzManager.start();
            } else {
                // 调度器已关闭（或从未启动）：重新加载本执行器的作业
                ScheduleJobUtil.loadJobsForExecutor();
            }
            // Set to running even when loadJobsForExecutor failed, because that method catches and
            // logs its own exceptions.
            ExecutorInstInfo.EXECUTOR_STATE = ExecutorStateEnum.RUNING.getCode();
        } catch (SchedulerException e) {
            logger.error("启动调度器出错!", e);
        }
    }

    @Override
    public void await() {
        try {
            // Standby stops triggers from firing but keeps the jobs, so startup can resume them.
            QuartzManager.standby();
            ExecutorInstInfo.EXECUTOR_STATE = ExecutorStateEnum.STOP.getCode();
        } catch (SchedulerException e) {
            logger.error("暂停调度器出错!", e);
        }
    }

    @Override
    public String preload() {
        ExecutorResourceLoader.me().loadPluginGlobalParam();
        return ExecutorResourceLoader.me().getPluginGlobalParam().toString();
    }

    @Override
    public boolean shutdown() {
        try {
            QuartzManager.shutdown();
            ExecutorInstInfo.EXECUTOR_STATE = ExecutorStateEnum.STOP.getCode();
            return true;
        } catch (SchedulerException e) {
            logger.error("关闭调度器出错!", e);
            // A failed shutdown marks the executor as stop-failed and returns false to the JMX
            // caller.
            ExecutorInstInfo.EXECUTOR_STATE = ExecutorStateEnum.STOPFAIL.getCode();
            return false;
        }
    }
}
