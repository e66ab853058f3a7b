/*
 * Tests the licence DAOs on a pooled connection. SInstLicenseDao.registerInst replaces the row for
 * an instance id and reports failure as false. Each queryWithKeys returns null for an unknown key.
 */
package com.lorrevo.allinbfp.executor.engine.core.assembly.license.dm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrevo.allinbfp.executor.engine.TestDb;
import com.lorrevo.allinbfp.executor.engine.core.tinycore.jdbc.dbcp.TConnPool;

import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The s_inst_license query and register (replace), s_inst_srvs_conf query. */
class LicenceDaoTest {

    /**
     * Taken from the default pool before each test and handed back after it, so the DAOs never own
     * it.
     */
    private Connection conn;

    @BeforeEach
    void open() throws Exception {
        conn = TConnPool.getDefaultPool().getConnection();
    }

    @AfterEach
    void close() {
        TConnPool.getDefaultPool().releaseConnection(conn);
    }

    /**
     * Builds a licence where only the id and host vary, so a second register with the same id
     * differs only in the host.
     */
    private static SInstLicense licence(String id, String host) {
        SInstLicense l = new SInstLicense();
        l.setSysInstId(id);
        l.setHostName(host);
        l.setWebPort("8080");
        l.setAuthEndDate("20991231");
        return l;
    }

    @Test
    void registerReplacesTheRowAndQueryReadsItBack() throws Exception {
        SInstLicenseDao dao = new SInstLicenseDao(conn);
        assertTrue(dao.registerInst(licence("LIC-1", "host-a")));
        // The second register for LIC-1 leaves one row that holds host-b, showing a replace and
        // not a second insert.
        assertTrue(dao.registerInst(licence("LIC-1", "host-b")));
        assertEquals("1", TestDb.query("select count(*) from s_inst_license where sys_inst_id = 'LIC-1'"));
        SInstLicense got = dao.queryWithKeys("LIC-1");
        assertEquals(List.of("LIC-1", "host-b", "8080", "20991231"),
                List.of(got.getSysInstId(), got.getHostName(), got.getWebPort(), got.getAuthEndDate()));
        assertNull(dao.queryWithKeys("LIC-NONE"));
        // a failed insert is reported as false, not thrown
        assertFalse(dao.registerInst(licence(null, "host-c")));
    }

    @Test
    void srvsConfByKey() throws Exception {
        // Positional values fill all five columns: instance id, licence id, code, allow flag,
        // reserve flag.
        TestDb.exec("insert into s_inst_srvs_conf values ('LIC-S1', 'LIC-1', 'SRV', 'Y', 'A')");
        // Same licence id under another key, so a lookup that ignored the key could return the
        // wrong row.
        TestDb.exec("insert into s_inst_srvs_conf values ('LIC-S2', 'LIC-1', 'SRV2', 'N', 'B')");
        SInstSrvsConfDao dao = new SInstSrvsConfDao(conn);
        SInstSrvsConf got = dao.queryWithKeys("LIC-S1");
        assertEquals(List.of("LIC-S1", "LIC-1", "SRV", "Y", "A"),
                List.of(got.getSrvsInstId(), got.getSysInstId(), got.getSrvsCode(), got.getIsAllowService(), got.getRsvFlag()));
        assertNull(dao.queryWithKeys("LIC-NONE"));
    }
}
