/*
 * Connects a CompanyFragment to its inflated layout. The constructor fills etName and etPassword
 * and routes clicks on the login view to target.onClick, and unbind undoes this once.
 */
package com.quarevex.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jiuyun.iot.R;

public class CompanyFragment_ViewBinding implements Unbinder {
	private CompanyFragment target;

	/**
	 * Held only so that unbind can remove the click listener.
	 */
	private View view2131165350;

	@UiThread
	public CompanyFragment_ViewBinding(final CompanyFragment target, View source) {
		this.target = target;

		View view;
		// A missing view, or one of another type, throws at once, naming the field or method from
		// the description string.
		target.etName = Utils.findRequiredViewAsType(source, R.id.fragment_logincompany_edittext_name,
				"field 'etName'", EditText.class);
		target.etPassword = Utils.findRequiredViewAsType(source, R.id.fragment_logincompany_edittext_password,
				"field 'etPassword'", EditText.class);
		view = Utils.findRequiredView(source, R.id.fragment_logincompany_textview_login, "method 'onClick'");
		view2131165350 = view;
		// The debouncing listener drops taps that arrive before the main thread re-enables clicks,
		// so one double tap cannot send two logins.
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
		CompanyFragment target = this.target;
		// A second unbind throws, because the first one cleared target.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etName = null;
		target.etPassword = null;

		// Removing the listener drops the last reference from the view to the fragment.
		view2131165350.setOnClickListener(null);
		view2131165350 = null;
	}
}
