package com.lorrevo.allinbfp.executor.engine.core.constant;

/**
 * @Classname SmcenterConstant
 * @Description 常量工具包
 *
 */
public class SmcenterConstant {
    /**
     * 批次：任务监视状态
     *
     */
    public interface BATCH_STATE {
        /**
         * 错误
         */
        String ERROR="1";
        /**
         * 警告
         */
        String WARN="2";
        /**
         * 正在运行
         */
        String RUNNING="3";
        /**
         * 空闲
         */
        String IDLE="4";
        /**
         * 被手动中断，终止状态
         */
        String TERMINATE="7";
        /**
         * 刚加载到批次缓存，准备被调用
         */
        String INIT = "8";
        /**
         * 批次执行完毕
         */
        String FINISHED = "9";
    }
    /**
     * 批次任务：任务状态
     *
     */
    public interface TASK_STATE {
        /**
         * 未运行
         */
        String UNRUN="0";
        /**
         * 等待运行
         */
        String WTRUN="1";
        /**
         * 正在运行
         */
        String RUNNING="2";
        /**
         * 被最后一步结束跳
         */
        String OTRUNING="3";
        /**
         * 被前置或者判断条件结束跳
         */
        String WRNRUNING="4";
        /**
         * 正常结束
         */
        String SUCCESS="6";
        /**
         * 失败
         */
        String FAILD="7";
    }

    /**
     * 干预状态：任务干预策略
     *
     */
    public interface TASK_SKIP_TACTIC {
        /**
         * 自动
         */
        String AUTO="0";
        /**
         * 手工
         */
        String MANUAL="1";
        /**
         * 禁止
         */
        String FORBID="2";
    }
    /**
     * 干预状态：任务干预状态
     *
     */
    public interface TASK_INTERVENE_STATE {
        /**
         * 0:正常状态
         */
        String NO="0";
        /**
         * 1:跳过
         */
        String PASS="1";
        /**
         * 2:挂起
         */
        String SUSPEND="2";
        /**
         * 3:终止
         */
        String QUIT="3";
    }
    /**
     * 审批状态
     *
     */
    public interface APPROVE_STATE {
        /**
         * 000：初始
         */
        String APPROVE_STATUS_INIT="000";
        /**
         * 111：审批中
         */
        String APPROVE_STATUS_APPROVE="111";
        /**
         * 990：撤销
         */
        String APPROVE_STATUS_CANCEL="990";
        /**
         * 991：退回
         */
        String APPROVE_STATUS_AGAIN="991";
        /**
         * 992：退回
         */
        String APPROVE_STATUS_BACK="992";
        /**
         * 993：再审批
         */
        String APPROVE_STATUS_AGAIN_FIRST="993";
        /**
         * 997：审批通过
         */

        String APPROVE_STATUS_PASS="997";
        /**
         * 998：拒绝
         */
        String APPROVE_STATUS_DENIAL="998";
    }
}
