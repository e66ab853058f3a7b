/*
 * Outcome of a pooled task: its value, a success flag, an error code and an error message.
 */
package com.lorrevo.allinbfp.executor.engine.thread;

/**
 * 线程处理结果
 */
public interface Result<T> {

    T getResult();

    boolean isSuccess();

    String errorCode();

    String errorMessage();
}
