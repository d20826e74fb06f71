/*
 * Connects a PersonalFragment to its inflated layout. The constructor fills etName and etPassword
 * and sends clicks on the login, password and regist views to the same target.onClick, which tells
 * them apart by id. unbind reverses all of this and may run only once.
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

public class PersonalFragment_ViewBinding implements Unbinder {
	private PersonalFragment target;

	/**
	 * These three fields hold the login, password and regist views, in that order, only so that
	 * unbind can remove their listeners.
	 */
	private View view2131165354;
	private View view2131165355;
	private View view2131165356;

	@UiThread
	public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
		this.target = target;

		View view;
		// Throws at once if the view is missing or is not an EditText, naming the field from the
		// description string.
		target.etName = Utils.findRequiredViewAsType(source, R.id.fragment_loginpersonal_edittext_name,
				"field 'etName'", EditText.class);
		target.etPassword = Utils.findRequiredViewAsType(source, R.id.fragment_loginpersonal_edittext_password,
				"field 'etPassword'", EditText.class);
		view = Utils.findRequiredView(source, R.id.fragment_loginpersonal_textview_login, "method 'onClick'");
		view2131165354 = view;
		// Debouncing drops taps that arrive before the main thread re-enables clicks, so a double
		// tap does not start two requests or two screens.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.fragment_loginpersonal_textview_password, "method 'onClick'");
		view2131165355 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.fragment_loginpersonal_textview_regist, "method 'onClick'");
		view2131165356 = view;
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
		PersonalFragment target = this.target;
		// A second call throws, because the first one cleared target.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etName = null;
		target.etPassword = null;

		// Clearing each listener drops the last references from these views to the fragment.
		view2131165354.setOnClickListener(null);
		view2131165354 = null;
		view2131165355.setOnClickListener(null);
		view2131165355 = null;
		view2131165356.setOnClickListener(null);
		view2131165356 = null;
	}
}
