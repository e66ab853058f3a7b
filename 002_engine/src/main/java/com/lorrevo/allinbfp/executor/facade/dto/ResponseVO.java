package com.lorrevo.allinbfp.executor.facade.dto;

/**
 * Response of a call: a flag and a message.
 */
public class ResponseVO {

    private String flag;
    private String msg;

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
