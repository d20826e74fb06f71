/*
 * Shows a dialog anchored to the bottom of the screen with two wheel pickers and reports both
 * picks to a listener. One wheel holds units loaded from the server and the other holds a fixed
 * list of alarm statuses. The constructor inflates and binds the layout, so both wheels exist
 * before any other call. showWindow sizes and shows the dialog, then starts the unit request. That
 * request runs on OkHttp's background thread, so its callbacks only post a message, and the
 * handler fills the unit wheel on the thread that built the dialog. Confirm and close both dismiss
 * the dialog, and only confirm calls the listener.
 */
package com.teldatro.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jiuyun.iot.R;
import com.teldatro.bean.ResultBean;
import com.teldatro.bean.UnitsBean;
import com.teldatro.bean.UserInfoBean;
import com.teldatro.data.Keys;
import com.teldatro.data.NetUrl;
import com.teldatro.data.Preferences;
import com.teldatro.util.LogSwitch;
import com.teldatro.util.ParamsBuilder;
import com.teldatro.widget.BaseActivity;
import com.teldatro.widget.ViewReset;
import com.teldatro.widget.WheelView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 告警筛选弹框
 */
public class FilterAlarmDialog extends Dialog {
    private String TAG;
    private Activity activity;

    /**
     * Message code shared by the network callbacks and the handler. The success path and the
     * failure path both use it.
     */
    private final int Flag_UnitInfo = 0;

    @BindView(R.id.layout_dialogfilteralarm_wheelview_unit)
    WheelView wvFilterUnit;

    @BindView(R.id.layout_dialogfilteralarm_wheelview_status)
    WheelView wvFilterStatus;

    private FilterListener filterListener;

    /**
     * Bound to the looper of the thread that constructs the dialog, so the unit list is applied
     * there rather than on OkHttp's thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A late reply can arrive after the screen is gone, and then the wheel is not touched.
            // Because of the cast, the constructing context must be a BaseActivity.
            if (activity == null || ((BaseActivity) activity).getSupportFragmentManager().isDestroyed()) {
                LogSwitch.e(TAG, "页面已销毁!");
                return;
            }

            switch (msg.what) {
                case Flag_UnitInfo:
                    // On the failure path the message carries no payload, so msg.obj is null here.
                    ResultBean result = ResultBean.parse(msg.obj);
                    if (result != null) {

                        // Only flag 1 with a non-empty list replaces the unit items. Any other
                        // outcome leaves the wheel as it was.
                        if (result.flag == 1) {
                            List<UnitsBean> unitsBeans = JSON.parseArray(result.obj, UnitsBean.class);
                            if (unitsBeans != null && unitsBeans.size() > 0) {
                                List<String> datas = new ArrayList<>();
                                // Index 0 is the "all units" entry, so unit i sits at index i + 1.
                                // With units A and B the wheel holds [全部单位, A, B], and picking B
                                // reports index 2.
                                datas.add("全部单位");
                                for (int i = 0; i < unitsBeans.size(); i++) {
                                    datas.add(unitsBeans.get(i).groupName);
                                }
                                wvFilterUnit.setItems(datas);
                            }
                        }
                    }
                    break;

            }
        }
    };

    public FilterAlarmDialog(Context context, int theme) {
        super(context, theme);
        // The context must be an Activity, since its layout inflater builds the content and the
        // handler checks it later.
        activity = (Activity) context;
        TAG = this.getClass().getSimpleName();
        init();
    }

    private void init() {
        View view = activity.getLayoutInflater().inflate(R.layout.layout_dialogfilteralarm,
                new LinearLayout(activity), false);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // Status indexes are fixed: 0 is all, 1 is confirmed and 2 is unconfirmed. Each is
        // reported together with its text.
        List<String> datas = new ArrayList<>();
        datas.add("全部");
        datas.add("已确认");
        datas.add("未确认");
        wvFilterStatus.setItems(datas);

    }


    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);

        // Binding inside this override fills wvFilterUnit and wvFilterStatus as soon as init sets
        // the content. init relies on this when it fills the status wheel right afterwards.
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
            // Fixed size of 360 by 247 dp, converted to pixels by ViewReset.
            params.width = new ViewReset().dp2px(360);
            params.height = new ViewReset().dp2px(247);
            window.setAttributes(params);
        }

        this.show();

        // Runs after show on every call, so each showing requests the units again and refreshes
        // the wheel when the reply arrives.
        getUitsInfo();
    }

    @OnClick({R.id.layout_dialogfilteralarm_textview_close, R.id.layout_dialogfilteralarm_textview_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_dialogfilteralarm_textview_sure:
                if (filterListener != null) {
                    // Selections are read only at confirm time. The listener gets the unit index
                    // and text first, then the status index and text.
                    int seletedIndex = wvFilterUnit.getSeletedIndex();
                    String seletedItem = wvFilterUnit.getSeletedItem();
                    int seletedIndex1 = wvFilterStatus.getSeletedIndex();
                    String seletedItem1 = wvFilterStatus.getSeletedItem();
                    filterListener.result(seletedIndex, seletedItem,seletedIndex1,seletedItem1);
                }
                break;
        }
        // Both buttons reach this line, so close just dismisses without notifying.
        dismiss();
    }

    public interface FilterListener {
        void result(int seletedIndex, String seletedItem,int seletedIndex1, String seletedItem1);
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    private void getUitsInfo() {
        Preferences preferences = Preferences.getInstance(activity);
        // A stored last-login value of "0" selects the company user record, and any other value
        // selects the vehicle user record. That record's userId and userType become the query.
        UserInfoBean beanUser = preferences.readFromPreferences(preferences.readFromPreferences(Keys.Local_LastLogin).equals("0")
                ? Keys.Local_UserCompany : Keys.Local_UserVehicle, UserInfoBean.class);

        OkHttpClient mOkHttpClient = new OkHttpClient();

        ParamsBuilder paramsBuilder = new ParamsBuilder();

        paramsBuilder.add("userId", beanUser.userId);
        paramsBuilder.add("userType", beanUser.userType);

        // The query string from ParamsBuilder is appended directly to the unit endpoint, which
        // makes this a GET request.
        String url = NetUrl.UnitGet + paramsBuilder.getParams();
        Request.Builder builder = new Request.Builder().url(url);
        Request request = builder.build();
        Call call = mOkHttpClient.newCall(request);
        // Both callbacks run off the main thread, so neither touches views; they only hand a
        // message to the handler.
        call.enqueue(new Callback() {
            // A failed request posts the same message code with no payload after
            // Keys.Delay_Request. The handler is still reached, with obj null.
            @Override
            public void onFailure(Call call, IOException e) {
                // 更新界面
                handler.sendEmptyMessageDelayed(Flag_UnitInfo, Keys.Delay_Request);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read fully into a string. If there is no body, obj stays null, and
                // the handler sees the same case as a failure.
                Message msg = new Message();
                msg.what = Flag_UnitInfo;
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    msg.obj = responseBody.string();
                }
                // 更新界面
                handler.sendMessage(msg);
            }

        });

    }
}
