/*
 * Connects UserFragment to its layout: the constructor assigns the device-count TextView and the
 * device RecyclerView to the fragment's fields and sends debounced taps on the add-device view to
 * onClick; unbind clears those fields and the listener.
 */
package com.quarevex.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jiuyun.iot.R;

public class UserFragment_ViewBinding implements Unbinder {
  private UserFragment target;

  private View viewAddDevice;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    target.tvMyDevice = Utils.findRequiredViewAsType(source, R.id.fragment_homeuser_textview_mydevice, "field 'tvMyDevice'", TextView.class);
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.fragment_homeuser_recyclerview_device, "field 'rvDevice'", RecyclerView.class);
    // Only the add-device view is kept here, because unbind needs it to detach the listener; the
    // two views assigned to fields are reached through target.
    viewAddDevice = Utils.findRequiredView(source, R.id.fragment_homeuser_textview_adddev, "method 'onClick'");
    viewAddDevice.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    // Unbinding twice throws; target is nulled before anything else so that state is recorded.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyDevice = null;
    target.rvDevice = null;

    viewAddDevice.setOnClickListener(null);
    viewAddDevice = null;
  }
}
