package com.lorrevo.allinbfp.executor.engine.service.socket;

import com.lorrevo.allinbfp.executor.engine.service.Service;

/**
 * @Classname SocketServerService
 * @Description 服务端接口
 */
public interface SocketServerService extends Service {
    /**
     * 销毁socket服务类
     */
    public void destroy();
}
