package com.didi.drn.download.pkg.model;

import android.content.Context;

/**
 * 在下载链的各节点间传递的请求：要处理的 bundle，当前 zip 文件所在目录与文件名（下载、解密后会变），
 * 以及 bundle 的安装根目录。
 */
public class ChainRequest {
    private Context context;
    private DownloadModel downloadModel = new DownloadModel();
    private boolean assetBundle;
    private String bundleName;
    /** 当前 zip 文件所在目录（下载目录，或 assets bundle 解密后的临时目录） */
    private String bundlePath;
    /** 当前 zip 文件名 */
    private String fileName;
    /** bundle 安装根目录：<bundlesDir>/<name>/<version>/ */
    private String bundlesDir;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public DownloadModel getDownloadModel() {
        return downloadModel;
    }

    public void setDownloadModel(DownloadModel downloadModel) {
        this.downloadModel = downloadModel;
    }

    public DownloadModel getBundle() {
        return downloadModel;
    }

    public DownloadModel getDownloadInfo() {
        return downloadModel;
    }

    public boolean isAssetBundle() {
        return assetBundle;
    }

    public void setAssetBundle(boolean assetBundle) {
        this.assetBundle = assetBundle;
    }

    public String getBundleName() {
        return bundleName;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public String getBundlePath() {
        return bundlePath;
    }

    public void setBundlePath(String bundlePath) {
        this.bundlePath = bundlePath;
    }

    public String getFilePath() {
        return bundlePath;
    }

    public String getTempDir() {
        return bundlePath;
    }

    public void setTempDir(String tempDir) {
        this.bundlePath = tempDir;
    }

    public String getAesZipDir() {
        return bundlePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** The zip's name; before a chain has named it, the last segment of the bundle's url. */
    public String getZipName() {
        if (fileName == null && downloadModel.getUrl() != null) {
            String url = downloadModel.getUrl();
            return url.substring(url.lastIndexOf('/') + 1);
        }
        return fileName;
    }

    public void setZipName(String zipName) {
        this.fileName = zipName;
    }

    public String getAesZipFileName() {
        return fileName;
    }

    public String getBundlesDir() {
        return bundlesDir;
    }

    public void setBundlesDir(String bundlesDir) {
        this.bundlesDir = bundlesDir;
    }

    public String getBundleDir() {
        return bundlesDir;
    }

    public void setBundleDir(String bundleDir) {
        this.bundlesDir = bundleDir;
    }
}
