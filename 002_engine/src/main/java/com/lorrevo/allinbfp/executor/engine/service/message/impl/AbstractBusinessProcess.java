/*
 * Turns a business process into a task that a thread pool can run. The caller sets the input
 * message and then submits the object as a Callable. call runs process on that input, keeps the
 * output and wraps it in a Result. Input and output are instance fields, so one instance carries
 * one message at a time.
 */
package com.lorrevo.allinbfp.executor.engine.service.message.impl;

import com.lorrevo.allinbfp.executor.engine.service.message.IBusinessMessage;
import com.lorrevo.allinbfp.executor.engine.service.message.IBusinessProcess;
import com.lorrevo.allinbfp.executor.engine.thread.Result;

import java.io.Serializable;
import java.util.concurrent.Callable;

public abstract class AbstractBusinessProcess
        implements IBusinessProcess, IBusinessMessage,  Callable<Result<Serializable>> {
    private Serializable inMessage;
    private Serializable outMessage;

    @Override
    public Result<Serializable> call() {
        try {
            this.outMessage = process(this.inMessage);
            return new DefResult(outMessage, true, null, null);
        } catch (Exception e) {
            // An exception from process becomes a failed result with an empty error code and the
            // exception message. outMessage keeps its earlier value in that case.
            return new DefResult(null, false, "", e.getMessage());
        }
    }

    @Override
    public void setInMessage(Serializable inMessage) {
        this.inMessage = inMessage;
    }

    @Override
    public Serializable getOutMessage() {
        return this.outMessage;
    }

    /**
     * The result returned by call, with all values fixed at construction.
     */
    private class DefResult implements Result<Serializable> {

        private Serializable result;
        private boolean isSuccess;
        private String errorCode;
        private String errorMessage;
        public DefResult(Serializable result, boolean isSuccess, String errorCode, String errorMessage) {
            this.result = result;
            this.isSuccess = isSuccess;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }
        @Override
        public Serializable getResult() {
            return result;
        }
        @Override
        public boolean isSuccess() {
            return isSuccess;
        }
        @Override
        public String errorCode() {
            return this.errorCode;
        }
        @Override
        public String errorMessage() {
            return this.errorMessage;
        }
    }
}
