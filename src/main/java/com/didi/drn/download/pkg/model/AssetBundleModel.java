package com.didi.drn.download.pkg.model;

/**
 * 随 apk 打包在 assets/DRNBundles/ 下的加密 bundle：url 是其文件名
 */
public class AssetBundleModel {
    private String bundleName;
    private String version;
    private String url;
    private String md5;

    public String getBundleName() {
        return bundleName;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
