package com.lorrevo.allinbfp.executor.engine.service;

/**
 * @Classname Service
 * @Description 服务类接口
 */
public interface Service {
    /**
     * 启动服务
     */
    public void start();
    /**
     *  停止服务
     */
    public void stop();
}
