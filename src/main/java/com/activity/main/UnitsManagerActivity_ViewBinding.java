/*
 * Binds the unit manager screen's views and handlers. The constructor finds each required view by
 * id, casts it into the activity's fields, and routes clicks on the back and create views to
 * onClick and pager selections to onPageSelected. The clickable views and the page listener are
 * also kept in fields here, so that unbind can detach exactly what was attached.
 */
package com.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jiuyun.iot.R;
import com.teldatro.widget.FixedPager;

public class UnitsManagerActivity_ViewBinding implements Unbinder {
    private UnitsManagerActivity target;
    private View viewCreate;
    private View viewFixedPager;
    private ViewPager.OnPageChangeListener fixedPagerOnPageChangeListener;
    private View viewBack;

    @UiThread
    public UnitsManagerActivity_ViewBinding(UnitsManagerActivity target) {
        // Binding from the activity alone searches its decor view, so every bound id must already
        // be in the content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnitsManagerActivity_ViewBinding(final UnitsManagerActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.activity_unitsmanager_textview_create, "field 'tvCreate' and method 'onClick'");
        target.tvCreate = Utils.castView(view, R.id.activity_unitsmanager_textview_create, "field 'tvCreate'", TextView.class);
        viewCreate = view;
        // The debouncing listener ignores clicks that arrive before it re-enables itself on the
        // main thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_unitsmanager_textview_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_unitsmanager_fixedpager, "field 'fixedPager' and method 'onPageSelected'");
        target.fixedPager = Utils.castView(view, R.id.activity_unitsmanager_fixedpager, "field 'fixedPager'", FixedPager.class);
        viewFixedPager = view;
        // Only page selection is forwarded, and the scroll callbacks are empty. The instance is
        // stored because removeOnPageChangeListener in unbind needs the same object.
        fixedPagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int p0, float p1, int p2) {

            }

            @Override
            public void onPageSelected(int p0) {
                target.onPageSelected(p0);
            }

            @Override
            public void onPageScrollStateChanged(int p0) {

            }
        };
        ((ViewPager) view).addOnPageChangeListener(fixedPagerOnPageChangeListener);
        view = Utils.findRequiredView(source, R.id.activity_unitsmanager_imageview_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UnitsManagerActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCreate = null;
        target.tvTitle = null;
        target.fixedPager = null;

        // Detaching the listeners stops the views from calling into the released activity.
        viewCreate.setOnClickListener(null);
        viewCreate = null;
        ((ViewPager) viewFixedPager).removeOnPageChangeListener(fixedPagerOnPageChangeListener);
        fixedPagerOnPageChangeListener = null;
        viewFixedPager = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
