/*
 * Tests the plugin-side read DAOs on a pooled connection. PluginSysupdConfDao lookups are checked
 * by both key parts, and the per-conf list is checked for conf_sort order. SParamInfoDao and
 * SSubsDatasourceDao are checked through key and full-table reads. Lookups by key return null when
 * nothing matches.
 */
package com.lorrevo.allinbfp.executor.engine.core.plugin.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrevo.allinbfp.executor.engine.TestDb;
import com.lorrevo.allinbfp.executor.engine.core.tinycore.jdbc.dbcp.TConnPool;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Reads of plugin_sysupd_conf, s_param_info and s_subs_datasource. */
class PluginCommonDaoTest {

    /**
     * Pooled connection for one test, released in close().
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

    @Test
    void sysupdConfByKeysAndByConfIdInSortOrder() throws Exception {
        // Inserted out of order, 3 then 1 then 2, so ordering depends on the query or index and
        // not on insertion.
        for (int sort : new int[] {3, 1, 2}) {
            TestDb.exec("insert into plugin_sysupd_conf values ('PCD-CONF', ?, ?)", sort, "action" + sort);
        }
        PluginSysupdConfDao dao = new PluginSysupdConfDao(conn);
        PluginSysupdConf one = dao.queryWithKeys("PCD-CONF", 2);
        assertEquals(List.of("PCD-CONF", "2", "action2"), List.of(one.getPluginConfId(), "" + one.getConfSort(), one.getSysupdAction()));
        // Sort 4 does not exist, so the lookup returns null.
        assertNull(dao.queryWithKeys("PCD-CONF", 4));
        // H2 reads the shared table through its key index, already in conf_sort order; a private
        // table without a key returns insertion order unless the query sorts.
        try (Connection own = DriverManager.getConnection("jdbc:h2:mem:")) {
            // Rows go in out of order with an extra id D, so the result checks both the conf id
            // filter and the conf_sort ordering.
            own.createStatement().execute("create table plugin_sysupd_conf (plugin_conf_id varchar(9), conf_sort int, sysupd_action varchar(9));"
                    + "insert into plugin_sysupd_conf values ('C', 3, 'a3'), ('D', 0, 'd'), ('C', 1, 'a1'), ('C', 2, 'a2')");
            PluginSysupdConfDao ownDao = new PluginSysupdConfDao(own);
            assertEquals(List.of("a1", "a2", "a3"),
                    ownDao.queryWithPluginConfId("C").stream().map(PluginSysupdConf::getSysupdAction).toList());
            // An unknown conf id gives an empty list, not null.
            assertTrue(ownDao.queryWithPluginConfId("E").isEmpty());
        }
    }

    @Test
    void paramInfoByCodeAndAll() throws Exception {
        // Positional values fill all seven columns, including the int plugin id 7.
        TestDb.exec("insert into s_param_info values ('PCD-P1', 'name', 'value', 'G', 'SUBS', 7, 'r')");
        SParamInfoDao dao = new SParamInfoDao(conn);
        SParamInfo got = dao.querySParamInfoWithKeys("PCD-P1");
        assertEquals(List.of("name", "value", "G", "SUBS", "r"),
                List.of(got.getParamName(), got.getParamValue(), got.getParamScope(), got.getSubsId(), got.getRemark()));
        assertEquals(7, got.getPluginId());
        assertNull(dao.querySParamInfoWithKeys("PCD-NONE"));
        // Other tests may add rows, so queryAll is filtered down to the row inserted here.
        assertEquals(List.of("value"), dao.queryAll().stream()
                .filter(p -> p.getParamCode().equals("PCD-P1")).map(SParamInfo::getParamValue).toList());
    }

    @Test
    void datasourceByBothKeysAndAll() throws Exception {
        // Two rows share the subscription id and two share the code DS1, so a lookup only lands
        // right when both keys match.
        TestDb.exec("insert into s_subs_datasource values ('PCD-SUBS', 'DS1', 'n1', 'mysql', 'db', 'jdbc:x', 'u', 'pw', 'sch')");
        TestDb.exec("insert into s_subs_datasource values ('PCD-SUBS', 'DS2', 'n2', 'oracle', 'db2', 'jdbc:y', 'u2', 'pw2', 'sch2')");
        TestDb.exec("insert into s_subs_datasource values ('PCD-SUBS2', 'DS1', 'n3', 'h2', 'db3', 'jdbc:z', 'u3', 'pw3', 'sch3')");
        SSubsDatasourceDao dao = new SSubsDatasourceDao(conn);
        SSubsDatasource got = dao.queryWithKeys("PCD-SUBS", "DS2");
        assertEquals(List.of("PCD-SUBS", "DS2", "n2", "oracle", "db2", "jdbc:y", "u2", "pw2", "sch2"),
                List.of(got.getSubsId(), got.getSubsDsCode(), got.getSubsDsName(), got.getSubsDsType(), got.getDsDbName(),
                        got.getDsConnStr(), got.getDsUserId(), got.getDsUserPwd(), got.getDsSchemaName()));
        assertEquals("n3", dao.queryWithKeys("PCD-SUBS2", "DS1").getSubsDsName());
        assertNull(dao.queryWithKeys("PCD-SUBS", "DS9"));
        // Counts just the three PCD- rows, ignoring any other rows in the table.
        assertEquals(3, dao.queryAll().stream().filter(d -> d.getSubsId().startsWith("PCD-")).count());
    }
}
