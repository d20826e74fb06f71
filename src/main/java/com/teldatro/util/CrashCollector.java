/*
 * Catches uncaught exceptions on any thread once init registers the singleton as the default
 * handler. On a crash it appends a date and version header plus the stack trace chain to the
 * private log file through LogsFile, logs the same text, and calls
 * ActivityManager.exitApplication. When isReleaseKey is set, it then passes the exception to the
 * previous handler and exits.
 */
package com.teldatro.util;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.Thread.UncaughtExceptionHandler;

/**
 * @description 崩溃收集类
 */
public class CrashCollector implements UncaughtExceptionHandler {
    private final String TAG = getClass().getSimpleName();
    private Context context;
    private UncaughtExceptionHandler defaultHandler;
    private static CrashCollector crashCollector;
    private boolean isReleaseKey;

    public static CrashCollector getInstance() {
        if (crashCollector == null)
            crashCollector = new CrashCollector();
        return crashCollector;
    }

    private CrashCollector() {

    }

    /**
     * Saves the previous default handler before replacing it, so uncaughtException can chain to
     * it; the context kept here is the one used to build and write the crash log.
     */
    public void init(Context context, boolean isReleaseKey) {
        this.context = context;
        this.isReleaseKey = isReleaseKey;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        handleException(e);
        ActivityManager.exitApplication();
        // The prior handler, followed by System.exit(0), is only called when one existed and
        // isReleaseKey is true; otherwise the method returns after exitApplication.
        if(defaultHandler!=null&&isReleaseKey){
            defaultHandler.uncaughtException(t,e);
            System.exit(0);
        }
    }

    private void handleException(Throwable e) {
        saveCrashInfoToFile(e);
    }

    private void saveCrashInfoToFile(Throwable e) {
        if (e == null)
            return;
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        e.printStackTrace(printWriter);
        // Walks the cause chain, appending each cause's own trace in turn until getCause returns
        // null.
        Throwable cause = e.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        try {
            UtilsBase utils = new UtilsBase();
            String msg = utils.getSimpleInfo(context) + writer.toString();
            printWriter.close();
            writer.close();
            new LogsFile(context).writeLogs(msg);
            LogSwitch.e(TAG, msg);
        } catch (Exception ex) {
            LogSwitch.e(TAG, ex);
        }
    }
}
