/*
 * Connects a device list row's nine view fields to the views in its inflated layout, and
 * disconnects them again. The constructor looks up eight text views and one LinearLayout by id and
 * assigns them to the holder. unbind nulls the same nine fields, and a binding object can be
 * unbound only once.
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

@SuppressWarnings({"unused", "ConstantConditions"})
public class DeviceAdapter$ClassifyHolder_ViewBinding implements Unbinder {

    // Holder being filled; null once unbind has run.
    private DeviceAdapter.ClassifyHolder target;

    @UiThread
    public DeviceAdapter$ClassifyHolder_ViewBinding(DeviceAdapter.ClassifyHolder target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing from source or the view has another type; the
        // quoted field name only appears in that error.
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.item_device_textview_companyname, "field 'tvCompanyName'", TextView.class);
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.item_device_textview_devicename, "field 'tvDeviceName'", TextView.class);
        target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.item_device_textview_devicetype, "field 'tvDeviceType'", TextView.class);
        // The status container is bound as a LinearLayout, unlike the other fields, so this id
        // must name a LinearLayout or a subclass of it.
        target.layoutDeviceStatus = Utils.findRequiredViewAsType(source, R.id.item_device_layout_devicestatus, "field 'layoutDeviceStatus'", LinearLayout.class);
        target.tvDeviceStatus = Utils.findRequiredViewAsType(source, R.id.item_device_textview_devicestatus, "field 'tvDeviceStatus'", TextView.class);
        target.tvDeviceNo = Utils.findRequiredViewAsType(source, R.id.item_device_textview_deviceno, "field 'tvDeviceNo'", TextView.class);
        target.tvInstallAddress = Utils.findRequiredViewAsType(source, R.id.item_device_textview_installaddress, "field 'tvInstallAddress'", TextView.class);
        target.tvChange = Utils.findRequiredViewAsType(source, R.id.item_device_textview_change, "field 'tvChange'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.item_device_textview_delete, "field 'tvDelete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceAdapter.ClassifyHolder target = this.target;
        // A second unbind throws here rather than clearing an already cleared holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCompanyName = null;
        target.tvDeviceName = null;
        target.tvDeviceType = null;
        target.layoutDeviceStatus = null;
        target.tvDeviceStatus = null;
        target.tvDeviceNo = null;
        target.tvInstallAddress = null;
        target.tvChange = null;
        target.tvDelete = null;
    }
}
