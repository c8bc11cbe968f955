/*
 * Downloads a zipped traffic light resource bundle, unpacks it under the app's files directory and
 * records in SharedPreferences which bundle keys are ready and where their files are. There are
 * two lazily created instances: a default one and a V2 one that uses another preferences file and
 * other unzip and resource directories. init must run first, because every download and cache
 * check needs its context and preferences. downloadRes runs ensureRes on a background executor,
 * and getResPath later reports the directory to load from.
 */
package com.didi.hawiinav.light.trafficlightres;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.log.TaskExecutor;
import com.didi.hawaii.net.NetUtil;
import com.didi.hawaii.utils.ZipUtil;
import com.didi.hawaii.utils.BytesFileWriter;
import com.didi.hawaii.utils.FileUtil;

import java.io.File;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class TrafficLightResManager {

    private static final String TAG = "TrafficLightResManager";

    private static final String NEW_RES_DIR = "/hwcf/trafficlight_new_res/";
    private static final String UNZIP2_DIR = "/hwcf/trafficlight_unzip2/";

    private static final String PREFS_NAME_V2 = "didi-map-trafficlightV2";
    private String prefsName = "didi-map-trafficlight";

    private static final String RES_PATH_KEY = "res_path";

    private static final String TRAFFIC_ZIP_DIR = "/hwcf/trafficlight_zip/";

    private static final String ZIP_SUFFIX = ".zip";

    private static TrafficLightResManager instance;
    private static TrafficLightResManager instanceV2;

    private String unzipDir = "/hwcf/trafficlight_unzip/";
    private String resDir = "/hwcf/trafficlight_res/";
    private String zipDir = "/hwcf/trafficlight_zip/";

    private SharedPreferences prefs;

    private boolean v2 = false;
    private TrafficLightResValue resValue;

    /**
     * Holds the ids being fetched, so a repeated downloadRes call for the same id logs and returns
     * instead of downloading again.
     */
    final private ConcurrentSet<Long> downloading = new ConcurrentSet<>();

    private final String resType = "res";
    private Context context;
    /**
     * downloadRes sets this value and the background task reads it when it runs, so the task uses
     * the URL stored last.
     */
    private String url;

    private TrafficLightResManager(boolean v2) {
        this.v2 = v2;
        if (v2) {
            prefsName = PREFS_NAME_V2;
            unzipDir = UNZIP2_DIR;
            resDir = NEW_RES_DIR;
            zipDir = TRAFFIC_ZIP_DIR;
        }
    }

    public void init(Context context,
                     TrafficLightResValue resValue) {
        this.context = context;
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        this.resValue = resValue;
    }

    public static TrafficLightResManager getInstance() {
        if (instance == null) {
            instance = new TrafficLightResManager(false);
        }
        return instance;
    }

    public static TrafficLightResManager getInstanceV2() {
        if (instanceV2 == null) {
            instanceV2 = new TrafficLightResManager(true);
        }
        return instanceV2;
    }

    /**
     * Returns true only after a successful download of this id has been marked. For id 42 it reads
     * the boolean key "42_res", and it returns false before init.
     */
    public boolean isCached(final long id) {
        return isMarkedCached(buildKey(id, resType));
    }

    public void downloadRes(final long id, String url) {
        this.url = url;
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (downloading.contains(id)) {
                    HWLog.log(TAG, "id=" + id + " is downloading");
                    return;
                }
                downloading.add(id);
                boolean hasDownloaded = ensureRes(id);
                // Removing the id after ensureRes, whatever the result, lets a later call retry a
                // failed download.
                downloading.remove(id);
                HWLog.log(TAG, "id=" + id + "_" + resType + " has downloaded in TrafficLightManager:" + hasDownloaded);
            }
        });
    }

    private boolean ensureRes(long id) {
        return downloadAndUnzip(buildKey(id, resType));
    }

    /**
     * A key that is already marked returns true at once. Otherwise the method fetches the URL,
     * writes <key>.zip, extracts it into a per-key folder, replaces the resource directory with
     * the extracted files and marks the key. A null response, a failed mkdirs or any exception
     * returns false and leaves the key unmarked.
     */
    private boolean downloadAndUnzip(String id) {
        if (context == null) {
            HWLog.log(TAG, "traffic res context empty");
            return false;
        }
        if (isMarkedCached(id)) {
            HWLog.log(TAG, id + " has cached return");
            return true;
        }
        String url = this.url;
        String zipDir = context.getFilesDir().getAbsolutePath() + this.zipDir;
        String unzipDir = getUnzipPath(id);
        File zipDirFile = new File(zipDir);
        try {
            NetUtil.NetResponse response = NetUtil.doGet(url);
            if (response == null) {
                return false;
            }
            byte[] bytes = response.bytResponse;
            if (bytes == null) {
                return false;
            }
            // 先清空目录
            FileUtil.delete(zipDirFile);
            // Only this key's extraction folder is cleared, while the whole zip directory is
            // removed.
            FileUtil.delete(new File(unzipDir));
            if (!zipDirFile.exists() && !zipDirFile.mkdirs()) {
                return false;
            }
            String zipPath = zipDir + id + ZIP_SUFFIX;
            boolean result = false;
            File zipDirPath = new File(zipDir);
            if (!zipDirPath.exists() && !zipDirPath.mkdir()) {
                return false;
            }
            int ret = BytesFileWriter.write(bytes, zipPath, false);
            HWLog.log(TAG, "download " + zipPath + ", length=" + ret);
            // A return value of zero leaves result false, so nothing is unzipped or marked.
            if (ret != 0) {
                result = ZipUtil.unzip(zipPath, unzipDir);
                if (result) {
                    String resPath = getNativeResPath();
                    File resPathFile = new File(resPath);
                    // The resource directory path does not include the id, so deleting it removes
                    // any previously installed bundle before the copy.
                    FileUtil.delete(resPathFile);
                    if (!resPathFile.exists() && !resPathFile.mkdirs()) {
                        return false;
                    }
                    File unzipFile = new File(unzipDir);
                    HWLog.log(TAG, "copy file to res native path:" + resPath);
                    FileUtil.copyFiles(unzipDir, resPath, resPath);
                    FileUtil.delete(unzipFile);
                    FileUtil.delete(zipDirPath);
                    // Marking comes last, so a key counts as cached only once its files are in
                    // place. All keys share the one stored path, which each success overwrites.
                    markCached(id, resPath);
                    HWLog.log(TAG, "unzip res suc");
                }
            }
            return result;
        } catch (Exception e) {
            HWLog.log(TAG, "download error = " + e);
        }
        return false;
    }

    private boolean isMarkedCached(String id) {
        if (prefs == null) {
            return false;
        }
        return prefs.getBoolean(id, false);
    }

    private void markCached(String id, String resPath) {
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(id, true);
        editor.putString(RES_PATH_KEY, resPath);
        editor.apply();
    }

    /**
     * Returns the resource directory if the configured version's key is marked. Otherwise, or when
     * there is no resValue, it returns the last stored path, or an empty string before any
     * success.
     */
    public String getResPath() {
        if (resValue == null) {
            return prefs != null ? prefs.getString(RES_PATH_KEY, "") : "";
        }

        if (isMarkedCached(buildKey(resValue.version, resType))) {
            return getNativeResPath();
        } else {
            return prefs != null ? prefs.getString(RES_PATH_KEY, "") : "";
        }
    }

    /**
     * For key "42_res" on the default instance this gives <files
     * dir>/hwcf/trafficlight_unzip/42_res/.
     */
    private String getUnzipPath(String id) {
        if (context == null) {
            return "";
        }
        return context.getFilesDir().getAbsolutePath() + this.unzipDir + id + File.separator;
    }

    private String getNativeResPath() {
        if (context == null) {
            return "";
        }
        return context.getFilesDir().getAbsolutePath() + this.resDir;
    }

    private String buildKey(long id, String type) {
        return id + "_" + type;
    }

    /**
     * A set view over ConcurrentHashMap keys; add returns true only when the element was absent.
     */
    private static class ConcurrentSet<T> extends AbstractSet<T> {

        private final ConcurrentMap<T, Boolean> map = new ConcurrentHashMap<>();

        @Override
        public boolean add(T o) {
            return map.put(o, Boolean.TRUE) == null;
        }

        @Override
        public boolean remove(Object o) {
            return map.remove(o) != null;
        }

        @Override
        public Iterator<T> iterator() {
            return map.keySet().iterator();
        }

        @Override
        public int size() {
            return map.size();
        }

    }

}
