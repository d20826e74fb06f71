/*
 * Shows a short message in a popup near the bottom of the activity's content view and closes it
 * after one second, like a toast. init builds the non-focusable popup once; showAsToast cancels
 * any pending close, shows the popup, sets the text and schedules a new close on the handler,
 * which dismisses only while the activity's fragment manager is alive.
 */
package com.teldatro.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jiuyun.iot.R;
import com.teldatro.util.LogSwitch;
import com.teldatro.util.UtilsBase;
import com.teldatro.widget.ViewReset;

public class RemindWindow extends PopupWindow
{
    private TextView tvRemind;
    private String TAG;
    private Context context;

    public RemindWindow(Context context)
    {
        super(context);
        init(context);
    }

    private void init(Context context)
    {
        this.context=context;
        TAG=getClass().getSimpleName();

        // With attachToRoot true, inflate returns the new LinearLayout wrapping the layout, and
        // that becomes the popup content; the context must be an Activity, and a FragmentActivity
        // for the checks below.
        View view=((Activity)context).getLayoutInflater().inflate(R.layout.layout_remindwindow,new LinearLayout(context),true);
        tvRemind = view.findViewById(R.id.layout_windowremind_textview);
        new ViewReset().setViewsSize(view);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(true);
        // A non-null background lets outside touches close the popup on older Android versions.
        setBackgroundDrawable(new ColorDrawable());
    }

    private final int Flag_Dissmiss=0;
    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (context!=null&&!((FragmentActivity) context).getSupportFragmentManager().isDestroyed())
            {
                if(msg.what==Flag_Dissmiss)
                    dismiss();

                return;
            }
            LogSwitch.e(TAG,"页面已销毁!");
        }
    };

    public void showAsToast(String remidMessage)
    {
        handler.removeMessages(Flag_Dissmiss);

        if (context!=null&&!((FragmentActivity) context).getSupportFragmentManager().isDestroyed())
        {
            // If the popup is already showing, showAtLocation returns without moving it, so a
            // repeat call only swaps the text and restarts the one-second timer; the y offset is
            // the second value from getScreenSizeByPx divided by ten, so 1920 gives 192 px above
            // the bottom.
            showAtLocation((View) ((Activity)context).getWindow().getDecorView().findViewById(android.R.id.content),
                    Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL,0, new UtilsBase().getScreenSizeByPx(context)[1]/10);
            //显示预警信息
            tvRemind.setText(remidMessage);
            handler.sendEmptyMessageDelayed(Flag_Dissmiss,1000);
        }

    }
}
