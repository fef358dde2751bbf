package com.ixvetor.rookie.app.remote;

/**
 * Desc: 应用版本信息查询结果监听器
 */
public interface VersionListener {
    /**
     * 新版本
     * @param version 新版本版本号
     * @param url 更新地址
     */
    void onNewVersion(String version, String url);
}
