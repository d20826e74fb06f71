/*
 * Reads, appends to and deletes a single UTF-8 text log kept in the app's private files directory,
 * and builds socket cache directories on external storage. The crash handler appends reports
 * through writeLogs, and readLogs and deleteLogs work on the same file named by fileName.
 */
package com.teldatro.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * @description 日志文件读写操作类
 */
public class LogsFile {
    private final String fileName = "logs.txt";
    private final Context context;
    private final String TAG = getClass().getSimpleName();

    public LogsFile(Context context) {
        this.context = context;
    }

    /**
     * Returns the path of a socket folder under the package's directory on external storage,
     * creating it if needed, or null when storage is not mounted or mkdirs fails. The path comes
     * from File.toString, so it carries no trailing slash.
     */
    public String createScoketCache() {
        String SOCKET_CACHE_STR = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String basePath = Environment.getExternalStorageDirectory().toString()
                    + "/" + context.getPackageName();
            SOCKET_CACHE_STR = basePath + "/socket/";
            File socketCache = new File(SOCKET_CACHE_STR);
            if (!socketCache.exists()) {
                if (socketCache.mkdirs()) {
                    SOCKET_CACHE_STR = socketCache.toString();
                } else {
                    SOCKET_CACHE_STR = null;
                }
            } else {
                SOCKET_CACHE_STR = socketCache.toString();
            }
        }
        return SOCKET_CACHE_STR;
    }

    /**
     * 创建并返回socket缓存子目录
     *
     * @param type 需要创建的子文件夹名
     * @return 返回子文件夹
     */
    public String createScoketCacheByFolder(String type) {
        String SOCKET_CACHE_STR_FOLDER;
        SOCKET_CACHE_STR_FOLDER = createScoketCache();
        if (SOCKET_CACHE_STR_FOLDER != null) {
            // For type img the path becomes <base>/socket/img/; when mkdirs fails, this string is
            // still returned with its trailing slash, rather than null.
            SOCKET_CACHE_STR_FOLDER += "/" + type + "/";
            File socketCacheFolder = new File(SOCKET_CACHE_STR_FOLDER);
            if (!socketCacheFolder.exists()) {
                if (socketCacheFolder.mkdirs()) {
                    SOCKET_CACHE_STR_FOLDER = socketCacheFolder.toString();
                }
            } else {
                SOCKET_CACHE_STR_FOLDER = socketCacheFolder.toString();
            }
        }

        return SOCKET_CACHE_STR_FOLDER;
    }

    public void writeLogs(String content) throws IOException {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) {
            if (!file.createNewFile()) {
                LogSwitch.e(TAG, "create log file fail!");
                return;
            }
        }
        // The file is opened in append mode, so each call adds to the end; write errors propagate
        // as IOException to the caller.
        try (FileOutputStream fos = new FileOutputStream(file, true)) {
            fos.write(content.getBytes("UTF-8"));
        }
    }

    public String readLogs() {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists())
            return null;
        StringBuilder builder = new StringBuilder();
        try (FileInputStream fis = new FileInputStream(file);
             InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
             BufferedReader br = new BufferedReader(isr)) {
            String temp;
            // Each line is re-terminated with \n, so the result ends with a newline whatever line
            // endings the file used.
            while ((temp = br.readLine()) != null) {
                builder.append(temp);
                builder.append("\n");
            }
        } catch (Exception e) {
            // A read error is only logged; any lines read before it are still returned.
            LogSwitch.e(TAG, "getLogs", e);
        }

        String s = builder.toString();

        // An empty file yields null, the same as a missing one.
        return s.length() == 0 ? null : s;
    }

    public void deleteLogs() {
        File file = new File(context.getFilesDir(), fileName);
        // A missing file is also logged as a failed delete.
        if (!file.exists() || !file.delete()) {
            LogSwitch.e(TAG, "delete log file fail!");
        }
    }
}
