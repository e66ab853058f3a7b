/*
 * Spring configuration for the executor module: it component-scans the module's package tree,
 * registers a MyBatis mapper scanner for its persistence mapper packages, supplies a
 * SpringContextUtils bean when the context lacks one, and serves static web files from the
 * classpath.
 */
package com.lorrevo.allinbfp.executor.autoconfigure;

import com.lorrevo.framework.beans.core.util.SpringContextUtils;

import org.mybatis.spring.mapper.MapperScannerConfigurer;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
@ComponentScan({"com.lorrevo.allinbfp.executor"})
public class AllintpaasBpmEngineAutoConfiguration{

    /**
     * allintpaas-bpm-engine 动态扫面mapper注解
     */
    @Bean
    public MapperScannerConfigurer allintpaasBpmEngineMapperScannerConfigurer() {
        MapperScannerConfigurer scannerConfigurer = new MapperScannerConfigurer();
        // The "**" matches any depth of subpackages, so
        // com.lorrevo.allinbfp.executor.task.infra.persistence.mapper is scanned too.
        scannerConfigurer.setBasePackage("com.lorrevo.allinbfp.executor.**.infra.persistence.mapper");
       return scannerConfigurer;
    }


    // Skipped if the context already holds a SpringContextUtils bean, so an existing instance is
    // kept.
    @Bean
    @ConditionalOnMissingBean(SpringContextUtils.class)
    public SpringContextUtils springContextUtils() {
        return new SpringContextUtils();
    }

    // Adds to Spring Boot's own MVC auto-configuration, which stays on for the whole application.
    @Configuration
    public class AllintpaasBpmEngineMvcConfig implements WebMvcConfigurer {
        /**
         * 将流程引擎的静态资源暴露到web
         */
        @Override
        public void addResourceHandlers(ResourceHandlerRegistry registry) {
            registry.addResourceHandler("/*/**").addResourceLocations("classpath:/front/");
        }
    }
}
