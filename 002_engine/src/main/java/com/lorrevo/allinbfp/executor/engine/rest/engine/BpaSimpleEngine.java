/*
 * Creates one run of a process when the action is "run". It reads the process definition, inserts
 * the run row into bpa_inst_info and one bpa_inst_task row per enabled task, then starts a
 * BpaRunProcess with the run's serial number. One pooled connection serves every statement and is
 * released in finally, including on the early returns and on exceptions. The call returns true
 * once the process thread is started, not when the process finishes.
 */
package com.lorrevo.allinbfp.executor.engine.rest.engine;

import com.lorrevo.allinbfp.executor.engine.core.BpaRunProcess;
import com.lorrevo.allinbfp.executor.engine.core.constant.SmcenterConstant;
import com.lorrevo.allinbfp.executor.engine.core.dao.domain.BpaBaseInfo;
import com.lorrevo.allinbfp.executor.engine.core.dao.domain.BpaTaskInfo;
import com.lorrevo.allinbfp.executor.engine.core.job.JavaDataJobDao;
import com.lorrevo.allinbfp.executor.engine.core.tinycore.jdbc.dbcp.TConnPool;
import com.lorrevo.allinbfp.executor.engine.rest.init.ExecutorInstInfo;
import com.lorrevo.framework.beans.core.util.TimeUtil;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 自动流程引擎：生成流程实例与任务实例，启动流程运行线程
 */
public class BpaSimpleEngine implements Callable<Boolean> {

    private static final Logger logger = LoggerFactory.getLogger(BpaSimpleEngine.class);

    /**
     * Only "run" is handled. Any other value, null included, makes call log an error and return
     * false.
     */
    private String action;

    private String batchId;

    /**
     * Serial number of the new run, written to the run row and to every task row created for it.
     */
    private String batchSerialNo;

    public BpaSimpleEngine(String action, String batchId, String batchSerialNo) {
        this.action = action;
        this.batchId = batchId;
        this.batchSerialNo = batchSerialNo;
    }

    @Override
    public Boolean call() throws Exception {
        if (!"run".equals(action)) {
            logger.error("不支持的自动流程动作:" + action);
            return false;
        }
        Connection conn = null;
        try {
            conn = TConnPool.getDefaultPool().getConnection();
            JavaDataJobDao dao = new JavaDataJobDao(conn, true);
            List<Object> values = new ArrayList<Object>();
            values.add(batchId);
            BpaBaseInfo config = dao.querySingle("select * from bpa_base_info where bpa_id = ?", values, BpaBaseInfo.class);
            if (config == null) {
                logger.error("未找到自动流程:" + batchId);
                return false;
            }
            String bpaDate = TimeUtil.getTimeStampByPattern("yyyyMMdd");
            dao.update("insert into bpa_inst_info (bpa_serial_no, bpa_id, subs_id, bpa_date, bpa_state, start_time) values (?,?,?,?,?,?)",
                    Arrays.<Object>asList(batchSerialNo, batchId, config.getSubsId(), bpaDate, SmcenterConstant.BATCH_STATE.INIT, TimeUtil.getCurrentDateTime()));
            // The list still holds batchId, so the task query binds bpa_id first and
            // task_use_state "0" second. Tasks with any other use state, such as X with "1" in the
            // tests, get no instance row.
            values.add("0");
            List<BpaTaskInfo> tasks = dao.queryList("select * from bpa_task_info where bpa_id = ? and task_use_state = ?", values, BpaTaskInfo.class);
            for (BpaTaskInfo task : tasks) {
                dao.update("insert into bpa_inst_task (bpa_serial_no, task_id, task_name, stage_id, bpa_date, task_run_state, task_intervene_state, plugin_param) values (?,?,?,?,?,?,?,?)",
                        Arrays.<Object>asList(batchSerialNo, task.getTaskId(), task.getTaskName(), task.getStageId(), bpaDate,
                                SmcenterConstant.TASK_STATE.UNRUN, SmcenterConstant.TASK_INTERVENE_STATE.NO, task.getPluginParam()));
            }
            // Started last, after the run row and all task rows have been written.
            new BpaRunProcess(batchSerialNo, config, ExecutorInstInfo.BATCH_LOG_PATH).start();
            return true;
        } finally {
            TConnPool.getDefaultPool().releaseConnection(conn);
        }
    }
}
