package com.lorrevo.allinbfp.executor.engine.service.message;

import java.io.Serializable;

public interface IBusinessProcess {
    /**
     * 处理输入报文
     * @param inMsg 被处理的报文数据
     * @return 输出报文
     * @throws Exception 报文处理异常
     */
    public Serializable process(Serializable inMsg) throws Exception;
}
