/*
 * Binds CreateFragment's seven EditText fields to their views by id, and forwards clicks on the
 * location TextView to CreateFragment.onClick. unbind reverses both steps and may only be called
 * once for each binding.
 */
package com.quarevex.units;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jiuyun.iot.R;

public class CreateFragment_ViewBinding implements Unbinder {
  private CreateFragment target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View viewLocation;

  @UiThread
  public CreateFragment_ViewBinding(final CreateFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from source or has another type; the
    // string names the field in that failure.
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.fragment_unitcreate_edittext_companyname, "field 'etCompanyName'", EditText.class);
    target.etContact1 = Utils.findRequiredViewAsType(source, R.id.fragment_unitcreate_edittext_contact1, "field 'etContact1'", EditText.class);
    target.etPhone1 = Utils.findRequiredViewAsType(source, R.id.fragment_unitcreate_edittext_phone1, "field 'etPhone1'", EditText.class);
    target.etContact2 = Utils.findRequiredViewAsType(source, R.id.fragment_unitcreate_edittext_contact2, "field 'etContact2'", EditText.class);
    target.etPhone2 = Utils.findRequiredViewAsType(source, R.id.fragment_unitcreate_edittext_phone2, "field 'etPhone2'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.fragment_unitcreate_edittext_address, "field 'etAddress'", EditText.class);
    target.etMark = Utils.findRequiredViewAsType(source, R.id.fragment_unitcreate_edittext_mark, "field 'etMark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_unitcreate_textview_location, "method 'onClick'");
    viewLocation = view;
    // The debouncing listener passes each click that it lets through to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateFragment target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after unbind.
    target.etCompanyName = null;
    target.etContact1 = null;
    target.etPhone1 = null;
    target.etContact2 = null;
    target.etPhone2 = null;
    target.etAddress = null;
    target.etMark = null;

    viewLocation.setOnClickListener(null);
    viewLocation = null;
  }
}
