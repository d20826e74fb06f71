/*
 * Connects FilterDialog to its layout. The two-view constructor finds the wheel and sends taps on
 * the close and confirm views to onClick. unbind clears the field and the listeners exactly once.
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

public class FilterDialog_ViewBinding implements Unbinder {
    private FilterDialog target;

    private View view2131165413;
    private View view2131165414;

    @UiThread
    public FilterDialog_ViewBinding(FilterDialog target) {
        // Uses the decor view as the search root, so the content must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FilterDialog_ViewBinding(final FilterDialog target, View source) {
        this.target = target;

        View view;
        // Throws, naming wvFilter, if the layout lacks the wheel or holds a view of another type
        // there.
        target.wvFilter = Utils.findRequiredViewAsType(source, R.id.layout_dialogfilter_wheelview, "field 'wvFilter'", WheelView.class);

        view = Utils.findRequiredView(source, R.id.layout_dialogfilter_textview_close, "method 'onClick'");
        view2131165413 = view;
        // Debouncing drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_dialogfilter_textview_sure, "method 'onClick'");
        view2131165414 = view;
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
        FilterDialog target = this.target;
        // A repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvFilter = null;


        view2131165413.setOnClickListener(null);
        view2131165413 = null;
        view2131165414.setOnClickListener(null);
        view2131165414 = null;

    }
}
