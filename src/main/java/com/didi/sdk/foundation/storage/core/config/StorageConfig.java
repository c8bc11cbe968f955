package com.didi.sdk.foundation.storage.core.config;

import com.didi.sdk.business.api.AppInfoService;

/**
 * 存储组件配置：debug 包打印系统日志。
 */
public final class StorageConfig {
    private static final StorageConfig INSTANCE = new StorageConfig();

    private StorageConfig() {
    }

    public static StorageConfig getInstance() {
        return INSTANCE;
    }

    public boolean isDebugEnabled() {
        return AppInfoService.getInstance().isDebug();
    }
}
