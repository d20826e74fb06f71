/*
 * Connects AddDeviceActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id from the given root, stores it in the activity's field, and routes
 * clicks on five views to the activity's onClick through a DebouncingOnClickListener. unbind
 * reverses this by nulling the fields and detaching the listeners, and it can succeed only once
 * per binding.
 */
package com.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jiuyun.iot.R;

public class AddDeviceActivity_ViewBinding implements Unbinder {
    private AddDeviceActivity target;

    /**
     * The five click views are kept so that unbind can remove their listeners.
     */
    private View viewSave;
    private View viewBack;
    private View viewUnit;
    private View viewDeviceType;
    private View viewLocation;

    @UiThread
    public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
        // Binds against the window's decor view, so the layout must already be set when this is
        // constructed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
        this.target = target;

        View view;
        // The save view is both the tvSave field and a click target; findRequiredView fails when
        // the id is absent from the layout, and the description string names the field and method
        // in that error.
        view = Utils.findRequiredView(source, R.id.activity_adddevice_textview_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.activity_adddevice_textview_save, "field 'tvSave'", TextView.class);
        viewSave = view;
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched, then forwards the view to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These ids must match the @BindView ids in the activity; a missing view or a wrong view
        // type fails at bind time.
        target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.activity_adddevice_textview_unitname,"field 'tvUnitName'", TextView.class);
        target.tvDevicetype = Utils.findRequiredViewAsType(source, R.id.activity_adddevice_textview_devicetype,"field 'tvDevicetype'", TextView.class);
        target.etDevicename = Utils.findRequiredViewAsType(source, R.id.activity_adddevice_edittext_devicename,"field 'etDevicename'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.activity_adddevice_edittext_address,"field 'etAddress'", EditText.class);
        target.etIntallman = Utils.findRequiredViewAsType(source, R.id.activity_adddevice_edittext_intallman,"field 'etIntallman'", EditText.class);
        target.etInstallmobile = Utils.findRequiredViewAsType(source, R.id.activity_adddevice_edittext_installmobile,"field 'etInstallmobile'", EditText.class);
        target.etEmergencymobile = Utils.findRequiredViewAsType(source, R.id.activity_adddevice_edittext_emergencymobile,"field 'etEmergencymobile'", EditText.class);

        // The remaining four click views have a handler but no field in the activity.
        view = Utils.findRequiredView(source, R.id.activity_adddevice_imageview_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_adddevice_layout_unit, "method 'onClick'");
        viewUnit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_adddevice_layout_devicetype, "method 'onClick'");
        viewDeviceType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_adddevice_textview_location, "method 'onClick'");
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
        AddDeviceActivity activity = target;
        // A second unbind throws, because the first one cleared target.
        if (activity == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // After this, code in the activity that reads these fields gets null.
        activity.tvSave = null;
        activity.tvUnitName = null;
        activity.tvDevicetype = null;
        activity.etDevicename = null;
        activity.etAddress = null;
        activity.etIntallman = null;
        activity.etInstallmobile = null;
        activity.etEmergencymobile = null;

        // Listeners are removed so the views no longer call back into the activity.
        viewSave.setOnClickListener(null);
        viewSave = null;

        viewBack.setOnClickListener(null);
        viewBack = null;

        viewUnit.setOnClickListener(null);
        viewUnit = null;

        viewDeviceType.setOnClickListener(null);
        viewDeviceType = null;

        viewLocation.setOnClickListener(null);
        viewLocation = null;


    }
}
