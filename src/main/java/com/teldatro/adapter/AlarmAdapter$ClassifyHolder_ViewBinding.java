/*
 * Connects an alarm list row's view fields to the views in its inflated layout, and disconnects
 * them again. The constructor looks up five text views by id and assigns them to the holder.
 * unbind nulls the same five fields, and a binding object can be unbound only once.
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
public class AlarmAdapter$ClassifyHolder_ViewBinding implements Unbinder {

    // Holder whose fields this object fills; set to null by unbind, which is how a repeated unbind
    // is detected.
    private AlarmAdapter.ClassifyHolder target;

    @UiThread
    public AlarmAdapter$ClassifyHolder_ViewBinding(AlarmAdapter.ClassifyHolder target, View source) {
        this.target = target;
        // Each lookup throws at once if the id is missing from source or the view is not a
        // TextView; the quoted field name only labels that error.
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.item_alarm_textview_companyname, "field 'tvCompanyName'", TextView.class);
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.item_alarm_textview_devicename, "field 'tvDeviceName'", TextView.class);
        target.tvAlarmType = Utils.findRequiredViewAsType(source, R.id.item_alarm_textview_alarmtype, "field 'tvAlarmType'", TextView.class);
        target.tvAlarmDate = Utils.findRequiredViewAsType(source, R.id.item_alarm_textview_alarmdate, "field 'tvAlarmDate'", TextView.class);
        target.tvComfirm = Utils.findRequiredViewAsType(source, R.id.item_alarm_textview_confirm, "field 'tvComfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlarmAdapter.ClassifyHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing the holder
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCompanyName = null;
        target.tvDeviceName = null;
        target.tvAlarmType = null;
        target.tvAlarmDate = null;
        target.tvComfirm = null;
    }
}
