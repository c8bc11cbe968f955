package com.didi.map.core.cache;

/**
 * 读取接口
 */
public interface CacheReader {
    /**
     * 读取响应缓存
     *
     * @param key  短时缓存的键
     * @param data 附带的数据
     * @return 响应数据的字节数组
     */
    byte[] read(String key, byte[] data);

    /**
     * 读取编码后的响应缓存
     *
     * 获取响应内容的密文
     *
     * @param key 短时缓存的键
     * @return 响应数据的字节数组
     */
    byte[] readRaw(String key);
}
