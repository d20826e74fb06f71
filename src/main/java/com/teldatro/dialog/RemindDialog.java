/*
 * Shows a small centered status dialog with an icon and a message: a spinning loading state, or a
 * success or error state that closes itself after two seconds. Each show method first cancels any
 * pending close on the shared handler, sets the icon and text, and calls showWindow, which sizes
 * the window once; dismiss stops the spin and drops the pending close.
 */
package com.teldatro.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiuyun.iot.R;
import com.teldatro.util.LogSwitch;
import com.teldatro.widget.ViewReset;

public class RemindDialog extends Dialog
{
	private Activity activity;

	@BindView(R.id.layout_dialogremind_imageview_status)
	ImageView ivIcon;

	@BindView(R.id.layout_dialogremind_textview_status)
	TextView tvRemind;
	private boolean isInited;

	/**
	 * The context must be an Activity, and a FragmentActivity for the handler's check, or the
	 * casts throw.
	 */
	public RemindDialog(Context context, int theme)
	{
		super(context, theme);
		activity = (Activity) context;
		TAG=getClass().getSimpleName();
		init();
	}

	private void init()
	{
		setContentView(activity.getLayoutInflater().inflate(R.layout.layout_reminddialog,new LinearLayout(activity),false));
		setCanceledOnTouchOutside(true);
		setCancelable(true);
	}

	@Override
	public void setContentView(@NonNull View view)
	{
		super.setContentView(view);
		ButterKnife.bind(this,view);
		new ViewReset().setViewsSize(view);
	}

	private RotateAnimation getRotateAnim()
	{
		// One turn about the view's center every 1000 ms, repeated forever at constant speed.
		RotateAnimation rotate = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(1000);
		rotate.setRepeatCount(Animation.INFINITE);
		rotate.setRepeatMode(Animation.RESTART);
		rotate.setInterpolator(new LinearInterpolator());
		return rotate;
	}
	private String TAG;

	@Override
	public void dismiss()
	{
		super.dismiss();
		// Dropping the pending close stops a stale timer from closing the dialog after it is shown
		// again.
		ivIcon.clearAnimation();
		handler.removeMessages(Flag_Dismiss);
	}

	private final int Flag_DelayTime=2000;
	private final int Flag_Dismiss=0;
	@SuppressLint("HandlerLeak")
	private Handler handler=new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if (activity!=null&&!((FragmentActivity) activity).getSupportFragmentManager().isDestroyed())
			{

				if(msg.what==Flag_Dismiss)
					dismiss();

				return;
			}
			LogSwitch.e(TAG,"页面已销毁!");
		}
	};
	public void showWhitLoading(String loadingResult,boolean autoDismiss)
	{
		// Cancelling first keeps an earlier result's timer from closing this loading state; it
		// closes on its own only when autoDismiss schedules a fresh 2000 ms timer.
		handler.removeMessages(Flag_Dismiss);
		ivIcon.setImageResource(R.drawable.ic_load_doing);

		showWindow();

		// The spin is attached only when none is present, so repeated loading updates keep the
		// rotation running without restarting it.
		if (ivIcon.getAnimation()==null)
			ivIcon.setAnimation(getRotateAnim());

		tvRemind.setText(loadingResult);

		if (autoDismiss)
		handler.sendEmptyMessageDelayed(Flag_Dismiss,Flag_DelayTime);
	}

	public void showRightLoadResult(String loadingResult)
	{
		// After showWhitLoading(text, false) at t=0, calling this at t=0.5 s stops the spin and
		// closes the dialog at t=2.5 s.
		handler.removeMessages(Flag_Dismiss);
		ivIcon.setImageResource(R.drawable.ic_load_right);

		if (ivIcon.getAnimation()!=null)
			ivIcon.clearAnimation();


		tvRemind.setText(loadingResult);
		showWindow();
		handler.sendEmptyMessageDelayed(Flag_Dismiss,Flag_DelayTime);
	}

	public void showErrorLoadResult(String loadingResult)
	{
		handler.removeMessages(Flag_Dismiss);
		ivIcon.setImageResource(R.drawable.ic_load_error);
		if (ivIcon.getAnimation()!=null)
			ivIcon.clearAnimation();

		tvRemind.setText(loadingResult);
		showWindow();
		handler.sendEmptyMessageDelayed(Flag_Dismiss,Flag_DelayTime);
	}

	private void showWindow()
	{
		// isInited is set even when getWindow returns null, so the 160 by 100 dp sizing is never
		// retried.
		if (!isInited)
		{
			Window window = getWindow();
			if (window!=null)
			{
				window.setGravity(Gravity.CENTER);
				WindowManager.LayoutParams lp = window.getAttributes();
				lp.width=new ViewReset().dp2px(160);
				lp.height=new ViewReset().dp2px(100);
				window.setAttributes(lp);
			}
			isInited=true;
		}

		show();
	}


}
