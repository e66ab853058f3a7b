package com.lorrevo.allinbfp.executor.engine.service.message;

import java.io.Serializable;

/**
 * @Classname IBusinessMessage
 * @Description 业务操作信息接口，实现异步以线程池方式获取业务操作结果
 */
public interface IBusinessMessage {
    /**
     * 设置输入信息
     * @param inMessage
     */
    public void setInMessage(Serializable inMessage);

    /**
     * 获取输出信息
     * @return 输出信息
     */
    public Serializable getOutMessage();
}
