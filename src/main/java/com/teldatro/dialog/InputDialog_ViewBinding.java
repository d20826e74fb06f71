/*
 * Connects InputDialog to its layout. The two-view constructor finds the text field and the finish
 * button and stores them in the dialog's fields. It forwards text changes to the dialog's
 * afterTextChanged and finish taps to its onClick. unbind undoes all of this once.
 */
package com.teldatro.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jiuyun.iot.R;

public class InputDialog_ViewBinding implements Unbinder {
    private InputDialog target;

    private View view2131165420;
    private TextWatcher view2131165420TextWatcher;
    private View view2131165421;

    @UiThread
    public InputDialog_ViewBinding(InputDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputDialog_ViewBinding(final InputDialog target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the text listener, which is why the error text
        // describes both.
        view = Utils.findRequiredView(source, R.id.layout_dialogimei_edittext_imei, "field 'etImei' and method 'afterTextChanged'");
        target.etImei = Utils.castView(view, R.id.layout_dialogimei_edittext_imei, "field 'etImei'", EditText.class);
        view2131165420 = view;
        // Only onTextChanged forwards anything. The other two callbacks are empty, so the dialog
        // reacts during each edit.
        view2131165420TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // The watcher receives a CharSequence. castParam checks that it is an Editable
                // before passing it to the dialog's method, which takes one.
                target.afterTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
            }
            @Override
            public void afterTextChanged(Editable p0) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131165420TextWatcher);

        view = Utils.findRequiredView(source, R.id.layout_dialogimei_textview_finish, "field 'tvFinish' and method 'onClick'");
        target.tvFinish = Utils.castView(view, R.id.layout_dialogimei_textview_finish, "field 'tvFinish'", TextView.class);
        view2131165421 = view;
        // Debouncing stops repeat taps from reporting the text twice.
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
        InputDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null first makes any second call throw. The dialog's fields, the
        // watcher and the click listener are then released.
        this.target = null;

        target.etImei = null;
        target.tvFinish = null;

        ((TextView) view2131165420).removeTextChangedListener(view2131165420TextWatcher);
        // The watcher is dropped only after it has been removed from the field, because removal
        // needs that same instance.
        view2131165420TextWatcher = null;
        view2131165420 = null;
        view2131165421.setOnClickListener(null);
        view2131165421 = null;

    }
}
