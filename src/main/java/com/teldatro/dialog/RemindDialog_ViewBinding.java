/*
 * ButterKnife binding for RemindDialog: the (target, source) constructor, which
 * ButterKnife.bind(this, view) reaches, copies the two views into the dialog's package-visible
 * fields, and unbind clears them.
 */
package com.teldatro.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jiuyun.iot.R;

public class RemindDialog_ViewBinding implements Unbinder
{
	private RemindDialog target;

	@UiThread
	public RemindDialog_ViewBinding(RemindDialog target)
	{
		this(target,target.getWindow().getDecorView());

	}

	@UiThread
	public RemindDialog_ViewBinding(RemindDialog target, View source)
	{
		this.target = target;

		// findRequiredViewAsType throws if an id is missing from source or points to a view of
		// another type.
		target.ivIcon = Utils.findRequiredViewAsType(source, R.id.layout_dialogremind_imageview_status, "field 'ivIcon'", ImageView.class);
		target.tvRemind = Utils.findRequiredViewAsType(source, R.id.layout_dialogremind_textview_status, "field 'tvRemind'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		RemindDialog t = this.target;
		if (t == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing target first makes a second unbind throw instead of passing silently.
		this.target = null;

		t.ivIcon = null;
		t.tvRemind = null;
	}
}
