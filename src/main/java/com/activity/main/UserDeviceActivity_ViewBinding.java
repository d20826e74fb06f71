/*
 * Binds the device editor's views. The constructor finds each required view by id and casts eight
 * of them into the activity's fields. It attaches debounced click listeners to the save, back and
 * location views, all routed to the activity's single onClick. The three clickable views are also
 * kept here, so unbind can remove their listeners.
 */
package com.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jiuyun.iot.R;

public class UserDeviceActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to detect a repeated call.
     */
    private UserDeviceActivity target;
    private View viewSave;
    private View viewLocation;
    private View viewBack;

    @UiThread
    public UserDeviceActivity_ViewBinding(UserDeviceActivity target) {
        // Searches the activity's decor view, so every bound id must exist in the content view
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserDeviceActivity_ViewBinding(final UserDeviceActivity target, View source) {
        this.target = target;

        View view;
        // Save is both a field and a click target, so it is found once, cast, and then given the
        // listener. Back and location are click-only and are not stored in the activity.
        view = Utils.findRequiredView(source, R.id.activity_userdevice_textview_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.activity_userdevice_textview_save, "field 'tvSave'", TextView.class);
        viewSave = view;
        // The debouncing listener ignores clicks that arrive before it re-enables itself on the
        // main thread, so a quick double tap triggers one save.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType throws if the view is missing or has another type, naming the
        // quoted field in the message.
        target.layoutUnitParent = Utils.findRequiredViewAsType(source, R.id.activity_userdevice_layout_unit_parent, "field 'layoutUnitParent'", LinearLayout.class);
        target.tvDevicetype = Utils.findRequiredViewAsType(source, R.id.activity_userdevice_textview_devicetype, "field 'tvDevicetype'", TextView.class);
        target.etDevicename = Utils.findRequiredViewAsType(source, R.id.activity_userdevice_edittext_devicename, "field 'etDevicename'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.activity_userdevice_edittext_address, "field 'etAddress'", EditText.class);
        target.etIntallman = Utils.findRequiredViewAsType(source, R.id.activity_userdevice_edittext_intallman, "field 'etIntallman'", EditText.class);
        target.etInstallmobile = Utils.findRequiredViewAsType(source, R.id.activity_userdevice_edittext_installmobile, "field 'etInstallmobile'", EditText.class);
        target.etEmergencymobile = Utils.findRequiredViewAsType(source, R.id.activity_userdevice_edittext_emergencymobile, "field 'etEmergencymobile'", EditText.class);
        view = Utils.findRequiredView(source, R.id.activity_userdevice_imageview_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_userdevice_textview_location, "method 'onClick'");
        viewLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UserDeviceActivity target = this.target;
        // A second call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields and then each click listener breaks the links
        // between the activity and its views made by this binding.
        target.tvSave = null;
        target.layoutUnitParent = null;
        target.tvDevicetype = null;
        target.etDevicename = null;
        target.etAddress = null;
        target.etIntallman = null;
        target.etInstallmobile = null;
        target.etEmergencymobile = null;

        viewSave.setOnClickListener(null);
        viewSave = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewLocation.setOnClickListener(null);
        viewLocation = null;
    }
}
