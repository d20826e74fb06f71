/*
 * Connects RegistActivity's annotated fields and click method to the views in its layout. The
 * constructor finds each required view by id, writes it into the activity's fields, and gives the
 * three clickable views a debouncing listener that forwards to onClick. It keeps its own
 * references to those three views so that unbind can detach the listeners and clear every field it
 * set.
 */
package com.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jiuyun.iot.R;

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private RegistActivity target;

  /**
   * Hold the verify label, the back button and the commit label, in the order the constructor
   * assigns them.
   */
  private View view2131165351;
  private View view2131165261;
  private View view2131165262;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set, or the
    // required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.activity_regist_edittext_phone, "field 'etPhone'", EditText.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.activity_regist_edittext_verify, "field 'etVerify'", EditText.class);
    // Looked up once and used both as the tvVerify field and as a click source.
    view = Utils.findRequiredView(source, R.id.fragment_logincompany_textview_verify, "field 'tvVerify' and method 'onClick'");
    target.tvVerify = Utils.castView(view, R.id.fragment_logincompany_textview_verify, "field 'tvVerify'", TextView.class);
    view2131165351 = view;
    // A debouncing listener drops a further click that arrives before the pending one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.activity_regist_edittext_nickname, "field 'etNickname'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.activity_regist_edittext_pwd, "field 'etPwd'", EditText.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.activity_regist_edittext_pwdagain, "field 'etPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_regist_imageview_back, "method 'onClick'");
    view2131165261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_regist_textview_commit, "method 'onClick'");
    view2131165262 = view;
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
    RegistActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVerify = null;
    target.tvVerify = null;
    target.etNickname = null;
    target.etPwd = null;
    target.etPwdAgain = null;

    // Detaching the listeners stops the views from calling back into the activity after unbind.
    view2131165351.setOnClickListener(null);
    view2131165351 = null;
    view2131165261.setOnClickListener(null);
    view2131165261 = null;
    view2131165262.setOnClickListener(null);
    view2131165262 = null;
  }
}
