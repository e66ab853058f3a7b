/*
 * Minimal named logger contract with debug, info and error levels.
 */
package com.lorrevo.allinbfp.executor.engine.core.tinycore.log;

/**
 * 日志接口
 */
public interface ILogger {

    void setName(String name);

    void debug(String msg);

    void info(String msg);

    void error(String msg);
}
