/*
 * Connects FindPwdActivity to its layout with ButterKnife. The constructor finds the phone, code
 * and two password EditText views and the verify TextView and stores them in the activity's
 * fields. It sends clicks on the verify, back and commit views to the activity's onClick. unbind
 * clears those fields, removes the three listeners and may run only once.
 */
package com.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jiuyun.iot.R;

public class FindPwdActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null means the binding has already been released.
     */
    private FindPwdActivity target;

    /**
     * Each stored view is kept only so that unbind can remove its click listener.
     */
    private View view2131165351;
    private View view2131165243;
    private View view2131165244;

    @UiThread
    public FindPwdActivity_ViewBinding(FindPwdActivity target) {
        // With no root given, views are searched in the window's decor view, so the content layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindPwdActivity_ViewBinding(final FindPwdActivity target, View source) {
        this.target = target;

        View view;
        // Lookups are required: a missing id or a view of another type fails at once, and the
        // quoted text names the field in that error.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.activity_findpwd_edittext_phone, "field 'etPhone'", EditText.class);
        target.etVerify = Utils.findRequiredViewAsType(source, R.id.activity_findpwd_edittext_verify, "field 'etVerify'", EditText.class);
        // The verify view is both a bound field and a click target, so it is found once, cast for
        // the field and then given a listener.
        view = Utils.findRequiredView(source, R.id.fragment_logincompany_textview_verify, "field 'tvVerify' and method 'onClick'");
        target.tvVerify = Utils.castView(view, R.id.fragment_logincompany_textview_verify, "field 'tvVerify'", TextView.class);
        view2131165351 = view;
        // The debouncing listener drops repeated rapid taps, which adds to the disabling the
        // activity does itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.activity_findpwd_edittext_pwd, "field 'etPwd'", EditText.class);
        target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.activity_findpwd_edittext_pwdagain, "field 'etPwdAgain'", EditText.class);
        // The back and commit views have no field, so only the listener refers to them.
        view = Utils.findRequiredView(source, R.id.activity_findpwd_imageview_back, "method 'onClick'");
        view2131165243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_findpwd_textview_commit, "method 'onClick'");
        view2131165244 = view;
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
        FindPwdActivity target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etVerify = null;
        target.tvVerify = null;
        target.etPwd = null;
        target.etPwdAgain = null;

        // Removing the listeners ends the only references these views hold to the activity.
        view2131165351.setOnClickListener(null);
        view2131165351 = null;
        view2131165243.setOnClickListener(null);
        view2131165243 = null;
        view2131165244.setOnClickListener(null);
        view2131165244 = null;
    }
}
