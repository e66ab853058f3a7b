/*
 * Keeps a registry of ILogger instances by category name. getLogger returns the registered logger
 * or, if there is none, a new slf4j-backed adapter that is built fresh on every such call and
 * never stored.
 */
package com.lorrevo.allinbfp.executor.engine.core.tinycore.log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按类别注册的日志
 */
public class TLogger {

    private static final Map<String, ILogger> categoryLoggers = new ConcurrentHashMap<>();

    public static void registerCategoryLogger(String name, ILogger logger) {
        // Registering an existing name replaces the earlier logger; ConcurrentHashMap rejects a
        // null name or logger with NullPointerException.
        categoryLoggers.put(name, logger);
    }

    /**
     * 已注册的日志，否则经 slf4j 输出
     */
    public static ILogger getLogger(String name) {
        ILogger logger = categoryLoggers.get(name);
        return logger != null ? logger : new Slf4jLogger(name);
    }

    private static class Slf4jLogger implements ILogger {
        private org.slf4j.Logger logger;

        Slf4jLogger(String name) {
            setName(name);
        }

        public void setName(String name) {
            // setName rebinds the adapter to the slf4j logger for the new name.
            logger = org.slf4j.LoggerFactory.getLogger(name);
        }

        public void debug(String msg) {
            logger.debug(msg);
        }

        public void info(String msg) {
            logger.info(msg);
        }

        public void error(String msg) {
            logger.error(msg);
        }
    }
}
