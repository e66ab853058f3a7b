/*
 * Base for HTTP client services that gives start and stop empty bodies, so subclasses implement
 * only sending and headers.
 */
package com.lorrevo.allinbfp.executor.engine.service.http.impl;

import com.lorrevo.allinbfp.executor.engine.service.http.HttpClientService;

public abstract class AbstractHttpClientService<I, O> implements HttpClientService<I, O> {

    /**
     * 不实现
     */
    @Override
    public void start() {

    }

    /**
     * 不实现
     */
    @Override
    public void stop() {

    }
}
