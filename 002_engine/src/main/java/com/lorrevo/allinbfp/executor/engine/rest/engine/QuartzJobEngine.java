/*
 * Runs one scheduled job each time Quartz fires it, using the job key name as the code that looks
 * up its configuration row. The row decides whether this executor may run the job, whether it is
 * already running or disabled, and how to invoke it: a Dubbo generic call, or a local class loaded
 * by name. One pooled connection is shared by the configuration DAO, the history DAO and local
 * ScheduleJob implementations. The row is marked running before the call, and afterward
 * updateStateToEnd resets it and appends a history record with result flag Y or N.
 */
package com.lorrevo.allinbfp.executor.engine.rest.engine;

import com.lorrevo.allinbfp.executor.engine.core.dao.SSrvsCronConfDao;
import com.lorrevo.allinbfp.executor.engine.core.dao.SSrvsCronHisDao;
import com.lorrevo.allinbfp.executor.engine.core.dao.domain.SSrvsCronConf;
import com.lorrevo.allinbfp.executor.engine.core.dao.domain.SSrvsCronHis;
import com.lorrevo.allinbfp.executor.engine.core.job.ScheduleJob;
import com.lorrevo.allinbfp.executor.engine.core.plugin.dubbo.DubboClient;
import com.lorrevo.allinbfp.executor.engine.core.tinycore.jdbc.dbcp.TConnPool;
import com.lorrevo.allinbfp.executor.engine.rest.enums.ExecutorModeEnum;
import com.lorrevo.allinbfp.executor.engine.rest.enums.ExecutorStateEnum;
import com.lorrevo.allinbfp.executor.engine.rest.init.ExecutorInstInfo;
import com.lorrevo.allinbfp.executor.engine.rest.schedule.QuartzManager;
import com.lorrevo.allinbfp.executor.engine.rest.schedule.ScheduleJobUtil;
import com.lorrevo.framework.beans.core.util.TimeUtil;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.apache.dubbo.rpc.service.GenericService;
import org.quartz.CronExpression;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description: quartz 作业引擎
 **/
public class QuartzJobEngine implements Job {

    private static Logger logger = LoggerFactory.getLogger(QuartzJobEngine.class);

    @Override
    public void execute(JobExecutionContext jobExecutionContext) throws JobExecutionException {

        Connection conn = null;
        // The job key name is used as the configuration primary key, so a job must be registered
        // under its job code for the lookup to find a row.
        String jobCode = jobExecutionContext.getJobDetail().getKey().getName();
        SSrvsCronConfDao sSrvsCronConfDao = null;
        SSrvsCronConf sSrvsCronConf = null;
        SSrvsCronHisDao sSrvsCronHisDao = null;
        SSrvsCronHis sSrvsCronHis = null;
        // Taken before any database work, so the recorded cost includes connection setup and
        // status updates, not only the job call.
        long startMills = System.currentTimeMillis();
        try {
            // 数据库连接获取
            conn = TConnPool.getDefaultPool().getConnection();
            // 配置DAO实例化
            sSrvsCronConfDao = new SSrvsCronConfDao(conn);
            SSrvsCronConf cronConf = new SSrvsCronConf();
            cronConf.setJobCode(jobCode);
            // 作业配置信息获取
            sSrvsCronConf = sSrvsCronConfDao.queryByPK(cronConf);
            if( sSrvsCronConf == null ){
                // When no row is found, no state is changed and no history entry is written.
                logger.info( jobCode+"尚未初始化!");
                return ;
            }
            // 判定作业是否在本服务下运行
            if( !ExecutorInstInfo.EXECUTOR_ID.equals(sSrvsCronConf.getAgentId()) ){
                // Another executor owns this job, so this instance logs at error level and skips
                // it without touching any state.
                StringBuffer sb = new StringBuffer( sSrvsCronConf.getJobDesc() );
                sb.append("(").append( jobCode ).append(")只能由").append( sSrvsCronConf.getAgentId() ).append("运行!!!");
                logger.error( sb.toString() );
                return;
            }
            // 判定作业是否已经开始执行
            if( ExecutorStateEnum.RUNING.getCode().equals( sSrvsCronConf.getJobState() ) ){
                // A fire that arrives while the row is still marked running is skipped, not
                // queued.
                StringBuffer sb = new StringBuffer( sSrvsCronConf.getJobDesc() );
                sb.append("(").append( jobCode ).append(")正在").append( sSrvsCronConf.getAgentId() ).append("运行!");
                logger.info( sb.toString() );
                return ;
            }
            // 此处判定作业是否已经被禁用
            if( ExecutorStateEnum.BOOTFAIL.getCode().equals( sSrvsCronConf.getJobState() ) ){
                // 移除禁用节点
                QuartzManager.removeJob( jobCode, ScheduleJobUtil.JOB_GROUP_NAME,
                        (ScheduleJobUtil.TRIGGER_NAME + "-" + sSrvsCronConf.getJobCode()),
                        ScheduleJobUtil.TRIGGER_GROUP_NAME);
                // The row keeps state F after removal, and nothing in this method reschedules the
                // job.
                StringBuffer sb = new StringBuffer( sSrvsCronConf.getJobDesc() );
                sb.append("(").append( jobCode ).append(")在").append( sSrvsCronConf.getAgentId() ).append("被禁用,已移出!");
                logger.info( sb.toString() );
                return ;
            }
            // 获取任务概述相关信息，修改任务状态
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // An invalid expression throws ParseException before the history record exists, so the
            // generic handler only logs it and the row keeps its previous state.
            CronExpression cronExpression = new CronExpression( sSrvsCronConf.getCronExpression() );
            logger.info( new StringBuffer( "开始执行作业[" ).append(  jobCode ).append( "]..." ).toString() );
            // The last time is the trigger's fire time, but the next time is computed from the
            // current clock, so a late fire still reports the next slot after now.
            sSrvsCronConf.setLastExecuteTime( sdf.format(jobExecutionContext.getFireTime()) );
            sSrvsCronConf.setNextExecuteTime( sdf.format( cronExpression.getNextValidTimeAfter(new Date())) );
            // 标记作业为运行中
            sSrvsCronConf.setJobState( ExecutorStateEnum.RUNING.getCode() );
            // Persisting the running state before the call lets later fires of the same job hit
            // the running check above and return.
            sSrvsCronConfDao.updateByPk( sSrvsCronConf );
            // 执行过程信息获取
            sSrvsCronHisDao = new SSrvsCronHisDao(conn);
            sSrvsCronHis = new SSrvsCronHis();
            sSrvsCronHis.setRecordId( createUUIDKey() );
            sSrvsCronHis.setJobCode( jobCode );
            sSrvsCronHis.setJobDesc( sSrvsCronConf.getJobDesc() );
            sSrvsCronHis.setStartTime( TimeUtil.getCurrentDateTime() );
            sSrvsCronHis.setAgentId( sSrvsCronConf.getAgentId() );
            logger.info( "执行作业类:"+sSrvsCronConf.getJobClass()+",方法:"+sSrvsCronConf.getJobMethod() );
            if ( ExecutorModeEnum.HSF.getCode().equals( sSrvsCronConf.getJobClassType() ) ) {
                logger.info( "HSF服务方法调用开始......");

            } else if( ExecutorModeEnum.DUBBO.getCode().equals( sSrvsCronConf.getJobClassType() ) ){
                logger.info( "DUBBO服务方法调用开始......");
                // When the configured timeout is null, the builder overload without a timeout is
                // used; otherwise its int value is passed.
                GenericService svc = null;
                if( sSrvsCronConf.getServiceTimeout() == null ){
                    svc = DubboClient.getDubboClient().buildGenericService( sSrvsCronConf.getJobClass(), sSrvsCronConf.getServiceGroup(), sSrvsCronConf.getServiceVersion() );
                }else{
                    svc = DubboClient.getDubboClient().buildGenericService( sSrvsCronConf.getJobClass(), sSrvsCronConf.getServiceTimeout().intValue(), sSrvsCronConf.getServiceGroup(), sSrvsCronConf.getServiceVersion() );
                }
                // Both arrays stay null, so the generic call targets the method named by jobMethod
                // with no arguments.
                String[] paramTypeArr = null;
                Object[] paramValueArr = null;
                logger.info("interface: "+sSrvsCronConf.getJobClass()+",version: "
                        +sSrvsCronConf.getServiceVersion()+", group: "+sSrvsCronConf.getServiceGroup()
                        +",timeout: "+sSrvsCronConf.getServiceTimeout()+", param type: "+ paramTypeArr +", param value: "+paramValueArr);
                Object ivkResult = svc.$invoke( sSrvsCronConf.getJobMethod(), paramTypeArr, paramValueArr );
                logger.info("service call ivkResult: "+ivkResult);
                logger.info("DUBBO服务方法调用结束");
            } else {
                logger.info( "本地方法"+sSrvsCronConf.getJobClass()+"调用开始......");
                // The class needs a public no-argument constructor; a missing class or constructor
                // ends in the generic handler.
                Object job = Class.forName( sSrvsCronConf.getJobClass() ).newInstance();
                // ScheduleJob implementations receive the shared connection and the configuration
                // row, so their database work uses the same connection as the status updates.
                if( ScheduleJob.class.isInstance( job ) ){
                    ((ScheduleJob)job).doExcetue(conn,sSrvsCronConf);
                    logger.info("ScheduleJob -- 本地方法调用结束！");
                } else {
                    // getMethod finds only public methods with no parameters, and passing null as
                    // the argument array invokes the method with none.
                    Method method = job.getClass().getMethod(sSrvsCronConf.getJobMethod());
                    method.invoke(job, null);
                    logger.info("本地方法调用结束！");
                }
            }
            // Reached only when the invocation returns normally; any exception skips to a handler
            // that records N with the exception message.
            sSrvsCronHis.setResultDesc( "successful" );
            sSrvsCronHis.setState( "Y" );
            // If this call throws SQLException, the handler below sees a non-null history,
            // rewrites it with N and tries updateStateToEnd again.
            this.updateStateToEnd( sSrvsCronConfDao, sSrvsCronConf, sSrvsCronHisDao, sSrvsCronHis, startMills );
            logger.info( new StringBuffer( "执行作业[" ).append(  jobCode ).append( "]完成..." ).toString() );
        } catch (SQLException e) {
            logger.error( e.getMessage(), e );
            // 历史记录尚未创建时无法记录结束状态
            if( sSrvsCronHis != null ){
                sSrvsCronHis.setResultDesc( e.getMessage() );
                sSrvsCronHis.setState( "N" );
                try {
                    this.updateStateToEnd( sSrvsCronConfDao, sSrvsCronConf, sSrvsCronHisDao, sSrvsCronHis, startMills );
                } catch (SQLException throwables) {
                    // A failure while recording the end state is printed and swallowed, so it does
                    // not escape execute.
                    throwables.printStackTrace();
                }
            }
            logger.info( new StringBuffer( "执行作业[" ).append(  jobCode ).append( "]发生错误..." ).toString() );
        } catch( Exception e) {
            // Catches every other Exception, including reflection, cron parsing and remote call
            // failures, and handles them the same way as the SQLException branch.
            logger.error( e.getMessage(), e );
            // 历史记录尚未创建时无法记录结束状态
            if( sSrvsCronHis != null ){
                sSrvsCronHis.setResultDesc( e.getMessage() );
                sSrvsCronHis.setState( "N" );
                try {
                    this.updateStateToEnd( sSrvsCronConfDao, sSrvsCronConf, sSrvsCronHisDao, sSrvsCronHis, startMills );
                } catch (SQLException throwables) {
                    throwables.printStackTrace();
                }
            }
            logger.info( new StringBuffer( "执行作业[" ).append(  jobCode ).append( "]发生错误..." ).toString() );
        } finally {
            // Also runs after the early returns, so each fire hands its connection back to the
            // default pool.
            TConnPool.getDefaultPool().releaseConnection(conn);
        }
    }

    /**
     * 更新状态信息到结束状态
     * @param sSrvsCronConfDao
     * @param sSrvsCronConf
     * @param sSrvsCronHisDao
     * @param sSrvsCronHis
     * @param startMills
     */
    private void updateStateToEnd(SSrvsCronConfDao sSrvsCronConfDao, SSrvsCronConf sSrvsCronConf, SSrvsCronHisDao sSrvsCronHisDao,
                                  SSrvsCronHis sSrvsCronHis, long startMills) throws SQLException {
        // Cost is in seconds: a 2500 ms run gives 2500 / 1000.0 = 2.5. The exact divide cannot
        // fail, because whole milliseconds over 1000 always terminate.
        long endMills = System.currentTimeMillis();
        BigDecimal costTime = new BigDecimal(endMills-startMills).divide(BigDecimal.valueOf(1000d));
        // The row leaves the running state with code A whether the run succeeded or failed, so the
        // outcome is kept only in the history state.
        sSrvsCronConf.setJobState( "A" );
        sSrvsCronConf.setCostTime( costTime );
        // The configuration update comes before the history insert, so if the update throws, no
        // history row is written for this attempt.
        sSrvsCronConfDao.updateByPk( sSrvsCronConf );
        sSrvsCronHis.setEndTime( TimeUtil.getCurrentDateTime() );
        sSrvsCronHis.setCostTime( costTime );
        sSrvsCronHisDao.insertSSrvsCronHis( sSrvsCronHis );
    }

    /**
     * 生成32位随机码
     * @return
     */
    private String createUUIDKey(){
        UUID uuid = UUID.randomUUID();
        // The 36-character UUID string loses its four hyphens, leaving 32 uppercase hex digits.
        return uuid.toString().toUpperCase().replaceAll("-", "");
    }
}
