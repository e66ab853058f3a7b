package com.lorrevo.allinbfp.executor.engine.service.http;

import com.lorrevo.allinbfp.executor.engine.service.Service;

/**
 * @Classname HttpClientService
 * @Description http客户端服务接口类
 */
public interface HttpClientService<I, O> extends Service {
    /**
     *  发送信息并处理接收的信息
     * @param url 请求地址
     * @param inMessage 输入信息
     * @param cls 返回信息类型
     * @return 服务端处理成功的响应信息
     * @throws Exception
     */
    public O sendAndReceive(String url, I inMessage, Class<O> cls) throws Exception;

    /**
     * 设置httpHead头信息
     * @param key
     * @param value
     */
    public void setHeader(String key, String value);
}
