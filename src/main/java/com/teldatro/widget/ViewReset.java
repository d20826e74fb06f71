/*
 * Scales fixed layout sizes so that a layout drawn for a given width in dp fills the screen width.
 * setParams stores a ratio, and setViewsSize then applies it down a view tree. The ratio is static
 * and shared by every instance, and it stays 1 until setParams runs.
 */
package com.teldatro.widget;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/**
 * 按设计稿宽度(dp)缩放界面
 */
public class ViewReset {
    private static final int DesignWidth = 360;
    private static float scale = 1f;

    /**
     * @param designWidth 设计稿宽度(dp), 0 为默认 360
     */
    public void setParams(Activity activity, int designWidth) {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // On a 1080 px wide screen at density 3, a designWidth of 0 uses 360 dp = 1080 px and
        // gives scale 1.0. A designWidth of 320 gives 1080 / 960 = 1.125.
        scale = width / (float) dp2px(designWidth > 0 ? designWidth : DesignWidth);
    }

    /** 按比例缩放视图树中固定的宽高 */
    public void setViewsSize(View view) {
        if (view == null) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // Only positive sizes are scaled, so MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 keep
            // their meaning. Running this twice on the same tree scales it twice.
            if (params.width > 0) params.width = Math.round(params.width * scale);
            if (params.height > 0) params.height = Math.round(params.height * scale);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setViewsSize(group.getChildAt(i));
            }
        }
    }

    public int dp2px(int dp) {
        // Uses the system display density, not the activity's, and rounds to the nearest pixel.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
