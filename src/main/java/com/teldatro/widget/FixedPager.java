/*
 * A ViewPager that ignores finger swipes until setSlide(true) is called; pages can still be
 * changed in code.
 */
package com.teldatro.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 默认不能滑动切换的ViewPager
 */
public class FixedPager extends ViewPager {
    /**
     * Starts as false, so swiping is off from creation.
     */
    private boolean slide;

    public FixedPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the touch to the children. && short-circuits, so the ViewPager is
        // not asked at all while slide is false.
        return slide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slide && super.onTouchEvent(ev);
    }
}
