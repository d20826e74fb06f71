/*
 * ButterKnife binding for UnitsAdapter.ClassifyHolder: the constructor looks up each annotated
 * view of a row by its id and stores it in the holder's field, and unbind later sets those fields
 * back to null. unbind may run at most once, since a second call finds no target and throws.
 */
package com.teldatro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jiuyun.iot.R;

public class UnitsAdapter$ClassifyHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields were filled. The constructor sets it and unbind clears it, and
   * a null here is how a repeated unbind is detected.
   */
  private UnitsAdapter.ClassifyHolder target;

  @UiThread
  public UnitsAdapter$ClassifyHolder_ViewBinding(UnitsAdapter.ClassifyHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field text given here if
    // the id is missing under source or the view is not of the given class, so a layout lacking
    // these ids breaks holder creation.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_utni_textview_name, "field 'tvName'", TextView.class);
    target.layoutContack1 = Utils.findRequiredViewAsType(source, R.id.item_utni_layout_contack1, "field 'layoutContack1'", LinearLayout.class);
    target.tvContack1 = Utils.findRequiredViewAsType(source, R.id.item_utni_textview_contack1, "field 'tvContack1'", TextView.class);
    target.tvPhone1 = Utils.findRequiredViewAsType(source, R.id.item_utni_textview_phone1, "field 'tvPhone1'", TextView.class);
    target.layoutContack2 = Utils.findRequiredViewAsType(source, R.id.item_utni_layout_contack2, "field 'layoutContack2'", LinearLayout.class);
    target.tvContack2 = Utils.findRequiredViewAsType(source, R.id.item_utni_textview_contack2, "field 'tvContack2'", TextView.class);
    target.tvPhone2 = Utils.findRequiredViewAsType(source, R.id.item_utni_textview_phone2, "field 'tvPhone2'", TextView.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.item_utni_layout_address, "field 'layoutAddress'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.item_utni_textview_address, "field 'tvAddress'", TextView.class);
    target.layoutRemark = Utils.findRequiredViewAsType(source, R.id.item_utni_layout_remark, "field 'layoutRemark'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.item_utni_textview_remark, "field 'tvRemark'", TextView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.item_utni_textview_change, "field 'tvChange'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.item_utni_textview_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitsAdapter.ClassifyHolder target = this.target;
    // The target is copied to a local and the field cleared before the views are nulled, so a
    // second call stops here instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.layoutContack1 = null;
    target.tvContack1 = null;
    target.tvPhone1 = null;
    target.layoutContack2 = null;
    target.tvContack2 = null;
    target.tvPhone2 = null;
    target.layoutAddress = null;
    target.tvAddress = null;
    target.layoutRemark = null;
    target.tvRemark = null;
    target.tvChange = null;
    target.tvDelete = null;
  }
}
