package com.lorrevo.allinbfp.executor.engine.service.message;

import java.io.Serializable;

/**
 * @Classname IMessagePacker
 * @Description 报文处理，pack用于压包，unpack用于解包
 */
public interface IMessagePacker {
    /**
     * 解包，字节码->java消息报文
     * @param data
     * @return java消息报文
     * @throws RuntimeException
     */
    public Serializable unpack(Object data) throws RuntimeException;

    /**
     * 压包,java消息报文->字节码
     * @param msg
     * @return
     * @throws RuntimeException
     */
    public Object pack(Serializable msg) throws RuntimeException;
}
