/*
 * Connects ChangePwdActivity to its layout with ButterKnife. The constructor finds the three
 * EditText views and the commit TextView in the given root view and stores them in the activity's
 * fields. It routes clicks on the commit and back views to the activity's onClick through
 * DebouncingOnClickListener. unbind reverses all of this and may be called only once.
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

public class ChangePwdActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private ChangePwdActivity target;

    /**
     * Stored only so that unbind can remove the listener set on this view.
     */
    private View view2131165228;
    private View view2131165227;

    @UiThread
    public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
        // Without an explicit root, views are looked up in the activity window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at once if the id is missing or has the wrong type; the quoted text
        // names the field in that error.
        target.etPwdOld = Utils.findRequiredViewAsType(source, R.id.activity_changepwd_edittext_pwdold, "field 'etPwdOld'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.activity_changepwd_edittext_pwd, "field 'etPwd'", EditText.class);
        target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.activity_changepwd_edittext_pwdagain, "field 'etPwdAgain'", EditText.class);
        // The commit view is both stored in a field and given a click listener, so it is found
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.activity_changepwd_textview_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = Utils.castView(view, R.id.activity_changepwd_textview_commit, "field 'tvCommit'", TextView.class);
        view2131165228 = view;
        // The debouncing listener filters repeated rapid taps before onClick is reached.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_changepwd_imageview_back, "method 'onClick'");
        view2131165227 = view;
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
        ChangePwdActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPwdOld = null;
        target.etPwd = null;
        target.etPwdAgain = null;
        target.tvCommit = null;

        // Listeners are removed so that the views no longer hold a reference to the activity.
        view2131165228.setOnClickListener(null);
        view2131165228 = null;
        view2131165227.setOnClickListener(null);
        view2131165227 = null;
    }
}
