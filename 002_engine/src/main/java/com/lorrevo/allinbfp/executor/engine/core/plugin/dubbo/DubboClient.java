/*
 * Builds generic Dubbo service proxies and caches one ReferenceConfig per combination of
 * interface, group, version and timeout, in a map shared through the single instance. Both public
 * overloads funnel into the private builder. The overload without a timeout passes null, so its
 * cache key ends in :null and differs from the key for any explicit timeout.
 */
package com.lorrevo.allinbfp.executor.engine.core.plugin.dubbo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.dubbo.config.ReferenceConfig;
import org.apache.dubbo.rpc.service.GenericService;

/**
 * Dubbo 泛化调用客户端；应用名与注册中心取 Dubbo 自身配置（dubbo.properties / -Ddubbo.registry.address=）
 */
public class DubboClient {

    private static final DubboClient dubboClient = new DubboClient();

    /**
     * Entries are never removed, so every distinct combination keeps its reference for the life of
     * the process.
     */
    private final Map<String, ReferenceConfig<GenericService>> references = new ConcurrentHashMap<>();

    public static DubboClient getDubboClient() {
        return dubboClient;
    }

    public GenericService buildGenericService(String iface, String group, String version) {
        return buildGenericService(iface, null, group, version);
    }

    public GenericService buildGenericService(String iface, int timeout, String group, String version) {
        return buildGenericService(iface, Integer.valueOf(timeout), group, version);
    }

    private GenericService buildGenericService(String iface, Integer timeout, String group, String version) {
        ReferenceConfig<GenericService> reference = references.computeIfAbsent(iface + ":" + group + ":" + version + ":" + timeout, key -> {
            ReferenceConfig<GenericService> ref = new ReferenceConfig<>();
            ref.setInterface(iface);
            ref.setGeneric("true");
            ref.setGroup(group);
            ref.setVersion(version);
            ref.setTimeout(timeout);
            return ref;
        });
        return reference.get();
    }
}
