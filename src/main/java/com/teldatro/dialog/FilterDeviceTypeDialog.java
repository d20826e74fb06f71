/*
 * Shows a dialog anchored to the bottom of the screen with one wheel of two fixed device types.
 * Confirming reports the picked index and text to a listener. The constructor inflates, binds and
 * fills the wheel, and showWindow only sizes and shows it. Both buttons dismiss the dialog.
 */
package com.teldatro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiuyun.iot.R;
import com.teldatro.widget.ViewReset;
import com.teldatro.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备类型筛选弹框
 */
public class FilterDeviceTypeDialog extends Dialog {
    private String TAG;
    private Activity activity;


    @BindView(R.id.layout_dialogfilter_wheelview)
    WheelView wvFilter;

    private FilterListener filterListener;


    public FilterDeviceTypeDialog(Context context, int theme) {
        super(context, theme);
        // The context must be an Activity, whose inflater builds the content.
        activity = (Activity) context;
        TAG = this.getClass().getSimpleName();
        init();
    }

    private void init() {
        View view = activity.getLayoutInflater().inflate(R.layout.layout_dialogfilter,
                new LinearLayout(activity), false);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // Index 0 is smoke detector devices and index 1 is water pressure devices. Callers can
        // switch on either the index or the text.
        List<String> datas = new ArrayList<>();
        datas.add("烟感设备");
        datas.add("水压设备");
        wvFilter.setItems(datas);

    }


    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);

        // Binding inside this override fills wvFilter before init sets its items.
        ButterKnife.bind(this, view);
        new ViewReset().setViewsSize(view);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void showWindow() {
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            // Fixed size of 360 by 247 dp, the same as the other filter dialogs.
            params.width = new ViewReset().dp2px(360);
            params.height = new ViewReset().dp2px(247);
            window.setAttributes(params);
        }
        this.show();
    }

    @OnClick({R.id.layout_dialogfilter_textview_close, R.id.layout_dialogfilter_textview_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_dialogfilter_textview_sure:
                // The listener is optional; without one, confirm simply closes the dialog.
                if (filterListener != null) {
                    int seletedIndex = wvFilter.getSeletedIndex();
                    String seletedItem = wvFilter.getSeletedItem();
                    filterListener.result(seletedIndex, seletedItem);
                }

                break;
        }

        // Close and confirm both end here, so close never notifies.
        dismiss();
    }

    public interface FilterListener {
        /**
         * Receives the wheel's selected index and its text as they stand at the moment of confirm.
         */
        void result(int seletedIndex, String seletedItem);
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

}
