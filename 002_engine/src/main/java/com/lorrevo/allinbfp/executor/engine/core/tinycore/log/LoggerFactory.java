/*
 * Creates file-backed ILogger instances; each TxtFileLogger reopens its file on every write and
 * appends one timestamped line.
 */
package com.lorrevo.allinbfp.executor.engine.core.tinycore.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志工厂
 */
public class LoggerFactory {

    /**
     * 文本文件日志：每行带时间戳追加写入，目录不存在时创建
     */
    public static ILogger makeTxtFileLogger(String fileName, boolean append) {
        File file = new File(fileName);
        if (file.getParentFile() != null) {
            // The mkdirs result is not checked; if the directory cannot be created, the problem
            // shows up later as a logged IOException on write.
            file.getParentFile().mkdirs();
        }
        return new TxtFileLogger(file, append);
    }

    private static class TxtFileLogger implements ILogger {
        private final File file;
        private boolean append;
        private String name = "";

        TxtFileLogger(File file, boolean append) {
            this.file = file;
            this.append = append;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void debug(String msg) {
            write("DEBUG", msg);
        }

        public void info(String msg) {
            write("INFO", msg);
        }

        public void error(String msg) {
            write("ERROR", msg);
        }

        /**
         * Synchronized on each logger object only, so two loggers writing to the same file do not
         * lock each other.
         */
        private synchronized void write(String level, String msg) {
            try (PrintWriter out = new PrintWriter(new FileWriter(file, append))) {
                // The caller's append flag applies only to the first write. With false, the file
                // is truncated at that first write, not when the logger is created, and later
                // lines accumulate.
                append = true;
                out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " " + level + " [" + name + "] " + msg);
            } catch (IOException e) {
                org.slf4j.LoggerFactory.getLogger(LoggerFactory.class).error(e.getMessage());
            }
        }
    }
}
