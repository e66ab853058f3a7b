/*
 * Netty inbound handler for a server channel. It gathers incoming bytes until the data converter
 * reports a whole message. It then unpacks the message, runs the business process either inline or
 * through the thread pool, packs the reply and writes it back. channelRead collects bytes and sets
 * readComplete, and channelReadComplete acts only when that flag is set. The collected bytes and
 * the flag stay in instance fields between calls. Every collaborator arrives through a setter and
 * must be set before data comes in.
 */
package com.lorrevo.allinbfp.executor.engine.service.socket.handler;

import com.lorrevo.allinbfp.executor.engine.service.message.IBusinessMessage;
import com.lorrevo.allinbfp.executor.engine.service.message.IBusinessProcess;
import com.lorrevo.allinbfp.executor.engine.service.message.IDataConvert;
import com.lorrevo.allinbfp.executor.engine.service.message.IMessagePacker;
import com.lorrevo.allinbfp.executor.engine.thread.Result;
import com.lorrevo.allinbfp.executor.engine.thread.pool.ThreadPool;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Classname NettySocketServerChannelHandler
 * @Description netty服务端处理信息类
 */
public class NettySocketServerChannelHandler extends ChannelInboundHandlerAdapter {

    private static Logger logger = LoggerFactory.getLogger(NettySocketServerChannelHandler.class);
    private IDataConvert dataConvert;
    private IMessagePacker messagePacker;
    private IBusinessProcess businessProcess;
    private ThreadPool threadPool;
    /**
     * Set by channelRead once a whole message is extracted, and cleared by channelReadComplete
     * before processing.
     */
    private boolean readComplete = false;
    /**
     * Bytes of an incomplete message received so far, or the extracted message once complete.
     */
    private byte[] hasReadBytes = new byte[0];
    private boolean async = false;

    @Override
    public void channelActive(ChannelHandlerContext context) throws Exception {
        logger.info("server channel active... ");
    }

    /**
     * 循环读取信息
     *
     * @param ctx 通道上下文
     * @param msg 消息对象
     * @throws Exception
     */
    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        ByteBuf buf = (ByteBuf) msg;
        // Leftover bytes go in first to keep their order: for example, 6 held plus 10 new readable
        // bytes gives a 16-byte buffer.
        ByteBuffer byteBuffer = ByteBuffer.allocate(hasReadBytes.length + buf.readableBytes());
        byteBuffer.put(hasReadBytes);
        byte[] readableBytes = new byte[buf.readableBytes()];
        buf.readBytes(readableBytes);
        byteBuffer.put(readableBytes);
         //将数据重buff中读取
        byte[] bytes = dataConvert.read(byteBuffer);
        // Non-null means a whole message was extracted. Null means more data is needed, so the
        // whole combined buffer is kept for the next read.
        if (Objects.nonNull(bytes)) {
            //数据读取完成
            hasReadBytes = new byte[bytes.length];
            System.arraycopy(bytes, 0, hasReadBytes, 0, bytes.length);
            readComplete = true;
        } else {
            //数据读取未完成
            hasReadBytes = byteBuffer.array();
        }
        // The ByteBuf is released because its bytes have already been copied out.
        buf.release();
    }

    /**
     *  只有readComplete为true时，才执行业务操作
     * @param ctx 通道上下文
     * @throws Exception
     */
    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
        if(readComplete) {
            // The flag is cleared first, so later read-complete events do nothing until another
            // whole message arrives.
            readComplete = false;
            /*
              1.转化数据
              2.处理业务
              3.封包数据
             */
            Serializable inMessage = messagePacker.unpack(hasReadBytes);
            hasReadBytes = new byte[0];
            Serializable outMessage = null;
            //是否需要异步处理业务
            if (this.async) {
                // Async mode needs the business process to also be an IBusinessMessage and a
                // Callable, as AbstractBusinessProcess is. The input is set on that single shared
                // instance.
                IBusinessMessage businessMessage = (IBusinessMessage)businessProcess;
                businessMessage.setInMessage(inMessage);
                Future<Result<?>> future =  this.threadPool.add((Callable) businessMessage);
                // future.get blocks this call until the task ends. A failed result is rethrown,
                // which Netty passes to exceptionCaught.
                Result<Serializable> result = (Result<Serializable>) future.get();
                if(result.isSuccess()) {
                    outMessage = result.getResult();
                } else {
                    throw new Exception(result.errorMessage());
                }
            } else {
                outMessage = businessProcess.process(inMessage);
            }
            // The cast requires the packer to return a byte array.
            byte[] writeBytes = (byte[]) messagePacker.pack(outMessage);
            //将消息按照约定进行封装
            ByteBuffer byteBuf = dataConvert.write(writeBytes);
            //将数据写出通道
            ctx.writeAndFlush(Unpooled.copiedBuffer(byteBuf.array()));
        }
        super.channelReadComplete(ctx);
        ctx.flush();
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        logger.warn("server occur exception:" + cause.getMessage());
        // Any exception logs a warning and closes the connection.
        ctx.close();
    }

    public IDataConvert getDataConvert() {
        return dataConvert;
    }

    public void setDataConvert(IDataConvert dataConvert) {
        this.dataConvert = dataConvert;
    }

    public IMessagePacker getMessagePacker() {
        return messagePacker;
    }

    public void setMessagePacker(IMessagePacker messagePacker) {
        this.messagePacker = messagePacker;
    }

    public IBusinessProcess getBusinessProcess() {
        return businessProcess;
    }

    public void setBusinessProcess(IBusinessProcess businessProcess) {
        this.businessProcess = businessProcess;
    }

    public ThreadPool getThreadPool() {
        return threadPool;
    }

    public void setThreadPool(ThreadPool threadPool) {
        this.threadPool = threadPool;
    }

    public boolean isAsync() {
        return async;
    }

    public void setAsync(boolean async) {
        this.async = async;
    }
}
