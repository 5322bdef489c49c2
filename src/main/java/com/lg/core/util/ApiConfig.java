/*
 * Holds API settings as static constants read directly by other code.
 */
package com.lg.core.util;

/**
 * API配置表类
 * 用于管理API相关的配置信息
 */
public class ApiConfig {
    
    /**
     * API基础地址
     */
    public static final String baseUrl = "https://app-api.example";
    
    /**
     * 是否启用日志
     */
    public static final boolean enableLogging = false;

    private ApiConfig() {
        // 私有构造方法，防止实例化
    }
}
