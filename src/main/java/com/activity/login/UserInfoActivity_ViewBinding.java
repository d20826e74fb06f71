/*
 * Binds UserInfoActivity's views and callbacks. The constructor finds the save text view, five
 * edit fields and a back image view under a root view, and stores all but the back view in the
 * activity's fields. It then attaches listeners that send clicks to onViewClicked and text edits
 * to afterTextChanged. Each bound view and watcher is also kept here, so unbind can detach exactly
 * those listeners and clear the activity's fields. Build it on the UI thread after the layout is
 * set; unbind may run only once.
 */
package com.activity.login;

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

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views; unbind sets it to null, and that is how a second
     * unbind is detected.
     */
    private UserInfoActivity target;

    /**
     * These View fields keep each bound view so unbind can detach its listener; the paired
     * TextWatcher fields keep the exact watcher instances, because removeTextChangedListener needs
     * the same object that was added.
     */
    private View view2131493167;
    private View view2131493168;
    private TextWatcher view2131493168TextWatcher;
    private View view2131493169;
    private TextWatcher view2131493169TextWatcher;
    private View view2131493170;
    private TextWatcher view2131493170TextWatcher;
    private View view2131493171;
    private TextWatcher view2131493171TextWatcher;
    private View view2131493172;
    private TextWatcher view2131493172TextWatcher;
    private View view2131493092;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if no view with this id exists under source; the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.activity_userinfo_textview_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.activity_userinfo_textview_save, "field 'tvSave'", TextView.class);
        view2131493167 = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on save
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.activity_userinfo_edittext_usename, "field 'etUsename' and method 'afterTextChanged'");
        target.etUsename = Utils.castView(view, R.id.activity_userinfo_edittext_usename, "field 'etUsename'", EditText.class);
        view2131493168 = view;
        // Runs on every change rather than after edits settle: onTextChanged passes the new text
        // on to target.afterTextChanged, while this watcher's own before and after callbacks do
        // nothing.
        view2131493168TextWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // castParam raises an error that names both methods if p0 is not an Editable.
                target.afterTextChanged(Utils.<Editable>castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
            }

            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131493168TextWatcher);

        // Same wiring as the username field; all five edit fields share one afterTextChanged
        // handler, which receives only the text and not the view it came from.
        view = Utils.findRequiredView(source, R.id.activity_userinfo_edittext_nickname, "field 'etNickname' and method 'afterTextChanged'");
        target.etNickname = Utils.castView(view, R.id.activity_userinfo_edittext_nickname, "field 'etNickname'", EditText.class);
        view2131493169 = view;
        view2131493169TextWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.afterTextChanged(Utils.<Editable>castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
            }

            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131493169TextWatcher);

        view = Utils.findRequiredView(source, R.id.activity_userinfo_edittext_telephone, "field 'etTelephone' and method 'afterTextChanged'");
        target.etTelephone = Utils.castView(view, R.id.activity_userinfo_edittext_telephone, "field 'etTelephone'", EditText.class);
        view2131493170 = view;
        view2131493170TextWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.afterTextChanged(Utils.<Editable>castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
            }

            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131493170TextWatcher);

        view = Utils.findRequiredView(source, R.id.activity_userinfo_edittext_company, "field 'etCompany' and method 'afterTextChanged'");
        target.etCompany = Utils.castView(view, R.id.activity_userinfo_edittext_company, "field 'etCompany'", EditText.class);
        view2131493171 = view;
        view2131493171TextWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.afterTextChanged(Utils.<Editable>castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
            }

            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131493171TextWatcher);

        view = Utils.findRequiredView(source, R.id.activity_userinfo_edittext_remark, "field 'etRemark' and method 'afterTextChanged'");
        target.etRemark = Utils.castView(view, R.id.activity_userinfo_edittext_remark, "field 'etRemark'", EditText.class);
        view2131493172 = view;
        view2131493172TextWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.afterTextChanged(Utils.<Editable>castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
            }

            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131493172TextWatcher);

        // The back image view is bound only for clicks; no activity field holds it, so unbind only
        // clears its listener.
        view = Utils.findRequiredView(source, R.id.activity_userinfo_imageview_back, "method 'onViewClicked'");
        view2131493092 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        // Because target is set to null right after this check, a second unbind throws here
        // instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the bound views.
        target.tvSave = null;
        target.etUsename = null;
        target.etNickname = null;
        target.etTelephone = null;
        target.etCompany = null;
        target.etRemark = null;

        // Listeners are removed from the views themselves because the views can outlive this
        // binding; each watcher is removed with the same instance the constructor added.
        view2131493167.setOnClickListener(null);
        view2131493167 = null;
        ((TextView) view2131493168).removeTextChangedListener(view2131493168TextWatcher);
        view2131493168TextWatcher = null;
        view2131493168 = null;
        ((TextView) view2131493169).removeTextChangedListener(view2131493169TextWatcher);
        view2131493169TextWatcher = null;
        view2131493169 = null;
        ((TextView) view2131493170).removeTextChangedListener(view2131493170TextWatcher);
        view2131493170TextWatcher = null;
        view2131493170 = null;
        ((TextView) view2131493171).removeTextChangedListener(view2131493171TextWatcher);
        view2131493171TextWatcher = null;
        view2131493171 = null;
        ((TextView) view2131493172).removeTextChangedListener(view2131493172TextWatcher);
        view2131493172TextWatcher = null;
        view2131493172 = null;
        view2131493092.setOnClickListener(null);
        view2131493092 = null;
    }
}
