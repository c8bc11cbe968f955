package com.didi.drn.business.delegate;

/**
 * DRN 页面的加载结果
 */
public class PageLoadResult extends LoadResult {
    private String url;

    public String getUrl() {
        return url;
    }

    public PageLoadResult setUrl(String url) {
        this.url = url;
        return this;
    }
}
