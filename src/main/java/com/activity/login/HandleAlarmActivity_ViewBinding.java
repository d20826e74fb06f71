/*
 * Binds HandleAlarmActivity's fields and listeners. The constructor looks up each required view by
 * id, stores it on the activity, and attaches a text watcher or click listener that calls back
 * into the activity. The views and watchers are also kept here so unbind can detach exactly what
 * was attached and drop every reference.
 */
package com.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jiuyun.iot.R;

public class HandleAlarmActivity_ViewBinding implements Unbinder {
  private HandleAlarmActivity target;

  /**
   * Kept together with its watcher so unbind can remove that exact TextWatcher instance.
   */
  private View viewType;

  private TextWatcher viewTypeTextWatcher;

  private View viewContent;

  private TextWatcher viewContentTextWatcher;

  private View viewSure;

  private View viewBack;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set when this
   * runs.
   */
  @UiThread
  public HandleAlarmActivity_ViewBinding(HandleAlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandleAlarmActivity_ViewBinding(final HandleAlarmActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_handlealarm_edittext_type, "field 'etType' and method 'afterTextChanged'");
    target.etType = Utils.castView(view, R.id.activity_handlealarm_edittext_type, "field 'etType'", EditText.class);
    viewType = view;
    // Only onTextChanged forwards to the activity, with the CharSequence cast to Editable; the
    // other two callbacks do nothing.
    viewTypeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.afterTextChanged(Utils.castParam(s, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewTypeTextWatcher);
    view = Utils.findRequiredView(source, R.id.activity_handlealarm_edittext_content, "field 'etContent' and method 'afterTextChanged'");
    target.etContent = Utils.castView(view, R.id.activity_handlealarm_edittext_content, "field 'etContent'", EditText.class);
    viewContent = view;
    viewContentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.afterTextChanged(Utils.castParam(s, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewContentTextWatcher);
    // The confirm button is both a field and a click target, while the back button below is only a
    // click target and gets no field.
    view = Utils.findRequiredView(source, R.id.activity_handlealarm_textview_sure, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.activity_handlealarm_textview_sure, "field 'tvCommit'", TextView.class);
    viewSure = view;
    // Clicks go through a debouncing listener, which filters rapid repeat taps before
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_handlealarm_imageview_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HandleAlarmActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first; then each listener is removed from its view before
    // the stored reference is dropped.
    target.etType = null;
    target.etContent = null;
    target.tvCommit = null;

    ((TextView) viewType).removeTextChangedListener(viewTypeTextWatcher);
    viewTypeTextWatcher = null;
    viewType = null;
    ((TextView) viewContent).removeTextChangedListener(viewContentTextWatcher);
    viewContentTextWatcher = null;
    viewContent = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
