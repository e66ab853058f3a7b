/*
 * Boots the whole console application on a random port and checks what the engine's
 * auto-configuration sets up at start: the agent row, the executor state, single mapper scanner
 * and context holder beans, the Health MBean and a cron job that actually runs. It also fetches a
 * static page over HTTP and, in a separate small context, checks that importing the engine
 * configuration keeps Boot's MVC auto-configuration. SQL goes through the engine's default
 * TConnPool, which needs no Spring context, so the cron row can be inserted in a static hook.
 */
package com.example.console;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrevo.allinbfp.executor.autoconfigure.AllintpaasBpmEngineAutoConfiguration;
import com.lorrevo.allinbfp.executor.engine.core.tinycore.jdbc.dbcp.TConnPool;
import com.lorrevo.allinbfp.executor.engine.rest.init.ExecutorInstInfo;
import com.lorrevo.framework.beans.core.util.SpringContextUtils;

import java.lang.management.ManagementFactory;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.management.ObjectName;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.mybatis.spring.mapper.MapperScannerConfigurer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.autoconfigure.web.servlet.WebMvcAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.runner.WebApplicationContextRunner;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.ApplicationContext;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ConsoleApplicationTest {

    @Autowired
    ApplicationContext context;

    @Autowired
    TestRestTemplate rest;

    @BeforeAll
    static void cronRowBeforeStart() throws Exception {
        sql("insert into s_srvs_cron_conf (job_code, job_desc, agent_id, job_state, cron_expression, job_class_type, job_class, job_method) values "
                + "('MP_HIS', 'history', 'console-executor', 'A', '* * * * * ?', 'local', 'com.lorrevo.allinbfp.executor.engine.rest.job.MpToHistory', 'doExcetue')");
    }

    @Test
    void startRegistersExecutorAndSchedulesItsJobs() throws Exception {
        // Startup marks the agent row R as well as the in-memory state.
        assertEquals("R", sql("select agent_state from s_agent_info where agent_id = 'console-executor'"));
        assertEquals("R", ExecutorInstInfo.EXECUTOR_STATE);
        // Exactly one of each shows these beans are not registered twice.
        assertEquals(1, context.getBeansOfType(MapperScannerConfigurer.class).size());
        assertEquals(1, context.getBeansOfType(SpringContextUtils.class).size());
        assertTrue(ManagementFactory.getPlatformMBeanServer().isRegistered(new ObjectName("com.lorrevo.allinbfp.executor.engine:type=Health")));
        // count(*) comes back as the string 0 until a history row appears; polls for about five
        // seconds.
        for (int i = 0; i < 50 && "0".equals(sql("select count(*) from s_srvs_cron_his where job_code = 'MP_HIS'")); i++) {
            Thread.sleep(100);
        }
        assertEquals("Y", sql("select state from s_srvs_cron_his where job_code = 'MP_HIS'"));
    }

    @Test
    void servesFrontResources() {
        assertTrue(rest.getForObject("/index.html", String.class).contains("<html>"));
    }

    @Test
    void hostThatImportsTheEngineKeepsBootsMvcAutoConfiguration() {
        new WebApplicationContextRunner()
                .withUserConfiguration(AllintpaasBpmEngineAutoConfiguration.class)
                .withConfiguration(AutoConfigurations.of(WebMvcAutoConfiguration.class))
                .run(host -> assertEquals(1, host.getBeansOfType(WebMvcAutoConfiguration.class).size()));
    }

    private static String sql(String sql) throws Exception {
        try (Connection conn = TConnPool.getDefaultPool().getConnection(); Statement st = conn.createStatement()) {
            // execute returns false for inserts and other non-queries, which give null; a query
            // returns the first column of its first row, or null when there are no rows.
            if (!st.execute(sql)) {
                return null;
            }
            ResultSet rs = st.getResultSet();
            return rs.next() ? rs.getString(1) : null;
        }
    }
}
