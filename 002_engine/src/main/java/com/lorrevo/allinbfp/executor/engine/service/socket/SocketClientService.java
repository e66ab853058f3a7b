/*
 * Contract for a socket client: send a serializable message and return the reply, with start and
 * stop inherited.
 */
package com.lorrevo.allinbfp.executor.engine.service.socket;

import com.lorrevo.allinbfp.executor.engine.service.Service;

import java.io.Serializable;

public interface SocketClientService extends Service {
    /**
     * 发送并接收socket消息
     * @param sendMsg
     * @return
     * @throws Exception
     */
    public Object sendAndReceive(Serializable sendMsg) throws Exception;
}
