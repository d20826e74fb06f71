/*
 * Connects DeviceFragment to its inflated layout in Butter Knife style. The constructor looks up
 * three views by ID and writes them into the fragment's fields, then wires two layout areas to the
 * fragment's onClick through debounced listeners. Both clickable views are kept in fields so that
 * unbind can remove their listeners later. The layout must already exist when this is constructed,
 * and unbind may run only once; after it the fragment's view fields are null.
 */
package com.quarevex.devicemanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jiuyun.iot.R;

public class DeviceFragment_ViewBinding implements Unbinder {
  private DeviceFragment target;

  private View viewLayoutUnit;

  private View viewLayoutDevice;

  @UiThread
  public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
    this.target = target;

    View view;
    // This is a required lookup: a missing ID, or a view of another type, raises an exception that
    // names the field, so layout mismatches show up at bind time.
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.fragment_devicelist_textview_unit, "field 'tvUnit'", TextView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.fragment_devicelist_textview_device, "field 'tvDevice'", TextView.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.fragment_devicelist_recyclerview, "field 'rvDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_devicelist_layout_unit, "method 'onClick'");
    viewLayoutUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_devicelist_layout_device, "method 'onClick'");
    viewLayoutDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceFragment target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnit = null;
    target.tvDevice = null;
    target.rvDetail = null;

    viewLayoutUnit.setOnClickListener(null);
    viewLayoutUnit = null;
    viewLayoutDevice.setOnClickListener(null);
    viewLayoutDevice = null;
  }
}
