/*
 * Connects a device status row's six text view fields to the views in its inflated layout, and
 * disconnects them again. The constructor looks up each view by id and assigns it to the holder.
 * unbind nulls the same six fields, and it works only once per binding object.
 */
package com.teldatro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jiuyun.iot.R;

@SuppressWarnings({"unused", "ConstantConditions"})
public class DeviceStatusAdapter$ClassifyHolder_ViewBinding implements Unbinder {

    // Holder being filled; null after unbind, which is how a repeated unbind is detected.
    private DeviceStatusAdapter.ClassifyHolder target;

    @UiThread
    public DeviceStatusAdapter$ClassifyHolder_ViewBinding(DeviceStatusAdapter.ClassifyHolder target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing from source or the view is not a TextView; the
        // quoted name only labels that error.
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.item_devicestatus_textview_companyname, "field 'tvCompanyName'", TextView.class);
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.item_devicestatus_textview_devicename, "field 'tvDeviceName'", TextView.class);
        target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.item_devicestatus_textview_devicetype, "field 'tvDeviceType'", TextView.class);
        target.tvDeviceNo = Utils.findRequiredViewAsType(source, R.id.item_devicestatus_textview_deviceno, "field 'tvDeviceNo'", TextView.class);
        target.tvInstallAddress = Utils.findRequiredViewAsType(source, R.id.item_devicestatus_textview_installaddress, "field 'tvInstallAddress'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_devicestatus_textview_status, "field 'tvStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceStatusAdapter.ClassifyHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCompanyName = null;
        target.tvDeviceName = null;
        target.tvDeviceType = null;
        target.tvDeviceNo = null;
        target.tvInstallAddress = null;
        target.tvStatus = null;
    }
}
