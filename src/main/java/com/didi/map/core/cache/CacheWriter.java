package com.didi.map.core.cache;

/**
 * 写入接口
 */
public interface CacheWriter {
    /**
     * 写入响应缓存
     *
     * @param key        短时缓存的键
     * @param value      短时缓存数据的字节数组
     * @param expireTime 存储下时长
     */
    void write(String key, byte[] value, int expireTime);

    /**
     * 将指定 key 删除
     *
     * @param key 短时缓存的键
     */
    void remove(String key);

    /**
     * 标记指定的 key 过期
     *
     * @param key 短时缓存的 key
     */
    void evict(String key);
}
