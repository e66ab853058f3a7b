/*
 * Declares the lifecycle operations that an executor health management bean exposes through JMX.
 */
package com.lorrevo.allinbfp.executor.engine.rest.jmx.mbean;

public interface HealthMBean {

    // 启动
    void startup();

    // 暂停
    void await();

    // 加载资源
    String preload();

    // 关闭
    boolean shutdown();
}
