package com.lorrevo.allinbfp.executor.engine.service.message;

import java.nio.ByteBuffer;

/**
 * @Classname IDataConvert
 * @Description 报文转化接口
 */
public interface IDataConvert {
    /**
     * 读取数据
     *
     * @param data 读取原始
     * @return 读取的整个数据
     */
    public byte[] read(ByteBuffer data);

    /**
     * 将整个带发送的数据存入原始buf中
     *
     * @param data 发送的报文
     * @return 转化后的二进制数组
     */
    public ByteBuffer write(byte[] data);
}
