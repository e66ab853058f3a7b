/*
 * Exercises the Health MBean through a JMX proxy on the platform MBean server, so every operation
 * goes through JMX. The operations run in the order startup, await, preload, shutdown, then
 * startup again, each checked against the default Quartz scheduler and
 * ExecutorInstInfo.EXECUTOR_STATE. The static executor fields are saved first and restored in
 * finally, together with a shutdown of the default scheduler, so later tests see their old values.
 */
package com.lorrevo.allinbfp.executor.engine.rest.jmx.mbean;

import static org.junit.jupiter.api.Assertions.*;

import com.lorrevo.allinbfp.executor.engine.TestDb;
import com.lorrevo.allinbfp.executor.engine.rest.init.ExecutorInstInfo;
import com.lorrevo.allinbfp.executor.engine.rest.job.MpToHistory;

import java.lang.management.ManagementFactory;

import javax.management.JMX;
import javax.management.ObjectName;

import org.junit.jupiter.api.Test;
import org.quartz.Scheduler;
import org.quartz.impl.StdSchedulerFactory;

class HealthTest {

    @Test
    void operationsDriveTheSchedulerAndExecutorStateOverJmx() throws Exception {
        // Saved because the operations below overwrite these statics.
        String state = ExecutorInstInfo.EXECUTOR_STATE;
        String logPath = ExecutorInstInfo.BATCH_LOG_PATH;
        String executorId = ExecutorInstInfo.EXECUTOR_ID;
        ExecutorInstInfo.EXECUTOR_ID = "HEALTH-AGENT";
        try {
            new Health().register();
            new Health().register(); // already registered: skipped
            HealthMBean health = JMX.newMBeanProxy(ManagementFactory.getPlatformMBeanServer(),
                    new ObjectName("com.lorrevo.allinbfp.executor.engine:type=Health"), HealthMBean.class);

            health.startup();
            Scheduler scheduler = StdSchedulerFactory.getDefaultScheduler();
            // startup must take the scheduler out of standby and mark the executor R.
            assertTrue(scheduler.isStarted() && !scheduler.isInStandbyMode());
            assertEquals("R", ExecutorInstInfo.EXECUTOR_STATE);

            // await puts the scheduler in standby without shutting it down and marks the executor
            // S.
            health.await();
            assertTrue(scheduler.isInStandbyMode());
            assertEquals("S", ExecutorInstInfo.EXECUTOR_STATE);

            TestDb.exec("insert into s_param_info (param_code, param_value) values ('HEALTH_TEST_P', 'hv1')");
            // preload reports parameters as code=value pairs, so the row inserted just before must
            // appear.
            assertTrue(health.preload().contains("HEALTH_TEST_P=hv1"));

            // Set back to R so that the check after shutdown sees it change to S.
            ExecutorInstInfo.EXECUTOR_STATE = "R";
            assertTrue(health.shutdown());
            assertTrue(scheduler.isShutdown());
            assertEquals("S", ExecutorInstInfo.EXECUTOR_STATE);

            // after shutdown, startup schedules the executor's jobs again and they fire
            TestDb.exec("insert into s_srvs_cron_conf (job_code, job_desc, agent_id, job_state, cron_expression, job_class_type, job_class, job_method) "
                    + "values ('HEALTH-JOB', 'every second', 'HEALTH-AGENT', 'A', '* * * * * ?', 'local', ?, 'doExcetue')", MpToHistory.class.getName());
            // The scheduler was shut down above, so this startup must still work and pick up
            // HEALTH-JOB, whose cron fires every second.
            health.startup();
            assertEquals("R", ExecutorInstInfo.EXECUTOR_STATE);
            // Polls up to 50 times at 100 ms, about five seconds, for the first history row.
            for (int i = 0; i < 50 && TestDb.query("select state from s_srvs_cron_his where job_code = 'HEALTH-JOB'") == null; i++) {
                Thread.sleep(100);
            }
            assertEquals("Y", TestDb.query("select state from s_srvs_cron_his where job_code = 'HEALTH-JOB'"));
        } finally {
            // Waits for running jobs so none outlive the test.
            StdSchedulerFactory.getDefaultScheduler().shutdown(true);
            ExecutorInstInfo.EXECUTOR_ID = executorId;
            ExecutorInstInfo.EXECUTOR_STATE = state;
            ExecutorInstInfo.BATCH_LOG_PATH = logPath;
        }
    }
}
