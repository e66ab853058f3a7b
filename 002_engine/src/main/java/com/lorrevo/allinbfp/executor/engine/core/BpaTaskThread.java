/*
 * Runs one task row of a batch instance on the pool thread that BpaRunProcess submits it to. run()
 * picks a mode from the task config's run type. A normal task calls the plugin once. A cycle task
 * retries the plugin at an interval until it succeeds, a manual intervene state ends it, or a time
 * limit runs out. A cron task runs only when DateVerify accepts the batch date for the configured
 * cycle type. Each mode records the end state through PluginLogService, and run() then gives back
 * its thread slot with doTaskTheadCalc(-1).
 */
package com.lorrevo.allinbfp.executor.engine.core;

import com.lorrevo.allinbfp.executor.engine.core.constant.SmcenterConstant;
import com.lorrevo.allinbfp.executor.engine.core.dao.domain.BpaTaskInfo;
import com.lorrevo.allinbfp.executor.engine.core.plugin.PluginContext;
import com.lorrevo.allinbfp.executor.engine.core.plugin.PluginExecutor;
import com.lorrevo.allinbfp.executor.engine.core.plugin.PluginLogService;
import com.lorrevo.allinbfp.executor.engine.core.tinycore.log.ILogger;
import com.lorrevo.allinbfp.executor.engine.core.tinycore.log.TLogger;
import com.lorrevo.allinbfp.executor.engine.core.utils.date.DateVerify;
import com.lorrevo.allinbfp.executor.engine.core.utils.pub.Convert;
import com.lorrevo.allinbfp.executor.engine.core.vo.BpaInstInfo;
import com.lorrevo.allinbfp.executor.engine.core.vo.BpaInstTask;
import com.lorrevo.framework.beans.core.util.StringUtil;

import java.sql.SQLException;

//**********************************************
//     批量任务处理线程
//***********************************************
public class BpaTaskThread extends Thread {
    // 批量实例配置信息封装
    private BpaInstInfo batchInst = null;

    // 本任务实例表配置信息
    private BpaInstTask taskInst = null;

    // 单独任务配置
    private BpaTaskInfo taskConf = null;

    //日志服务类
    private ILogger logger = null;

    // 插件日志处理类
    private PluginLogService taskLogService = null;

    // 运行类型-日常 任务
    public static final int TASK_RUN_TYPE_NORMAL = 1;

    // 运行类型-周期 任务
    public static final int TASK_RUN_TYPE_CYCLE = 2;

    // 运行类型-定时 任务
    public static final int TASK_RUN_TYPE_CRON = 3;

    /**
     * Owner whose thread count this task decrements when run() finishes.
     */
    public BpaRunProcess batchRunProcess;

    public BpaTaskThread(BpaInstInfo batchInst, BpaInstTask taskInst, BpaTaskInfo taskConf, BpaRunProcess batchRunProcess) {
        this.batchInst = batchInst;
        this.taskInst = taskInst;
        this.taskConf = taskConf;
        taskLogService = PluginLogService.getInstance();
        this.batchRunProcess = batchRunProcess;
    }

    public void run() {
        // Fetched by serial number from the registry that BpaRunProcess filled, so output goes to
        // that instance's log file.
        logger = TLogger.getLogger(batchInst.getBpaSerialNo());
        // A run type outside 1 to 3 matches no case: the plugin is not called and no end state is
        // written, but the count is still decremented.
        int taskRunType = Convert.StrToInt(taskConf.getTaskRunType());
        switch (taskRunType) {
            case TASK_RUN_TYPE_NORMAL:
                doNomalTask();
                break;
            case TASK_RUN_TYPE_CYCLE:
                doCycleTask();
                break;
            case TASK_RUN_TYPE_CRON:
                doCronTask();
        }
        // Reached after whichever mode returned normally, freeing one slot for BpaRunProcess's
        // next poll.
        this.batchRunProcess.doTaskTheadCalc(-1);
    }

    /**
     * 处理 普通任务（日常任务）
     */
    private void doNomalTask() {
        logger.debug(taskInst.getBpaSerialNo() + "自动流程普通任务:" + taskInst.getTaskName() + "开始运行...");
        PluginContext ctx = newPluginContext();
        if (callPlugin(ctx)) {// 执行成功
            // SUCCESS (6) and FAILD (7) are the codes that BpaRunProcess reads back from the task
            // rows.
            taskLogService.updateBatchTaskToEnd(taskInst.getBpaSerialNo(), taskConf, ctx.getStartMills(), SmcenterConstant.TASK_STATE.SUCCESS);
        } else {// 执行失败
            taskLogService.updateBatchTaskToEnd(taskInst.getBpaSerialNo(), taskConf, ctx.getStartMills(), SmcenterConstant.TASK_STATE.FAILD);
        }
        logger.debug(taskInst.getBpaSerialNo() + "自动流程普通任务:" + taskInst.getTaskName() + "运行完成");
    }

    /**
     * 处理 定时任务
     */
    private void doCronTask() {
        logger.debug(taskInst.getBpaSerialNo() + "自动流程定时任务:" + taskInst.getTaskName() + "开始运行...");
        // With no cycle type the task fails immediately, without calling the plugin.
        if (StringUtil.isStrEmpty(taskConf.getTaskCycleType())) {
            taskLogService.updateBatchTaskToEnd(taskInst.getBpaSerialNo(), taskConf, System.currentTimeMillis(),
                    SmcenterConstant.TASK_STATE.FAILD);
        } else {
            boolean isCanExecute = false;
            // An unknown cycle type leaves isCanExecute false.
            if ("M".equals(taskConf.getTaskCycleType())) {
                isCanExecute = DateVerify.isDateTail(taskInst.getBpaDate(), 2);
            } else if ("S".equals(taskConf.getTaskCycleType())) {
                isCanExecute = DateVerify.isDateTail(taskInst.getBpaDate(), 4);
            } else if ("Y".equals(taskConf.getTaskCycleType())) {
                isCanExecute = DateVerify.isDateTail(taskInst.getBpaDate(), 3);
            } else if ("W".equals(taskConf.getTaskCycleType())) {
                isCanExecute = DateVerify.isDateTail(taskInst.getBpaDate(), 1);
            }
            if (isCanExecute) {
                PluginContext ctx = newPluginContext();
                if (callPlugin(ctx)) {
                    taskLogService.updateBatchTaskToEnd(taskInst.getBpaSerialNo(), taskConf, ctx.getStartMills(),
                            SmcenterConstant.TASK_STATE.SUCCESS);
                } else {// 执行失败
                    taskLogService.updateBatchTaskToEnd(taskInst.getBpaSerialNo(), taskConf, ctx.getStartMills(),
                            SmcenterConstant.TASK_STATE.FAILD);
                }
            } else {
                // When the date does not match, the plugin is not called and the row ends through
                // the Ex variant with FAILD.
                taskLogService.updateBatchTaskToEndEx(taskInst.getBpaSerialNo(), taskConf, System.currentTimeMillis(), SmcenterConstant.TASK_STATE.FAILD);
            }
        }
        logger.debug(taskInst.getBpaSerialNo() + "自动流程定时任务:" + taskInst.getTaskName() + "运行完成");
    }

    /**
     * 处理 周期任务：同一个任务不断重试，直到成功或重试结束
     */
    private void doCycleTask() {
        logger.debug(taskInst.getBpaSerialNo() + "自动流程轮询任务:" + taskInst.getTaskName() + "开始运行...");
        int accTime = 0;// 任务累计运行时间，单位:秒
        int cycleInteval = taskConf.getCycleInteval(); // 重试间隔时间（单位：S）
        int maxWaitTime = taskConf.getMaxWaitTime(); // 任务轮询最大等待时间（单位：S，0-无时间限制）
        // One context serves every retry, so the start time passed to the end update comes from
        // this context.
        PluginContext ctx = newPluginContext();
        // The first attempt happens before any wait.
        boolean bResult = callPlugin(ctx);
        //-----------------------------------------------------[
        while (!bResult && (maxWaitTime <= 0 || accTime < maxWaitTime)) {
            try {// 循环中休眠指定时间
			     // --------休眠cycleInteval秒---------------------------------[
                accTime += cycleInteval; // bResult = false时，需要等待
                Thread.sleep(cycleInteval * 1000L);
			     // --------休眠cycleInteval秒---------------------------------]
                String state = BpaDataUtil.getTaskState(taskInst.getTaskId());
                if (SmcenterConstant.TASK_INTERVENE_STATE.PASS.equals(state)) {
                    bResult = true;
                    break;
                } else if (SmcenterConstant.TASK_INTERVENE_STATE.QUIT.equals(state)) {
                    bResult = false;
                    break;
                } else {
                    bResult = callPlugin(ctx);
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag and leaves the loop with the last result, which is
                // then recorded.
                Thread.currentThread().interrupt();
                e.printStackTrace();
                break;
            }
        }
        //-----------------------------------------------------]
        if (bResult) {// 执行成功
            taskLogService.updateBatchTaskToEnd(taskInst.getBpaSerialNo(), taskConf, ctx.getStartMills(),
                    SmcenterConstant.TASK_STATE.SUCCESS);
        } else {// 执行失败
            taskLogService.updateBatchTaskToEnd(taskInst.getBpaSerialNo(), taskConf, ctx.getStartMills(),
                    SmcenterConstant.TASK_STATE.FAILD);
        }
        logger.debug(taskInst.getBpaSerialNo() + "自动流程轮询任务:" + taskInst.getTaskName() + "运行完成");
    }

    /**
     * 创建 插件运行预备上下文
     *
     * @return
     */
    private PluginContext newPluginContext() {
        PluginContext ctx = new PluginContext();
        ctx.setnPluginId(taskConf.getPluginId());
        ctx.setSzPluginParam(taskInst.getPluginParam());
        // An unconvertible plugin source type falls back to 1.
        ctx.setnPluginConfType(Convert.StrToInt(taskConf.getPluginSourceType(), 1));
        ctx.setSzPluginConfId(taskConf.getPluginParaFlag());
        ctx.setSzBatchSn(batchInst.getBpaSerialNo());
        ctx.setSzBatchId(batchInst.getBpaId());
        ctx.setSzTaskId(taskInst.getTaskId());
        ctx.setSzTaskName(taskInst.getTaskName());
        ctx.setSzSubsCode(batchInst.getSubsId());
        ctx.setSzSubsDsCode(taskConf.getSubsDsCode());
        return ctx;
    }

    /**
     * 执行插件
     *
     * @param ctx
     * @return
     */
    private boolean callPlugin(PluginContext ctx) {
        boolean bIsCallSuccess = false;
        try {
            // Each attempt marks the row running before calling the plugin; if that update throws,
            // the plugin is not called and the attempt counts as a failure.
            taskLogService.updateBatchTaskToRunning(ctx.getSzBatchSn(), ctx.getSzTaskId());
            bIsCallSuccess = PluginExecutor.callPlugin(ctx);
        } catch (SQLException e) {
            bIsCallSuccess = false;
            e.printStackTrace();
        } catch (InstantiationException e) {
            bIsCallSuccess = false;
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            bIsCallSuccess = false;
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            bIsCallSuccess = false;
            e.printStackTrace();
        } catch (Exception e) {
            bIsCallSuccess = false;
            e.printStackTrace();
        }
        return bIsCallSuccess;
    }
}
