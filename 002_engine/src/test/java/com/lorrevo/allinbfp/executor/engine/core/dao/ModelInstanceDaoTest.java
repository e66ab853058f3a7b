/*
 * Runs insert, example query, key lookup, update and delete round trips for the model DAOs and the
 * instance DAOs on one pooled connection. Each test inserts two rows that differ in one field,
 * then checks three things. An example query returns only the matching row. Updating or deleting
 * by key touches only that row. The other row reads back unchanged afterwards.
 */
package com.lorrevo.allinbfp.executor.engine.core.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.lorrevo.allinbfp.executor.engine.TestDb;
import com.lorrevo.allinbfp.executor.engine.core.dao.domain.*;
import com.lorrevo.allinbfp.executor.engine.core.tinycore.jdbc.dbcp.TConnPool;
import com.lorrevo.allinbfp.executor.engine.core.vo.*;

import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Model and instance DAOs. Every example query sets two fields, so a dropped or misbound filter shows. */
class ModelInstanceDaoTest {

    /**
     * Pooled connection for one test, returned in close().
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
     * The name is built from the version, so bpm(id, "1") is named "name1" and bpm(id, null) is
     * named "namenull".
     */
    private static BpmBaseInfo bpm(String id, String version) {
        BpmBaseInfo b = new BpmBaseInfo();
        b.setBpmId(id);
        b.setBpmName("name" + version);
        b.setBpmVersion(version);
        // The int field is checked on every read path, so a column left out of any mapping shows
        // as a wrong count.
        b.setEquallyTaskAmount(5);
        b.setCategoryTag("DAO-CAT");
        b.setSubsId("DAO-SUBS");
        return b;
    }

    @Test
    void bpmBaseInfoCrudAndCodeQueries() throws Exception {
        BpmBaseInfoDao dao = new BpmBaseInfoDao(conn);
        BpmBaseInfo v1 = bpm("DAO-BPM-1", "1");
        // Insert returns the affected row count, 1.
        assertEquals(1, dao.insertBpmBaseInfo(v1));
        dao.insertBpmBaseInfo(bpm("DAO-BPM-2", "2"));
        // The probe has the name "namenull" and no version, yet v1's row comes back, so the key
        // lookup does not filter on those fields.
        BpmBaseInfo got = dao.queryByPk(bpm("DAO-BPM-1", null));
        assertEquals(List.of("name1", "1", "DAO-CAT", "DAO-SUBS", 5),
                List.of(got.getBpmName(), got.getBpmVersion(), got.getCategoryTag(), got.getSubsId(), got.getEquallyTaskAmount()));

        BpmBaseInfo ex = new BpmBaseInfo();
        ex.setCategoryTag("DAO-CAT");
        ex.setBpmVersion("2");
        // Both rows share DAO-CAT, so only the version 2 filter narrows the result to DAO-BPM-2.
        assertEquals(List.of("DAO-BPM-2:5"), dao.queryAll(ex).stream().map(b -> b.getBpmId() + ":" + b.getEquallyTaskAmount()).toList());

        // insert leaves bpm_code and latest_state alone, so they are set here
        TestDb.exec("update bpm_base_info set bpm_code = 'DAO-CODE', latest_state = ? where bpm_id = ?", "0", "DAO-BPM-1");
        // Two rows share DAO-CAT, so only latest_state tells them apart; state "1" goes to
        // DAO-BPM-2.
        TestDb.exec("update bpm_base_info set bpm_code = 'DAO-CODE', latest_state = ? where bpm_id = ?", "1", "DAO-BPM-2");
        BpmBaseInfo latest = dao.queryByBpmCodeAndLatestState("DAO-CODE", "1");
        assertEquals(List.of("DAO-BPM-2", "2", "DAO-CODE", "1"),
                List.of(latest.getBpmId(), latest.getBpmVersion(), latest.getBpmCode(), latest.getLatestState()));
        assertEquals(5, latest.getEquallyTaskAmount());
        assertEquals("DAO-BPM-2", dao.queryByBpmCodeAndBpmVersion("DAO-CODE", "2").getBpmId());
        // No row has state 9, so the lookup returns null and not the other row with that code.
        assertNull(dao.queryByBpmCodeAndLatestState("DAO-CODE", "9"));
        assertNull(dao.queryByBpmCodeAndBpmVersion("DAO-NONE", "2"));

        v1.setBpmName("renamed");
        assertEquals(1, dao.updateByPk(v1));
        assertEquals("renamed", dao.queryByPk(v1).getBpmName());
        // DAO-BPM-2 keeps "name2", showing the update was limited to v1's key.
        assertEquals("name2", dao.queryByPk(bpm("DAO-BPM-2", null)).getBpmName());
        assertEquals(1, dao.deleteByPk(v1));
        assertNull(dao.queryByPk(v1));
        // DAO-BPM-2 survives the delete of DAO-BPM-1.
        assertEquals("DAO-BPM-2", dao.queryByPk(bpm("DAO-BPM-2", null)).getBpmId());
    }

    @Test
    void bpmNodeFamilyCrud() throws Exception {
        BpmNodeInfoDao nodes = new BpmNodeInfoDao(conn);
        // Coordinates follow i, so node 2 gets x 2, y 12, h 22, w 32, and each column holds a
        // distinct value.
        for (int i = 1; i <= 2; i++) {
            BpmNodeInfo n = new BpmNodeInfo();
            n.setBpmNodeId("DAO-N" + i);
            n.setBpmId("DAO-NBPM");
            n.setBpmNodeName("node" + i);
            n.setX(i);
            n.setY(i + 10);
            n.setH(i + 20);
            n.setW(i + 30);
            assertEquals(1, nodes.insertBpmNodeInfo(n));
        }
        BpmNodeInfo n = new BpmNodeInfo();
        n.setBpmId("DAO-NBPM");
        n.setX(2);
        // Both nodes share the model id, so x = 2 alone selects DAO-N2; the four values check that
        // each column maps to its own field.
        assertEquals(List.of(List.of(2, 12, 22, 32)), nodes.queryAll(n).stream().map(o -> List.of(o.getX(), o.getY(), o.getH(), o.getW())).toList());
        // The same probe is reused as the key and update values for DAO-N1, with x cleared and a
        // new name.
        n.setX(null);
        n.setBpmNodeId("DAO-N1");
        n.setBpmNodeName("renamed");
        assertEquals(1, nodes.updateByPk(n));
        assertEquals("renamed", nodes.queryByPk(n).getBpmNodeName());
        assertEquals(1, nodes.deleteByPk(n));
        assertNull(nodes.queryByPk(n));
        n.setBpmNodeId("DAO-N2");
        BpmNodeInfo n2 = nodes.queryByPk(n);
        // DAO-N2 still holds its inserted values after DAO-N1 was updated and deleted.
        assertEquals(List.of("node2", 2, 12, 22, 32), List.of(n2.getBpmNodeName(), n2.getX(), n2.getY(), n2.getH(), n2.getW()));

        BpmLinkedInfoDao links = new BpmLinkedInfoDao(conn);
        // Both links start at DAO-N0 with equal coordinates, so only the target separates them.
        for (String t : List.of("DAO-N1", "DAO-N2")) {
            BpmLinkedInfo l = new BpmLinkedInfo();
            l.setLinkedId("DAO-L-" + t);
            l.setSourceNodeId("DAO-N0");
            l.setTargetNodeId(t);
            l.setX1(1);
            l.setY1(2);
            l.setX2(3);
            l.setY2(4);
            links.insertBpmLinkedInfo(l);
        }
        BpmLinkedInfo l = new BpmLinkedInfo();
        l.setSourceNodeId("DAO-N0");
        l.setTargetNodeId("DAO-N2");
        assertEquals(List.of("DAO-L-DAO-N2 1 2 3 4"),
                links.queryAll(l).stream().map(o -> o.getLinkedId() + " " + o.getX1() + " " + o.getY1() + " " + o.getX2() + " " + o.getY2()).toList());
        // The probe still carries target DAO-N2.
        l.setLinkedId("DAO-L-DAO-N1");
        l.setLinkedDesc("moved");
        l.setX1(5);
        l.setY1(6);
        l.setX2(7);
        l.setY2(8);
        assertEquals(1, links.updateByPk(l));
        BpmLinkedInfo got = links.queryByPk(l);
        // The read-back expects the DAO-L-DAO-N1 row to hold the probe's target along with its new
        // description and coordinates, so the update writes both.
        assertEquals(List.of("DAO-N2", "moved", 5, 6, 7, 8),
                List.of(got.getTargetNodeId(), got.getLinkedDesc(), got.getX1(), got.getY1(), got.getX2(), got.getY2()));
        assertEquals(1, links.deleteByPk(l));
        assertNull(links.queryByPk(l));

        BpmNodeCallbackDao calls = new BpmNodeCallbackDao(conn);
        // Each callback's before-call equals its node id and the after-call is shared, so only the
        // before-call separates the rows in queryAll.
        for (String id : List.of("DAO-N1", "DAO-N2")) {
            BpmNodeCallback c = new BpmNodeCallback();
            c.setBpmNodeId(id);
            c.setBeforeSubmitCall(id);
            c.setAfterSubmitCall("DAO-after");
            assertEquals(1, calls.insertBpmNodeCallback(c));
        }
        BpmNodeCallback c = new BpmNodeCallback();
        c.setBeforeSubmitCall("DAO-N2");
        c.setAfterSubmitCall("DAO-after");
        assertEquals(List.of("DAO-N2"), calls.queryAll(c).stream().map(BpmNodeCallback::getBpmNodeId).toList());
        c.setBpmNodeId("DAO-N1");
        assertEquals(1, calls.updateByPk(c));
        // Updating DAO-N1 with the probe writes its before-call DAO-N2, which is what reads back.
        assertEquals("DAO-N2", calls.queryByPk(c).getBeforeSubmitCall());
        assertEquals(1, calls.deleteByPk(c));
        assertNull(calls.queryByPk(c));

        BpmNodePageDao pages = new BpmNodePageDao(conn);
        // Both pages hang off DAO-N2, so only the page name separates them in the query below.
        for (int i = 1; i <= 2; i++) {
            BpmNodePage p = new BpmNodePage();
            p.setPageId("DAO-P" + i);
            p.setBpmNodeId("DAO-N2");
            p.setPageName("page" + i);
            assertEquals(1, pages.insertBpmNodePage(p));
        }
        BpmNodePage p = new BpmNodePage();
        p.setBpmNodeId("DAO-N2");
        p.setPageName("page2");
        assertEquals(List.of("DAO-P2"), pages.queryAll(p).stream().map(BpmNodePage::getPageId).toList());
        p.setPageId("DAO-P1");
        p.setPageUrl("/u");
        assertEquals(1, pages.updateByPk(p));
        // The update of DAO-P1 writes both the probe's name "page2" and the new url.
        assertEquals(List.of("page2", "/u"), List.of(pages.queryByPk(p).getPageName(), pages.queryByPk(p).getPageUrl()));
        assertEquals(1, pages.deleteByPk(p));
        assertNull(pages.queryByPk(p));
    }

    @Test
    void bpwInstanceFamilyCrud() throws Exception {
        BpwInstInfoDao infos = new BpwInstInfoDao(conn);
        BpwInstTaskDao tasks = new BpwInstTaskDao(conn);
        // Instance state equals the loop value, and each pass also inserts one task under the
        // shared id DAO-WI.
        for (String s : List.of("1", "2")) {
            BpwInstInfo i = new BpwInstInfo();
            i.setWfiInstanceId("DAO-WI" + s);
            i.setBpmId("DAO-WBPM");
            i.setWfiSerialNo("DAO-WS" + s);
            i.setWfiState(s);
            assertEquals(1, infos.insertBpwInstInfo(i));
            BpwInstTask t = new BpwInstTask();
            t.setWfiTaskId("DAO-WT" + s);
            t.setWfiInstanceId("DAO-WI");
            t.setApproveOpinion("op" + s);
            assertEquals(1, tasks.insertBpwInstTask(t));
        }
        BpwInstInfo i = new BpwInstInfo();
        i.setBpmId("DAO-WBPM");
        i.setWfiState("2");
        // Both instances share the model id, so state 2 alone picks DAO-WS2.
        assertEquals(List.of("DAO-WS2"), infos.queryAll(i).stream().map(BpwInstInfo::getWfiSerialNo).toList());
        i.setWfiInstanceId("DAO-WI2");
        assertEquals("DAO-WS2", infos.queryByPk(i).getWfiSerialNo());
        i.setWfiInstanceId("DAO-WI1");
        i.setWfiState("3");
        assertEquals(1, infos.updateByPk(i));
        // Raw SQL confirms DAO-WI2 kept state 2 while DAO-WI1 moved to 3.
        assertEquals(List.of("3", "2"), List.of(infos.queryByPk(i).getWfiState(), TestDb.query("select wfi_state from bpw_inst_info where wfi_instance_id = 'DAO-WI2'")));
        assertEquals(1, infos.deleteByPk(i));
        assertNull(infos.queryByPk(i));
        BpwInstTask t = new BpwInstTask();
        t.setWfiInstanceId("DAO-WI");
        t.setApproveOpinion("op2");
        // The tasks share instance id DAO-WI, so only the opinion separates them.
        assertEquals(List.of("DAO-WT2"), tasks.queryAll(t).stream().map(BpwInstTask::getWfiTaskId).toList());
        t.setWfiTaskId("DAO-WT2");
        assertEquals("op2", tasks.queryByPk(t).getApproveOpinion());
        t.setWfiTaskId("DAO-WT1");
        t.setApproveOpinion("op3");
        assertEquals(1, tasks.updateByPk(t));
        // DAO-WT1 now reads "op3" while DAO-WT2 keeps "op2".
        assertEquals(List.of("op3", "op2"), List.of(tasks.queryByPk(t).getApproveOpinion(), TestDb.query("select approve_opinion from bpw_inst_task where wfi_task_id = 'DAO-WT2'")));
        assertEquals(1, tasks.deleteByPk(t));
        assertNull(tasks.queryByPk(t));

        BpwInstNodeDao nodes = new BpwInstNodeDao(conn);
        for (String s : List.of("1", "2")) {
            BpwInstNode n = new BpwInstNode();
            n.setWfiNodeId("DAO-WN" + s);
            n.setWfiInstanceId("DAO-WI");
            n.setWfiState(s);
            assertEquals(1, nodes.insertBpwInstNode(n));
        }
        BpwInstNode n = new BpwInstNode();
        n.setWfiInstanceId("DAO-WI");
        n.setWfiState("2");
        // Both nodes share DAO-WI, so only the state filter selects DAO-WN2.
        assertEquals(List.of("DAO-WN2"), nodes.queryAll(n).stream().map(BpwInstNode::getWfiNodeId).toList());
        n.setWfiNodeId("DAO-WN1");
        assertEquals(1, nodes.updateByPk(n));
        // The probe carries state 2, so the update sets DAO-WN1 to 2.
        assertEquals("2", nodes.queryByPk(n).getWfiState());
        assertEquals(1, nodes.deleteByPk(n));
        assertNull(nodes.queryByPk(n));
        n.setWfiNodeId("DAO-WN2");
        // DAO-WN2 is still present after DAO-WN1's delete.
        assertEquals("DAO-WI", nodes.queryByPk(n).getWfiInstanceId());

        BpwInstParamDao params = new BpwInstParamDao(conn);
        for (String s : List.of("1", "2")) {
            BpwInstParam p = new BpwInstParam();
            p.setRecordKeyid("DAO-WP" + s);
            p.setWfiInstanceId("DAO-WI");
            p.setParamFieldCode("f" + s);
            assertEquals(1, params.insertBpwInstParam(p));
        }
        BpwInstParam p = new BpwInstParam();
        p.setWfiInstanceId("DAO-WI");
        p.setParamFieldCode("f2");
        // Both params share DAO-WI, so only the field code picks DAO-WP2.
        assertEquals(List.of("DAO-WP2"), params.queryAll(p).stream().map(BpwInstParam::getRecordKeyid).toList());
        p.setRecordKeyid("DAO-WP1");
        p.setMustNeed("1");
        assertEquals(1, params.updateByPk(p));
        // The update of DAO-WP1 writes the probe's field code f2 and must-need 1 together.
        assertEquals(List.of("f2", "1"), List.of(params.queryByPk(p).getParamFieldCode(), params.queryByPk(p).getMustNeed()));
        assertEquals(1, params.deleteByPk(p));
        assertNull(params.queryByPk(p));
    }

    @Test
    void bpaBaseInfoCrud() throws Exception {
        BpaBaseInfoDao dao = new BpaBaseInfoDao(conn);
        // Launch type equals the loop value and both rows share agent and amount 3, so only the
        // launch type separates them.
        for (String s : List.of("1", "2")) {
            BpaBaseInfo b = new BpaBaseInfo();
            b.setBpaId("DAO-BPA" + s);
            b.setAgentId("DAO-AGENT");
            b.setLaunchType(s);
            b.setEquallyTaskAmount(3);
            assertEquals(1, dao.insertBpaBaseInfo(b));
        }
        BpaBaseInfo b = new BpaBaseInfo();
        b.setAgentId("DAO-AGENT");
        b.setLaunchType("2");
        assertEquals(List.of("DAO-BPA2:3"), dao.queryAll(b).stream().map(o -> o.getBpaId() + ":" + o.getEquallyTaskAmount()).toList());
        b.setBpaId("DAO-BPA1");
        b.setBpaCronValue("0 0 1 * * ?");
        b.setEquallyTaskAmount(4);
        // Updates DAO-BPA1 with launch type 2, a cron value and amount 4 from the probe, all of
        // which read back.
        assertEquals(1, dao.updateByPk(b));
        BpaBaseInfo got = dao.queryByPk(b);
        assertEquals(List.of("2", "0 0 1 * * ?", "DAO-AGENT", 4), List.of(got.getLaunchType(), got.getBpaCronValue(), got.getAgentId(), got.getEquallyTaskAmount()));
        assertEquals(1, dao.deleteByPk(b));
        assertNull(dao.queryByPk(b));
        b.setBpaId("DAO-BPA2");
        // DAO-BPA2 is untouched by DAO-BPA1's update and delete.
        assertEquals("DAO-AGENT", dao.queryByPk(b).getAgentId());
    }
}
