/*
 * Creates a feedback folder under the app cache directory once init gets a Context, and hands that
 * folder to callers; until init succeeds the getter returns null.
 */
package com.didichuxing.afanty.feedback.common;

import android.content.Context;

import java.io.File;

/**
 * 反馈插件在SDK cache目录下新建feedback文件夹
 */
public class FeedbackCacheDir {

    private static File feedbackDir;

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        File cacheDir = context.getCacheDir();
        feedbackDir = new File(cacheDir, "feedback");
        //确保该文件夹存在
        ensureDirExists(feedbackDir);
    }


    /**
     * 获取反馈插件缓存目录
     */
    public static File getFeedbackDir() {
        return feedbackDir;
    }

    /**
     * The result of mkdirs is ignored, so callers get no signal if the folder could not be
     * created.
     */
    public static void ensureDirExists(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
