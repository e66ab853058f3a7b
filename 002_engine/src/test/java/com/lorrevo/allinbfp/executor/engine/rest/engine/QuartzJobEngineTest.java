/*
 * Drives QuartzJobEngine directly, with no running scheduler, against rows in s_srvs_cron_conf,
 * and checks what each firing leaves in s_srvs_cron_his and in the configuration row. Each test
 * inserts rows through conf, runs one firing on the test thread through fire, and reads results
 * back through his and TestDb queries. The executor id is fixed once for the class, so only rows
 * whose agent_id is QJ-AGENT belong to this executor. Job bodies report through the shared calls
 * list, which is never cleared, so every job code across the tests is distinct and checks use
 * contains.
 */
package com.lorrevo.allinbfp.executor.engine.rest.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrevo.allinbfp.executor.engine.TestDb;
import com.lorrevo.allinbfp.executor.engine.core.dao.domain.SSrvsCronConf;
import com.lorrevo.allinbfp.executor.engine.core.job.ScheduleJob;
import com.lorrevo.allinbfp.executor.engine.rest.init.ExecutorInstInfo;
import com.lorrevo.allinbfp.executor.engine.rest.schedule.QuartzManager;
import com.lorrevo.allinbfp.executor.engine.rest.schedule.ScheduleJobUtil;

import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.dubbo.config.ProtocolConfig;
import org.apache.dubbo.config.ServiceConfig;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.TriggerBuilder;
import org.quartz.impl.JobExecutionContextImpl;
import org.quartz.impl.StdSchedulerFactory;
import org.quartz.spi.OperableTrigger;
import org.quartz.spi.TriggerFiredBundle;

class QuartzJobEngineTest {

    /**
     * Shared by all tests and filled by job bodies and by the exported Dubbo service; a
     * copy-on-write list lets other threads add while the test reads.
     */
    static final List<String> calls = new CopyOnWriteArrayList<>();

    /**
     * Records its job code, and a code ending in FAIL makes it throw, so one class serves both the
     * success and the failure tests.
     */
    public static class RecordingJob implements ScheduleJob {
        @Override
        public void doExcetue(Connection conn, SSrvsCronConf conf) throws SQLException {
            calls.add(conf.getJobCode());
            if (conf.getJobCode().endsWith("FAIL")) {
                throw new SQLException("job failed");
            }
        }
    }

    /**
     * Implements no job interface, so it can only be run through the method named in job_method,
     * here work.
     */
    public static class PlainJob {
        public void work() {
            calls.add("plain");
        }
    }

    /**
     * Exported and called over Dubbo; a lambda can implement it because it has a single method.
     */
    public interface PingService {
        String ping();
    }

    @BeforeAll
    static void executor() {
        ExecutorInstInfo.EXECUTOR_ID = "QJ-AGENT";
    }

    /**
     * Every row uses the cron 0 0 0 1 1 ? 2099, whose only firing is 2099-01-01 00:00:00, so the
     * next execution time the engine stores is predictable and never reached during a test.
     */
    private static void conf(String jobCode, String agentId, String state, String classType, String jobClass, String method) throws Exception {
        TestDb.exec("insert into s_srvs_cron_conf (job_code, job_desc, agent_id, job_state, cron_expression, job_class_type, job_class, job_method) values (?,?,?,?,?,?,?,?)",
                jobCode, "desc", agentId, state, "0 0 0 1 1 ? 2099", classType, jobClass, method);
    }

    /**
     * Runs the engine once, synchronously, with a hand-built context whose scheduler is null; the
     * job code travels as the JobDetail name in the engine's job group.
     */
    private static void fire(String jobCode) throws Exception {
        JobDetail job = JobBuilder.newJob(QuartzJobEngine.class).withIdentity(jobCode, ScheduleJobUtil.JOB_GROUP_NAME).build();
        OperableTrigger trigger = (OperableTrigger) TriggerBuilder.newTrigger().forJob(job).build();
        QuartzJobEngine engine = new QuartzJobEngine();
        engine.execute(new JobExecutionContextImpl(null, new TriggerFiredBundle(job, trigger, null, false, new Date(), null, null, null), engine));
    }

    /**
     * The column is concatenated because only values can be bound; the skip test expects null when
     * no history row exists.
     */
    private static String his(String jobCode, String column) throws Exception {
        return TestDb.query("select " + column + " from s_srvs_cron_his where job_code = ?", jobCode);
    }

    @Test
    void runsLocalJobsAndRecordsTheirHistory() throws Exception {
        conf("QJ-SCHEDULE", "QJ-AGENT", "A", "local", RecordingJob.class.getName(), null);
        conf("QJ-PLAIN", "QJ-AGENT", "A", "local", PlainJob.class.getName(), "work");
        // This row names a class that is not loaded here, yet the loop below still expects a
        // successful history row for it.
        conf("QJ-HSF", "QJ-AGENT", "A", "hsf", "some.Service", "run");
        fire("QJ-SCHEDULE");
        fire("QJ-PLAIN");
        fire("QJ-HSF");
        assertTrue(calls.contains("QJ-SCHEDULE") && calls.contains("plain"));
        for (String jobCode : new String[] {"QJ-SCHEDULE", "QJ-PLAIN", "QJ-HSF"}) {
            assertEquals("Y", his(jobCode, "state"));
            assertEquals("successful", his(jobCode, "result_desc"));
            assertNotNull(his(jobCode, "cost_time"));
        }
        // A successful run keeps job_state at A and moves next_execute_time to the cron's sole
        // firing on 2099-01-01.
        assertEquals("A", TestDb.query("select job_state from s_srvs_cron_conf where job_code = 'QJ-SCHEDULE'"));
        assertTrue(TestDb.query("select next_execute_time from s_srvs_cron_conf where job_code = 'QJ-SCHEDULE'").startsWith("2099-01-01"));
        assertNotNull(TestDb.query("select last_execute_time from s_srvs_cron_conf where job_code = 'QJ-SCHEDULE'"));
    }

    @Test
    void failedRunIsRecordedWithItsError() throws Exception {
        conf("QJ-FAIL", "QJ-AGENT", "A", "local", RecordingJob.class.getName(), null);
        fire("QJ-FAIL");
        // A failure is stored as state N with the exception message in result_desc, and job_state
        // still stays A.
        assertEquals("N", his("QJ-FAIL", "state"));
        assertTrue(his("QJ-FAIL", "result_desc").contains("job failed"));
        assertEquals("A", TestDb.query("select job_state from s_srvs_cron_conf where job_code = 'QJ-FAIL'"));
    }

    @Test
    void skipsJobsItMayNotRunAndUnschedulesDisabledOnes() throws Exception {
        // The cases to skip are another agent, state R, state F, and QJ-NONE, which has no row at
        // all.
        conf("QJ-OTHER", "OTHER-AGENT", "A", "local", RecordingJob.class.getName(), null);
        conf("QJ-RUNNING", "QJ-AGENT", "R", "local", RecordingJob.class.getName(), null);
        conf("QJ-OFF", "QJ-AGENT", "F", "local", RecordingJob.class.getName(), null);
        // QJ-OFF is scheduled on the default scheduler first so the test can see the engine remove
        // it.
        QuartzManager.addJob("QJ-OFF", ScheduleJobUtil.JOB_GROUP_NAME, ScheduleJobUtil.TRIGGER_NAME + "-QJ-OFF",
                ScheduleJobUtil.TRIGGER_GROUP_NAME, QuartzJobEngine.class, "0 0 0 1 1 ? 2099");
        for (String jobCode : new String[] {"QJ-NONE", "QJ-OTHER", "QJ-RUNNING", "QJ-OFF"}) {
            fire(jobCode);
            // None of these may reach a job body or write a history row.
            assertFalse(calls.contains(jobCode));
            assertNull(his(jobCode, "state"));
        }
        // Skipping a row that belongs to another agent leaves its job_state as it was.
        assertEquals("A", TestDb.query("select job_state from s_srvs_cron_conf where job_code = 'QJ-OTHER'"));
        assertFalse(StdSchedulerFactory.getDefaultScheduler().checkExists(JobKey.jobKey("QJ-OFF", ScheduleJobUtil.JOB_GROUP_NAME)));
    }

    @Test
    void callsADubboServiceGenerically() throws Exception {
        int port;
        // Port 0 lets the OS pick a free port; the socket is closed at once so Dubbo can bind the
        // same port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("dubbo.application.name", "executor-test");
        // With registry address N/A the service is exported without a registry, and the system
        // property named after the interface gives Dubbo the direct address to call.
        System.setProperty("dubbo.registry.address", "N/A");
        System.setProperty(PingService.class.getName(), "dubbo://127.0.0.1:" + port);
        ServiceConfig<PingService> service = new ServiceConfig<>();
        service.setInterface(PingService.class);
        service.setRef(() -> {
            calls.add("dubbo");
            return "pong";
        });
        service.setProtocol(new ProtocolConfig("dubbo", port));
        service.export();
        // The row carries only the interface name and method name; no consumer for PingService is
        // compiled into the engine call.
        conf("QJ-DUBBO", "QJ-AGENT", "A", "dubbo", PingService.class.getName(), "ping");
        fire("QJ-DUBBO");
        assertTrue(calls.contains("dubbo"));
        assertEquals("Y", his("QJ-DUBBO", "state"));
        service.unexport();
    }
}
