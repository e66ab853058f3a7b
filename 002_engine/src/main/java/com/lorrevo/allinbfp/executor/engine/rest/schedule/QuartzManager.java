/*
 * Wraps the process-wide default Quartz scheduler. Every method fetches the scheduler from
 * StdSchedulerFactory on each call, so all callers share one scheduler until it is shut down.
 */
package com.lorrevo.allinbfp.executor.engine.rest.schedule;

import org.quartz.CronScheduleBuilder;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.TriggerBuilder;
import org.quartz.TriggerKey;
import org.quartz.impl.StdSchedulerFactory;

/**
 * Quartz 作业管理（进程内一个调度器）
 */
public class QuartzManager {

    /**
     * Returns the same instance until that instance is shut down. The next call after a shutdown
     * builds a new one.
     */
    private static Scheduler getScheduler() throws SchedulerException {
        return StdSchedulerFactory.getDefaultScheduler();
    }

    public static void addJob(String jobName, String jobGroup, String triggerName, String triggerGroup,
                              Class<? extends Job> jobClass, String cron) throws SchedulerException {
        // The job and its cron trigger are stored together. An invalid cron expression throws
        // before anything is stored, and a job name already used in the group makes scheduleJob
        // throw.
        getScheduler().scheduleJob(JobBuilder.newJob(jobClass).withIdentity(jobName, jobGroup).build(),
                TriggerBuilder.newTrigger().withIdentity(triggerName, triggerGroup)
                        .withSchedule(CronScheduleBuilder.cronSchedule(cron)).build());
    }

    public static void removeJob(String jobName, String jobGroup, String triggerName, String triggerGroup) throws SchedulerException {
        Scheduler scheduler = getScheduler();
        // The trigger is removed before the job. A missing key makes either call return false
        // rather than throw.
        scheduler.unscheduleJob(TriggerKey.triggerKey(triggerName, triggerGroup));
        scheduler.deleteJob(JobKey.jobKey(jobName, jobGroup));
    }

    public static void start() throws SchedulerException {
        getScheduler().start();
    }

    /**
     * 关闭后取到的是新调度器，未启动
     */
    public static boolean isStarted() throws SchedulerException {
        return getScheduler().isStarted();
    }

    public static void standby() throws SchedulerException {
        getScheduler().standby();
    }

    public static void shutdown() throws SchedulerException {
        getScheduler().shutdown();
    }
}
