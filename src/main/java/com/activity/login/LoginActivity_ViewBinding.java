/*
 * Binds LoginActivity's pager, its two tab layouts and their click handlers. The tab views are
 * kept so unbind can remove the listeners and clear the activity's fields.
 */
package com.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jiuyun.iot.R;
import com.teldatro.widget.FixedPager;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewTabCompany;

  private View viewTabPersonal;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.fixedPager = Utils.findRequiredViewAsType(source, R.id.activity_login_fixedpager, "field 'fixedPager'", FixedPager.class);
    view = Utils.findRequiredView(source, R.id.activity_login_layout_tabcompany, "method 'onClick'");
    viewTabCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is cast to LinearLayout, the parameter type of LoginActivity.onClick,
        // which compares it with the selected tab.
        target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_layout_tabpersonal, "method 'onClick'");
    viewTabPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, LinearLayout.class));
      }
    });
    // The array order is company, then personal, which index 0 and 1 in LoginActivity.initData
    // rely on.
    target.layoutTabs = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.activity_login_layout_tabcompany, "field 'layoutTabs'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_login_layout_tabpersonal, "field 'layoutTabs'", LinearLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fixedPager = null;
    target.layoutTabs = null;

    // Removing the listeners stops these views from calling into the released activity.
    viewTabCompany.setOnClickListener(null);
    viewTabCompany = null;
    viewTabPersonal.setOnClickListener(null);
    viewTabPersonal = null;
  }
}
