/*
 * Wires the four home menu entries to HomeFragment.onMenuClick in Butter Knife style; only click
 * listeners are set, and no view fields are injected. Each entry view is kept in a field so unbind
 * can remove its listener. unbind may run only once, and after it the fragment is released.
 */
package com.quarevex.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jiuyun.iot.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View viewMenuScan;

  private View viewMenuCompanyManager;

  private View viewMenuDeviceManager;

  private View viewMenuDeviceStatus;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A missing menu ID raises an exception that names onMenuClick at bind time, rather than
    // leaving a null view for later.
    view = Utils.findRequiredView(source, R.id.fragment_homemain_layout_menu_scan, "method 'onMenuClick'");
    viewMenuScan = view;
    // The listener is debounced, so a rapid double tap starts the target activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_homemain_layout_menu_companymanager, "method 'onMenuClick'");
    viewMenuCompanyManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_homemain_layout_menu_devicemanager, "method 'onMenuClick'");
    viewMenuDeviceManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_homemain_layout_menu_devicestatus, "method 'onMenuClick'");
    viewMenuDeviceStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment.
    viewMenuScan.setOnClickListener(null);
    viewMenuScan = null;
    viewMenuCompanyManager.setOnClickListener(null);
    viewMenuCompanyManager = null;
    viewMenuDeviceManager.setOnClickListener(null);
    viewMenuDeviceManager = null;
    viewMenuDeviceStatus.setOnClickListener(null);
    viewMenuDeviceStatus = null;
  }
}
