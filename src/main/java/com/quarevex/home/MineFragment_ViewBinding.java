/*
 * Connects MineFragment to its inflated layout: the constructor assigns the account-name TextView
 * to the fragment's field and attaches a debouncing click listener to each of the three menu rows,
 * all forwarding to the fragment's single onClick. unbind reverses this and may run only once.
 */
package com.quarevex.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jiuyun.iot.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View viewUserInfo;
  private View viewChangePwd;
  private View viewExitLogin;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // findRequiredView throws when an id is absent from the layout; the quoted text names the
    // field or method in that error.
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.fragment_mine_textview_accountname, "field 'tvAccountName'", TextView.class);
    viewUserInfo = Utils.findRequiredView(source, R.id.fragment_mine_layout_userinfo, "method 'onClick'");
    viewUserInfo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewChangePwd = Utils.findRequiredView(source, R.id.fragment_mine_layout_changepwd, "method 'onClick'");
    viewChangePwd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewExitLogin = Utils.findRequiredView(source, R.id.fragment_mine_layout_exitlogin, "method 'onClick'");
    viewExitLogin.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws; clearing target first marks the binding as spent, and dropping the
    // listeners stops the views from keeping the fragment reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountName = null;

    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;
    viewChangePwd.setOnClickListener(null);
    viewChangePwd = null;
    viewExitLogin.setOnClickListener(null);
    viewExitLogin = null;
  }
}
