/*
 * Calls BpaCronStarter.doExcetue directly with a null connection and a configuration carrying only
 * a job code, then checks rows in bpa_inst_info. The job code names the bpa_base_info row to
 * start, and the process goes on after the call returns, so the first test polls for its end
 * state. The other tests check that concurrent starts each create an instance and that a missing
 * code starts nothing.
 */
package com.lorrevo.allinbfp.executor.engine.rest.job;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lorrevo.allinbfp.executor.engine.TestDb;
import com.lorrevo.allinbfp.executor.engine.core.dao.domain.SSrvsCronConf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.jupiter.api.Test;

class BpaCronStarterTest {

    @Test
    void startsTheProcessNamedByTheJobCode() throws Exception {
        // The base row's bpa_id matches the job code set below.
        TestDb.exec("insert into bpa_base_info (bpa_id, equally_task_amount) values ('CRON-BPA', 1)");
        SSrvsCronConf conf = new SSrvsCronConf();
        conf.setJobCode("CRON-BPA");
        new BpaCronStarter().doExcetue(null, conf);
        String state = null;
        // Polls up to 50 times at 100 ms until the instance reaches state 9.
        for (int i = 0; i < 50 && !"9".equals(state); i++) {
            Thread.sleep(100);
            state = TestDb.query("select bpa_state from bpa_inst_info where bpa_id = 'CRON-BPA'");
        }
        assertEquals("9", state);
    }

    @Test
    void startsReleasedTogetherEachMakeOneInstance() throws Exception {
        TestDb.exec("insert into bpa_base_info (bpa_id, equally_task_amount) values ('CRON-MANY', 1)");
        SSrvsCronConf conf = new SSrvsCronConf();
        conf.setJobCode("CRON-MANY");
        // Holds all 16 threads until every one has started, so their calls overlap as much as
        // possible.
        CountDownLatch release = new CountDownLatch(1);
        List<Thread> threads = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            Thread t = new Thread(() -> {
                try {
                    release.await();
                } catch (InterruptedException e) {
                    return;
                }
                new BpaCronStarter().doExcetue(null, conf);
            });
            t.start();
            threads.add(t);
        }
        release.countDown();
        for (Thread t : threads) {
            t.join();
        }
        // Each of the 16 calls must produce its own instance, with none merged or lost.
        assertEquals("16", TestDb.query("select count(*) from bpa_inst_info where bpa_id = 'CRON-MANY'"));
    }

    @Test
    void withoutAJobCodeStartsNothing() throws Exception {
        SSrvsCronConf conf = new SSrvsCronConf();
        // An empty code and, next, a null configuration must both return without starting
        // anything; comparing whole-table counts catches an instance of any bpa_id.
        conf.setJobCode("");
        String before = TestDb.query("select count(*) from bpa_inst_info");
        new BpaCronStarter().doExcetue(null, conf);
        new BpaCronStarter().doExcetue(null, null);
        assertEquals(before, TestDb.query("select count(*) from bpa_inst_info"));
    }
}
