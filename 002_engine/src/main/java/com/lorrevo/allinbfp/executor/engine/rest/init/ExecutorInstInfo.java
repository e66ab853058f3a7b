/*
 * Holds process-wide mutable static fields for the executor's log path, mode, id and state, each
 * starting as an empty string.
 */
package com.lorrevo.allinbfp.executor.engine.rest.init;

public class ExecutorInstInfo {

    // 日志存放目录
    public static String BATCH_LOG_PATH = "";
    public static String EXECUTOR_MODE = "";
    public static String EXECUTOR_ID = "";
    public static String EXECUTOR_STATE = "";

}
