/*
 * Wraps android.util.Log. Each call joins its parts with single spaces and prints them at a fixed
 * priority, unless the static level in log filters the message out. Any Throwable among the parts
 * prints as its full stack trace.
 */
package com.teldatro.util;

import android.util.Log;

/**
 * 日志开关: log 为 0 时不打印, 为 6 时全部打印
 */
public class LogSwitch {
    /**
     * Any caller can change this at run time. A message prints only when log + priority > 6. For
     * example, with log 3, DEBUG (3) gives 6 and is dropped, while INFO (4) gives 7 and prints.
     */
    public static int log = 6;

    public static void v(String tag, Object... parts) {
        print(Log.VERBOSE, tag, parts);
    }

    public static void d(String tag, Object... parts) {
        print(Log.DEBUG, tag, parts);
    }

    public static void i(String tag, Object... parts) {
        print(Log.INFO, tag, parts);
    }

    public static void e(String tag, Object... parts) {
        print(Log.ERROR, tag, parts);
    }

    private static void print(int priority, String tag, Object... parts) {
        // ERROR (6) prints from log 1 on, VERBOSE (2) only from log 5 on.
        if (log + priority <= Log.ERROR) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            // Adds a space only between parts, so a single part prints as it is and no parts
            // prints an empty line.
            if (builder.length() > 0) builder.append(' ');
            // String.valueOf makes a null part print as "null" instead of throwing.
            builder.append(part instanceof Throwable ? Log.getStackTraceString((Throwable) part) : String.valueOf(part));
        }
        Log.println(priority, tag, builder.toString());
    }
}
