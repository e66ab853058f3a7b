/*
 * Drives one batch-process instance from start to end on its own thread. run() loads the batch
 * config, the instance row and the enabled task configs, and registers a file logger for the
 * instance. It then walks the stages in stage_id order. For each stage it polls
 * doFinishStageAllTask every ten seconds; that method starts BpaTaskThread workers on the
 * instance's pool for rows that may run and reports whether the stage is done. Workers hand back
 * their slot through doTaskTheadCalc(-1), so taskThreadAmount keeps concurrency at most
 * equallyTaskAmount. runState, written during each stage check, decides whether the instance ends
 * FINISHED or ERROR.
 */
package com.lorrevo.allinbfp.executor.engine.core;

import com.lorrevo.allinbfp.executor.engine.core.constant.SmcenterConstant;
import com.lorrevo.allinbfp.executor.engine.core.dao.domain.BpaBaseInfo;
import com.lorrevo.allinbfp.executor.engine.core.dao.domain.BpaTaskInfo;
import com.lorrevo.allinbfp.executor.engine.core.job.JavaDataJobDao;
import com.lorrevo.allinbfp.executor.engine.core.tinycore.jdbc.dbcp.TConnPool;
import com.lorrevo.allinbfp.executor.engine.core.tinycore.log.ILogger;
import com.lorrevo.allinbfp.executor.engine.core.tinycore.log.LoggerFactory;
import com.lorrevo.allinbfp.executor.engine.core.tinycore.log.TLogger;
import com.lorrevo.allinbfp.executor.engine.core.tinycore.thread.TThreadPools;
import com.lorrevo.allinbfp.executor.engine.core.utils.pub.Convert;
import com.lorrevo.allinbfp.executor.engine.core.vo.BpaInstInfo;
import com.lorrevo.allinbfp.executor.engine.core.vo.BpaInstTask;
import com.lorrevo.allinbfp.executor.engine.core.vo.BpaStageInfo;
import com.lorrevo.framework.beans.core.util.StringUtil;
import com.lorrevo.framework.beans.core.util.TimeUtil;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

//**********************************************
//     批量流程运行线程
//***********************************************
public class BpaRunProcess extends Thread {
	
    /**
     * Used to load batchConfig when none was passed in; otherwise run() overwrites it with the id
     * from batchConfig.
     */
    private String batchId = "";

    // 当前批量实例号
    private String batchSerialNo;

    // 批量配置参数查询封装
    private BpaBaseInfo batchConfig = null;

    // 日志路径
    private String batchLogPath;

    // 批量实例信息
    private BpaInstInfo batchInst = null;

    // 任务配置信息（按任务编号索引）
    private Map<String, BpaTaskInfo> taskConfigMap = null;

    // 批量运行状态，8-初始化,3-待运行,1-运行失败
    private int runState = 8;

    /**
     * Limit on concurrently running task threads, read from batchConfig in run() and compared
     * against taskThreadAmount before every start.
     */
    private int equallyTaskAmount = 0;

    /**
     * Count of task threads started and not yet ended: incremented in doFinishStageAllTask and
     * decremented by each BpaTaskThread through doTaskTheadCalc, with every access made under
     * taskThreadAmountLock.
     */
    private Integer taskThreadAmount = 0;

    // 批量主线程连接DBCP连接池
    private Connection conn = null;

    // 日志服务类
    private ILogger logger = null;

    /**
     * Pool looked up in TThreadPools by batchSerialNo; task threads are submitted here, and
     * finally shuts the pool down by the same key.
     */
    private ExecutorService threadPool = null;

    /**
     * Static, so every BpaRunProcess instance synchronizes on this one monitor even though each
     * keeps its own count.
     */
    private static final Object taskThreadAmountLock = new Object();



    /**
     * Used when the instance serial number and config are already known; run() then takes batchId
     * from the config instead of querying bpa_base_info.
     */
    public BpaRunProcess(String batchSerialNo, BpaBaseInfo batchConfig,
                         String batchLogPath) {
        this.batchSerialNo = batchSerialNo;
        this.batchConfig = batchConfig;
        this.batchLogPath = batchLogPath;
    }

    /**
     * With only the batch id, run() loads batchConfig from bpa_base_info by this id.
     */
    public BpaRunProcess(String batchId) {
        this.batchId = batchId;
    }

    /**
     * dao and values are declared outside the try so the catch block can reuse them to mark the
     * instance as failed.
     */
    public void run() {
        JavaDataJobDao dao = null;
        String sql = null;
        List<Object> values = new ArrayList<Object>();
        try {
            // 1.初始化连接池和DAO等工具类
            conn = TConnPool.getDefaultPool().getConnection();
            // The connection borrowed here is returned to the default pool in finally on every
            // path.
            dao = new JavaDataJobDao(conn, true);

            // 2.初始化批量，任务配置，批量流水等基本信息
            // 2.1批量配置信息
            if (null == batchConfig) {
                sql = "select * from bpa_base_info where bpa_id = ?";
                values.clear();
                values.add(batchId);
                batchConfig = dao.querySingle(sql, values, BpaBaseInfo.class);
            } else {
                batchId = batchConfig.getBpaId();
            }

            // 2.2 批量实例信息（非批量初始化，此表记录一定存在）
            sql = "select * from bpa_inst_info where bpa_serial_no = ?";
            values.clear();
            values.add(batchSerialNo);
            batchInst = dao.querySingle(sql, values, BpaInstInfo.class);
            if (batchInst == null)
                throw new SQLException("未读取到业务流转实例:" + batchSerialNo);

            // Same key that doFinishStageAllTask uses to fetch the pool again and that finally
            // uses to shut it down.
            threadPool = TThreadPools.getThreadPool(batchSerialNo);
            // switch logger
            String fullLogFileName = batchLogPath + File.separator
                    + batchSerialNo + ".log";
            System.err.println(fullLogFileName);
            ILogger fileLogger = LoggerFactory.makeTxtFileLogger(
                    fullLogFileName, true);
            fileLogger.setName(batchSerialNo);
            // The file logger is registered under the serial number. BpaTaskThread fetches its
            // logger with the same key and writes to the same file. Until the next line runs, logger
            // is null, which is why the catch and finally blocks check it.
            TLogger.registerCategoryLogger(batchSerialNo, fileLogger);
            // Once set, logger is a category logger that writes to the file registered just above.
            logger = TLogger.getLogger(batchSerialNo);
            logger.info("业务流转[" + batchSerialNo + "]自动流程开始...");

            // 2.3 基本信息获取
            equallyTaskAmount = batchConfig.getEquallyTaskAmount();
            batchInst.setStartTime(TimeUtil.getCurrentDateTime());
            // 2.4 任务配置信息初始化（批量内所有任务）
            taskConfigMap = new Hashtable<>();
            sql = "select * from bpa_task_info where bpa_id = ? and task_use_state = ?";// task use state:0-enable,1-disable
            values.clear();
            values.add(batchId);
            values.add("0");
            List<BpaTaskInfo> taskUnitConfigs = dao.queryList(sql, values, BpaTaskInfo.class);
            for (BpaTaskInfo config : taskUnitConfigs) {
                taskConfigMap.put(config.getTaskId(), config);
            }

            sql = "select * from bpa_stage_info where bpa_id = ? order by stage_id asc";
            values.clear();
            values.add(batchId);
            List<BpaStageInfo> stageConfigs = dao.queryList(sql, values, BpaStageInfo.class);
            //3.主逻辑循环，循环每个阶段，阶段间执行是串行的
            String stageId = null;
            // Stages run one after another; the next stage begins only after the poll loop for
            // this one ends with runState other than 1.
            for (BpaStageInfo stageConfig : stageConfigs) {
                //3.1更新批量实例表阶段
                stageId = stageConfig.getStageId();
                batchInst.setStageId(stageId);
                sql = "update bpa_inst_info set bpa_state = ?, stage_id = ?, stage_name = ? where bpa_serial_no = ?";
                values.clear();
                values.add(SmcenterConstant.BATCH_STATE.RUNNING);//待运行
                values.add(stageId);
                values.add(stageConfig.getStageName());
                values.add(batchSerialNo);
                dao.update(sql, values);
                //3.2执行这个阶段任务，阶段任务是并行的，一直反复循环执行，直到检测到所有任务执行完成
                while (!doFinishStageAllTask(dao, stageId) && runState != 1) {
                    logger.info(Thread.currentThread().getName() + " " + "Sleep 10 second!!!");
                    sleep(10000L);
                }

                // With an empty stage list the loop body never runs, runState stays 8, and step 4
                // still marks the instance FINISHED.
                if (runState != 1) {//表示任务已经执行完成
                    //3.3只有任务成功执行完成了，才能执行下一个阶段任务
                    continue;
                }
                // 任务运行失败，更新实例状态并终止后续阶段
                sql = "update bpa_inst_info set bpa_state = ? where bpa_serial_no = ?";
                values.clear();
                values.add(SmcenterConstant.BATCH_STATE.ERROR);//失败
                values.add(batchSerialNo);
                dao.update(sql, values);
                // break skips the remaining stages, and runState 1 also skips the FINISHED update
                // below.
                break;
            }
            //4.如果正常执行完成，更新bpa_inst_info表状态为成功
            if (runState != 1) {//任务正常结束
                sql = "update bpa_inst_info set bpa_state = ?, end_time = ? where bpa_serial_no = ?";
                values.clear();
                values.add(SmcenterConstant.BATCH_STATE.FINISHED);
                values.add(TimeUtil.getCurrentDateTime());
                values.add(batchSerialNo);
                dao.update(sql, values);
            }
        } catch (Exception e) {
            // Any exception, including the SQLException for a missing instance row, marks the
            // instance ERROR; dao is null here only if getting the connection or building the DAO
            // failed.
            e.printStackTrace();
            if (logger != null) {
                logger.error(e.getMessage());
            }
            sql = "update bpa_inst_info set bpa_state = ? where bpa_serial_no = ?";
            values.clear();
            values.add(SmcenterConstant.BATCH_STATE.ERROR);//失败
            values.add(batchSerialNo);
            if (dao != null) {
                dao.update(sql, values);
            }
        } finally {
            // Runs on every path: the connection goes back to the pool, then the pool keyed by
            // batchSerialNo is shut down.
            TConnPool.getDefaultPool().releaseConnection(conn);
            TThreadPools.showdownThreadPool(batchSerialNo);
            if (logger != null) {
                logger.info("自动流程结束..." + Thread.currentThread().getName());
            }
        }
    }

    //***************************************************************************
    //     批量阶段中所有任务是否全部执行完毕（bFinished=true 表示全部执行完毕，false表示正在执行中，或者有运行失败的情况）
    //***************************************************************************
    private boolean doFinishStageAllTask(JavaDataJobDao dao, String stageId) throws Exception {
        // This returns true only when every task row of the stage succeeded, was intervened or
        // failed with skip tactic 0, or when the stage has no rows. It returns false while tasks
        // start or run, when the thread limit is reached, or on a failure. On a failure it leaves
        // runState at 1 for run().
        boolean bFinished = true;
        // At the limit no new thread could start, so the pass reports "not finished" without
        // reading any rows.
        synchronized (BpaRunProcess.taskThreadAmountLock) {
            if (this.taskThreadAmount >= equallyTaskAmount) {
                logger.info("达到最大并发数--->taskThreadAmount[" + this.taskThreadAmount
                        + "] >= equallyTaskAmount[" + equallyTaskAmount + "]");
                return false;
            }
        }
        List<Object> values = new ArrayList<Object>();
        // Rows are ordered by task_run_state descending, then task_id, with the states compared as
        // stored.
        String sql = "select * from bpa_inst_task where bpa_serial_no = ? and stage_id = ? order by task_run_state desc,task_id asc";
        values.add(batchSerialNo);
        values.add(stageId);
        List<BpaInstTask> allTaskList = dao.queryList(sql, values, BpaInstTask.class);
        // A stage with no instance rows counts as finished at once.
        if (allTaskList == null || allTaskList.size() == 0) {
            logger.info("bpa_serial_no [" + batchSerialNo + "] stage_id [" + stageId + "] has no task to run!!!");
            return true;
        }

        // 检测所有任务是否全部执行完毕
        BpaTaskInfo taskConf = null;
        // Each row overwrites runState with getBatchRunStateWithTask. Example: a row in state "6"
        // sets 3, and a following row in state "7" with skip tactic 0 leaves it at 3.
        for (BpaInstTask taskInst : allTaskList) {
            //-----------获取任务配置
            taskConf = this.taskConfigMap.get(taskInst.getTaskId());

            //-----------校验是否已经全部运行完成
            runState = this.getBatchRunStateWithTask(taskInst, taskConf);
            //需要立即终止任务
            if (runState == 1) {
                // The scan stops at the first fatal row, so rows after it are neither started nor
                // checked in this pass.
                logger.info("batch_serial_no [" + batchSerialNo + "] stage_id [" + stageId + "]下自动流程任务运行失败...");
                return false;
            }

            //-----------判断是否可以启动运行
            if (isTaskCanRun(taskInst, taskConf, dao)) {
                // The count is checked again under the lock because worker threads can decrement
                // it between rows.
                synchronized (taskThreadAmountLock) {
                    if (taskThreadAmount < equallyTaskAmount) {
                        taskThreadAmount++;
                        // 启动多个(最大为 N 个:equallyTaskAmount)线程处理
                        logger.info(taskInst.getTaskName() + "[" + taskInst.getTaskId() + "]启动线程处理...任务线程数：" + taskThreadAmount);
                        //启动线程，开始处理任务
                        BpaTaskThread  taskThread = new BpaTaskThread(this.batchInst, taskInst, taskConf, this);
                        // The pool is fetched again by the same serial-number key if it is missing
                        // or terminated.
                        if (this.threadPool == null || this.threadPool.isTerminated()) {
                            this.threadPool = TThreadPools.getThreadPool(batchSerialNo);
                        }
                        this.threadPool.execute(taskThread);
                        logger.info("batch_serial_no [" + this.batchSerialNo + "] "
                                + taskInst.getTaskName() + "[" + taskInst.getTaskId() + "]启动线程处理成功...");
                        // A row started in this pass keeps the stage open until a later pass sees
                        // its end state.
                        bFinished = false;
                    } else {
                        logger.info("启动一个线程运行任务时，达到最大线程 --> taskThreadAmount[" + taskThreadAmount + "] >= equallyTaskAmount[" + equallyTaskAmount + "]");
                        // Example: equallyTaskAmount 2 with one thread running: the first
                        // startable row raises the count to 2, the next startable row lands here,
                        // and the pass returns false; the remaining rows wait for a later pass.
                        return false;
                    }
                }
            } else {
                // A row that cannot start counts as finished only if it succeeded (6), has
                // intervene state 1 or failed (7) with skip tactic 0. A running task therefore
                // keeps the stage open.
                bFinished = bFinished && isTaskRunSuccess(taskInst);
            }
        }
        return bFinished;
    }

    /**
     * 判断当前任务是否可以启动一个线程运行
     *
     * @param taskInst
     * @param taskConf
     * @param dao
     * @return
     * @throws Exception
     */
    private boolean isTaskCanRun(BpaInstTask taskInst, BpaTaskInfo taskConf, JavaDataJobDao dao) throws Exception {
        // A task can start only from state 0 or 1, and only with a config in taskConfigMap. Its
        // previous task must be blank, or have succeeded, or have intervene state 1, or have
        // failed with skip tactic 0. A blank run state converts to 7, so that row never starts.
        boolean isCanRun = false;
        //启动线程--验证是否可以启动运行：
        int state = Convert.StrToInt(taskInst.getTaskRunState(), 7);
        // 验证前置节点是否运行完成
        // 待运行 || 运行失败
        if (state == 0 || state == 1) {
            // A missing config means the task is disabled or unknown, so the row is never started.
            if (taskConf != null) {
                // The previous task's row is read from this instance and must count as finished
                // under the same rules as isTaskRunSuccess.
                isCanRun = StringUtil.isNullorBank(taskConf.getPreviousTaskId()) || isPreviousTaskOk(taskConf.getPreviousTaskId(), dao);
            }
        }
        return isCanRun;

    }

    /**
     * 获取当前批量状态，由具体某任务来决定
     *
     * @param taskInst
     * @param taskConf
     * @return
     */
    private int getBatchRunStateWithTask(BpaInstTask taskInst, BpaTaskInfo taskConf) {
        // Starting from the current runState means a failure that is tolerated leaves the value
        // unchanged.
        int batchState = this.runState;
        // Any state other than 7 yields 3 (pending); only state 7 (failed) is judged by the skip
        // tactic.
        int state = Convert.StrToInt(taskInst.getTaskRunState(), 7);
        if (7 == state) {
            // A missing or unconvertible tactic falls back to 2, which makes the failure fatal.
            // Tactic 0 tolerates it; tactic 1 is fatal unless the intervene state is 1. Example:
            // tactic "1" with intervene state "0" gives 1.
            int skipTactic = Convert.StrToInt(taskConf.getTaskSkipTactic(), 2);
            // 跳过策略 0边界日跳过，1尝试跳过，2日表强制运行
            if (skipTactic != 0) {
                // 尝试跳过
                if (skipTactic == 1) {
                    // 不等于1则表示未尝试跳过过，返回运行失败标识
                    int interveneState = Convert.StrToInt(taskInst.getTaskInterveneState());
                    if (interveneState != 1) {
                        batchState = 1;
                    }
                } else {
                    batchState = 1;
                }
            }
        } else {
            batchState = 3;
        }
        return batchState;
    }

    /**
     * The lookup filters only by serial number and task id, so the previous task may lie in an
     * earlier stage.
     */
    private boolean isPreviousTaskOk(String previousTaskId, JavaDataJobDao dao) throws Exception {
        List<Object> values = new ArrayList<Object>();
        String sql = "select * from bpa_inst_task where bpa_serial_no = ? and task_id = ?";
        values.add(batchSerialNo);
        values.add(previousTaskId);
        BpaInstTask taskInst = dao.querySingle(sql, values, BpaInstTask.class);
        return isTaskRunSuccess(taskInst);
    }

    private boolean isTaskRunSuccess(BpaInstTask taskInst) {
        // task_intervene_state 0-无人工干预,1-人工干预设置成功，2-人工执行业务数据生成
        int state = Convert.StrToInt(taskInst.getTaskRunState(), 7);
        int interveneState = Convert.StrToInt(taskInst.getTaskInterveneState(), 0);
        BpaTaskInfo taskConf = this.taskConfigMap.get(taskInst.getTaskId());
        // Example: state "7", intervene "0", tactic "0" gives true; the same row with tactic "1"
        // gives false unless the intervene state is 1.
        return state == 6
                || interveneState == 1
                || state == 7 && taskConf != null && Convert.StrToInt(taskConf.getTaskSkipTactic(), 2) == 0;
    }

    /**
     * Only the decrement comes through here, as -1 from each ending BpaTaskThread; the increment
     * is made directly in doFinishStageAllTask.
     */
    public void doTaskTheadCalc(int i) {
        synchronized (BpaRunProcess.taskThreadAmountLock) {
            taskThreadAmount = taskThreadAmount + i;
        }
    }

}
