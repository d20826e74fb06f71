/*
 * Connects a ChangeFragment to its inflated layout. The constructor looks up six views by id,
 * stores them in the fragment's fields and sends the location view's clicks to onClick. unbind
 * undoes both and may run only once.
 */
package com.quarevex.devicemanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jiuyun.iot.R;

public class ChangeFragment_ViewBinding implements Unbinder {
  private ChangeFragment target;

  private View viewLocation;

  /**
   * Each lookup requires the view to exist with the stated type. The string names the field or
   * method being bound, for use in the error text.
   */
  @UiThread
  public ChangeFragment_ViewBinding(final ChangeFragment target, View source) {
    this.target = target;

    View view;
    target.tvDevicetype = Utils.findRequiredViewAsType(source, R.id.fragment_devicechange_textview_devicetype, "field 'tvDevicetype'", TextView.class);
    target.etDevicename = Utils.findRequiredViewAsType(source, R.id.fragment_devicechange_edittext_devicename, "field 'etDevicename'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.fragment_devicechange_edittext_address, "field 'etAddress'", EditText.class);
    target.etIntallman = Utils.findRequiredViewAsType(source, R.id.fragment_devicechange_edittext_intallman, "field 'etIntallman'", EditText.class);
    target.etInstallmobile = Utils.findRequiredViewAsType(source, R.id.fragment_devicechange_edittext_installmobile, "field 'etInstallmobile'", EditText.class);
    target.etEmergencymobile = Utils.findRequiredViewAsType(source, R.id.fragment_devicechange_edittext_emergencymobile, "field 'etEmergencymobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_devicechange_textview_location, "method 'onClick'");
    viewLocation = view;
    // The debouncing listener forwards taps to target.onClick with the tapped view, so the id
    // switch there matches the location view.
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
    ChangeFragment target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDevicetype = null;
    target.etDevicename = null;
    target.etAddress = null;
    target.etIntallman = null;
    target.etInstallmobile = null;
    target.etEmergencymobile = null;

    // Removing the listener cuts the click path back into the fragment, which was released above.
    viewLocation.setOnClickListener(null);
    viewLocation = null;
  }
}
