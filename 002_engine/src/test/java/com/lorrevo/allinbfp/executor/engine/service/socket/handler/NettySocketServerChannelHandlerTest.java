/*
 * Feeds framed bytes through NettySocketServerChannelHandler inside an EmbeddedChannel and reads
 * back what it writes. The handler gets a length-prefix frame converter, a UTF-8 text packer and a
 * process that upper-cases text, so a request comes back upper-cased in the same framing. Each
 * frame is sent in two pieces to check that the handler waits for a whole frame and answers it
 * once. The async cases move processing onto a ThreadPool and check which thread ran it and how a
 * failure ends the channel.
 */
package com.lorrevo.allinbfp.executor.engine.service.socket.handler;

import static org.junit.jupiter.api.Assertions.*;

import com.lorrevo.allinbfp.executor.engine.service.message.IDataConvert;
import com.lorrevo.allinbfp.executor.engine.service.message.IMessagePacker;
import com.lorrevo.allinbfp.executor.engine.service.message.impl.AbstractBusinessProcess;
import com.lorrevo.allinbfp.executor.engine.thread.pool.ThreadPool;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class NettySocketServerChannelHandlerTest {

    /** 4-byte length prefix; the handler hands over a buffer positioned at its end. */
    static class LengthPrefixed implements IDataConvert {
        public byte[] read(ByteBuffer data) {
            // Flipping a duplicate leaves the handler's position and limit alone, and getInt(0)
            // reads the prefix without moving. For the 10-byte frame of second, a 6-byte first
            // piece gives 6 - 4 = 2 < 6, so null means wait for more.
            ByteBuffer b = data.duplicate().flip();
            if (b.remaining() < 4 || b.remaining() - 4 < b.getInt(0)) {
                return null;
            }
            byte[] out = new byte[b.getInt()];
            b.get(out);
            return out;
        }

        public ByteBuffer write(byte[] data) {
            // Returned unflipped; callers here only take array().
            return ByteBuffer.allocate(4 + data.length).putInt(data.length).put(data);
        }
    }

    static class Text implements IMessagePacker {
        public Serializable unpack(Object data) {
            return new String((byte[]) data, StandardCharsets.UTF_8);
        }

        public Object pack(Serializable msg) {
            return ((String) msg).getBytes(StandardCharsets.UTF_8);
        }
    }

    static class Upper extends AbstractBusinessProcess {
        /**
         * Volatile because in async mode a pool thread writes it and the test thread reads it.
         */
        volatile Thread ranOn;

        public Serializable process(Serializable in) throws Exception {
            ranOn = Thread.currentThread();
            // boom is the only failing input, used by the async failure test.
            if ("boom".equals(in)) {
                throw new IllegalStateException("boom failed");
            }
            return ((String) in).toUpperCase();
        }
    }

    private final Upper upper = new Upper();

    private EmbeddedChannel channel(boolean async) {
        NettySocketServerChannelHandler handler = new NettySocketServerChannelHandler();
        handler.setDataConvert(new LengthPrefixed());
        handler.setMessagePacker(new Text());
        handler.setBusinessProcess(upper);
        if (async) {
            handler.setThreadPool(new ThreadPool(1));
            handler.setAsync(true);
        }
        return new EmbeddedChannel(handler);
    }

    /** Sends the frame of {@code text} in two reads, each followed by a read-complete. */
    private static void sendSplit(EmbeddedChannel ch, String text) {
        // For hello socket the frame is 16 bytes, so the first piece holds the 4-byte prefix plus
        // 2 text bytes.
        byte[] frame = new LengthPrefixed().write(text.getBytes(StandardCharsets.UTF_8)).array();
        ch.writeInbound(Unpooled.wrappedBuffer(frame, 0, 6));
        assertNull(ch.readOutbound(), "answered before the frame was whole");
        ch.writeInbound(Unpooled.wrappedBuffer(frame, 6, frame.length - 6));
    }

    private static String answer(EmbeddedChannel ch) {
        ByteBuf out = ch.readOutbound();
        assertNotNull(out, "no answer");
        // readableBytes is evaluated before readInt moves the reader, so it counts the whole frame
        // and the prefix must equal that minus 4.
        assertEquals(out.readableBytes() - 4, out.readInt(), "length prefix");
        String text = out.toString(StandardCharsets.UTF_8);
        // The test owns the outbound buffer once read, so it releases it.
        out.release();
        assertNull(ch.readOutbound(), "answered more than once");
        return text;
    }

    @Test
    void splitFrameIsAnsweredOnceWholeAndProcessed() {
        EmbeddedChannel ch = channel(false);
        sendSplit(ch, "hello socket");
        assertEquals("HELLO SOCKET", answer(ch));
        // Without async the process runs on the calling thread.
        assertSame(Thread.currentThread(), upper.ranOn);
        // A second frame on the same channel must be answered on its own as well.
        sendSplit(ch, "second");
        assertEquals("SECOND", answer(ch));
    }

    @Test
    void asyncRunsTheProcessOnTheThreadPool() {
        EmbeddedChannel ch = channel(true);
        sendSplit(ch, "pooled");
        // Nothing waits before the read, so the pooled answer must already be written when
        // sendSplit returns.
        assertEquals("POOLED", answer(ch));
        assertNotSame(Thread.currentThread(), upper.ranOn);
        assertTrue(ch.isOpen());
    }

    @Test
    void asyncProcessFailureClosesTheChannelWithoutAnswer() {
        EmbeddedChannel ch = channel(true);
        sendSplit(ch, "boom");
        // A failed pooled process closes the channel and writes nothing.
        assertFalse(ch.isOpen());
        assertNull(ch.readOutbound());
        // Rethrows any exception that reached the end of the pipeline, so the failure must not
        // surface there.
        ch.checkException();
    }
}
