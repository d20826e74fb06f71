/*
 * Connects a DeviceManagerActivity to its layout. The constructor finds the save text, the
 * FixedPager and the back image by id, and stores the first two in the activity's fields. It
 * routes clicks to onClick and page selections to selectedPage. Each wired view is kept in a field
 * so that unbind can detach its listener, and a second unbind call throws.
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

public class DeviceManagerActivity_ViewBinding implements Unbinder {
  private DeviceManagerActivity target;

  private View view7f0903b5;

  private View view7f090365;

  /**
   * Kept so that unbind can remove this exact listener; removeOnPageChangeListener matches by
   * instance, so a new listener object would not detach it.
   */
  private ViewPager.OnPageChangeListener view7f090365OnPageChangeListener;

  private View view7f0902b7;

  @UiThread
  public DeviceManagerActivity_ViewBinding(DeviceManagerActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceManagerActivity_ViewBinding(final DeviceManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout; the description text only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.activity_devicemanager_textview_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.activity_devicemanager_textview_save, "field 'tvSave'", TextView.class);
    view7f0903b5 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_devicemanager_fixedpager, "field 'fixedPager' and method 'selectedPage'");
    target.fixedPager = Utils.castView(view, R.id.activity_devicemanager_fixedpager, "field 'fixedPager'", FixedPager.class);
    view7f090365 = view;
    // Only onPageSelected forwards to the activity; scroll progress and scroll state changes are
    // ignored.
    view7f090365OnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.selectedPage(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(view7f090365OnPageChangeListener);
    view = Utils.findRequiredView(source, R.id.activity_devicemanager_imageview_back, "method 'onClick'");
    view7f0902b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.fixedPager = null;

    view7f0903b5.setOnClickListener(null);
    view7f0903b5 = null;
    ((ViewPager) view7f090365).removeOnPageChangeListener(view7f090365OnPageChangeListener);
    view7f090365OnPageChangeListener = null;
    view7f090365 = null;
    view7f0902b7.setOnClickListener(null);
    view7f0902b7 = null;
  }
}
