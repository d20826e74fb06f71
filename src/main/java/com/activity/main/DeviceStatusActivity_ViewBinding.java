/*
 * Connects a DeviceStatusActivity to its layout. The two filter labels and the recycler view are
 * stored in the activity's fields. The back button and both filter rows send clicks to the
 * activity's single onClick, which tells them apart by view id. The three clickable views are kept
 * so that unbind can detach their listeners; unbind clears everything and throws if it is called a
 * second time.
 */
package com.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jiuyun.iot.R;

public class DeviceStatusActivity_ViewBinding implements Unbinder {
  private DeviceStatusActivity target;

  private View view7f09036b;

  private View view7f0904d7;

  private View view7f0904d8;

  @UiThread
  public DeviceStatusActivity_ViewBinding(DeviceStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceStatusActivity_ViewBinding(final DeviceStatusActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the found view is not of the given
    // class.
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.activity_devicestatus_textview_unit, "field 'tvUnit'", TextView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.activity_devicestatus_textview_device, "field 'tvDevice'", TextView.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.activity_devicestatus_recyclerview, "field 'rvDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_devicestatus_imageview_back, "method 'onClick'");
    view7f09036b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_devicestatus_layout_unit, "method 'onClick'");
    // view7f0904d8 holds the unit row and view7f0904d7 the device-type row; unbind clears both.
    view7f0904d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_devicestatus_layout_device, "method 'onClick'");
    view7f0904d7 = view;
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
    DeviceStatusActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnit = null;
    target.tvDevice = null;
    target.rvDetail = null;

    view7f09036b.setOnClickListener(null);
    view7f09036b = null;
    view7f0904d8.setOnClickListener(null);
    view7f0904d8 = null;
    view7f0904d7.setOnClickListener(null);
    view7f0904d7 = null;
  }
}
