/*
 * Connects AlarmFragment to its layout in Butter Knife style. Three views are found by ID and
 * written into the fragment's fields. The status bar is wired to onClick, and the three alarm tabs
 * are wired to onAlarmTabClicked. Each clickable view is kept in a field so unbind can detach its
 * listener; unbind also nulls the fragment's fields and can run only once.
 */
package com.quarevex.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jiuyun.iot.R;

public class AlarmFragment_ViewBinding implements Unbinder {
  private AlarmFragment target;

  private View viewLayoutStatus;

  private View viewLayoutAlarmAll;

  private View viewLayoutAlarmFire;

  private View viewLayoutAlarmWarn;

  @UiThread
  public AlarmFragment_ViewBinding(final AlarmFragment target, View source) {
    this.target = target;

    View view;
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.fragment_alarminfo_textview_status, "field 'tvStatus'", TextView.class);
    target.tvNoAlarmInfo = Utils.findRequiredViewAsType(source, R.id.fragment_alarminfo_textview_noalarminfo, "field 'tvNoAlarmInfo'", TextView.class);
    target.rvAlarm = Utils.findRequiredViewAsType(source, R.id.fragment_alarminfo_recyclerview, "field 'rvAlarm'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_alarminfo_layout_status, "method 'onClick'");
    viewLayoutStatus = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click is
    // released, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_alarminfo_layout_alarm_all, "method 'onAlarmTabClicked'");
    viewLayoutAlarmAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam converts the clicked View to the LinearLayout parameter of onAlarmTabClicked
        // and throws a descriptive error if the view is not a LinearLayout. The fragment then
        // compares that object by identity with lastSelectedTab.
        target.onAlarmTabClicked(Utils.castParam(v, "doClick", 0, "onAlarmTabClicked", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_alarminfo_layout_alarm_fire, "method 'onAlarmTabClicked'");
    viewLayoutAlarmFire = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAlarmTabClicked(Utils.castParam(v, "doClick", 0, "onAlarmTabClicked", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_alarminfo_layout_alarm_warn, "method 'onAlarmTabClicked'");
    viewLayoutAlarmWarn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAlarmTabClicked(Utils.castParam(v, "doClick", 0, "onAlarmTabClicked", 0, LinearLayout.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmFragment target = this.target;
    // This guards against a second unbind, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvNoAlarmInfo = null;
    target.rvAlarm = null;

    // Clearing the listeners means the views no longer reach the fragment through the anonymous
    // listener classes.
    viewLayoutStatus.setOnClickListener(null);
    viewLayoutStatus = null;
    viewLayoutAlarmAll.setOnClickListener(null);
    viewLayoutAlarmAll = null;
    viewLayoutAlarmFire.setOnClickListener(null);
    viewLayoutAlarmFire = null;
    viewLayoutAlarmWarn.setOnClickListener(null);
    viewLayoutAlarmWarn = null;
  }
}
