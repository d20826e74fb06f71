/*
 * Connects a ScanResultActivity's back control to its onClick, casting the clicked view to
 * LinearLayout first. unbind detaches that listener and throws if it is called twice.
 */
package com.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jiuyun.iot.R;

public class ScanResultActivity_ViewBinding implements Unbinder {
  private ScanResultActivity target;

  private View view7f090322;

  @UiThread
  public ScanResultActivity_ViewBinding(ScanResultActivity target) {
    // Searches the whole window's decor view for the back control.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanResultActivity_ViewBinding(final ScanResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_scan_imageview_back, "method 'onClick'");
    view7f090322 = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam throws if the back control is not a LinearLayout.
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, LinearLayout.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanResultActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already-cleared view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f090322.setOnClickListener(null);
    view7f090322 = null;
  }
}
