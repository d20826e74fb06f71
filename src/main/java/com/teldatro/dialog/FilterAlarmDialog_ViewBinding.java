/*
 * Connects FilterAlarmDialog to its layout. The two-view constructor looks up both wheels by id,
 * stores them in the dialog's fields, and routes the close and confirm views to the dialog's
 * onClick. The dialog's ButterKnife.bind(this, view) call uses that constructor with the inflated
 * content. unbind reverses all of this once.
 */
package com.teldatro.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jiuyun.iot.R;
import com.teldatro.widget.WheelView;

public class FilterAlarmDialog_ViewBinding implements Unbinder {
    private FilterAlarmDialog target;

    private View view2131165416;
    private View view2131165417;

    @UiThread
    public FilterAlarmDialog_ViewBinding(FilterAlarmDialog target) {
        // Uses the window's decor view as the search root, so the content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FilterAlarmDialog_ViewBinding(final FilterAlarmDialog target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the exception thrown when the id is missing or the
        // view is not a WheelView.
        target.wvFilterUnit = Utils.findRequiredViewAsType(source, R.id.layout_dialogfilteralarm_wheelview_unit, "field 'wvFilterUnit'", WheelView.class);
        target.wvFilterStatus = Utils.findRequiredViewAsType(source, R.id.layout_dialogfilteralarm_wheelview_status, "field 'wvFilterStatus'", WheelView.class);

        view = Utils.findRequiredView(source, R.id.layout_dialogfilteralarm_textview_close, "method 'onClick'");
        view2131165416 = view;
        // The debouncing listener drops rapid repeat taps, so one tap yields one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_dialogfilteralarm_textview_sure, "method 'onClick'");
        view2131165417 = view;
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
        FilterAlarmDialog target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvFilterUnit = null;
        target.wvFilterStatus = null;


        // The click views are stored so their listeners can be removed, which drops the references
        // back to the dialog.
        view2131165416.setOnClickListener(null);
        view2131165416 = null;
        view2131165417.setOnClickListener(null);
        view2131165417 = null;

    }
}
