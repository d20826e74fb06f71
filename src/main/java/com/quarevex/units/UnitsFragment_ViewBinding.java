package com.quarevex.units;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jiuyun.iot.R;

/**
 * Binds UnitsFragment.rvUnits to its RecyclerView by id, and unbind clears that reference. A
 * second unbind throws IllegalStateException.
 */
public class UnitsFragment_ViewBinding implements Unbinder {
  private UnitsFragment target;

  @UiThread
  public UnitsFragment_ViewBinding(UnitsFragment target, View source) {
    this.target = target;

    target.rvUnits = Utils.findRequiredViewAsType(source, R.id.fragment_unitslist_recyclerview, "field 'rvUnits'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUnits = null;
  }
}
