/*
 * Connects a MainActivity to its pager and its three tab layouts. The pager is stored in the
 * activity's field, and each tab's click is cast to LinearLayout and passed to onClick. The tab
 * views are kept so that unbind can remove their listeners, and unbind throws if the bindings were
 * already cleared.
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
import com.teldatro.widget.FixedPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view7f090364;

  private View view7f090362;

  private View view7f090366;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the pager id is missing or the found view is not a FixedPager.
    target.fixedPager = Utils.findRequiredViewAsType(source, R.id.activity_main_viewpager, "field 'fixedPager'", FixedPager.class);
    view = Utils.findRequiredView(source, R.id.activity_main_layout_home, "method 'onClick'");
    view7f090364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam converts the clicked View to the LinearLayout that onClick takes; the names
        // and indexes only describe the parameter in the error raised if the cast fails.
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_main_layout_alarm, "method 'onClick'");
    view7f090362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_main_layout_mine, "method 'onClick'");
    view7f090366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, LinearLayout.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field and the listeners leaves neither the activity nor the views referencing
    // the other after unbind.
    target.fixedPager = null;

    view7f090364.setOnClickListener(null);
    view7f090364 = null;
    view7f090362.setOnClickListener(null);
    view7f090362 = null;
    view7f090366.setOnClickListener(null);
    view7f090366 = null;
  }
}
