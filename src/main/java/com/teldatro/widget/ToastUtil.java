/*
 * Shows one short toast at a time: each show cancels the previous toast before creating a new one
 * from the application context.
 */
package com.teldatro.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * 全局单例Toast,显示新内容前先取消上一个
 */

public class ToastUtil {

    private static Toast toast;

    public static void show(Context context, Object obj) {
        if (context == null) return;
        close();
        // A null obj still cancels the current toast but shows nothing.
        if (obj != null) {
            toast = Toast.makeText(context.getApplicationContext(), obj.toString(), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public static void close() {
        if (toast != null) toast.cancel();
    }

}
