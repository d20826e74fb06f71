/*
 * Shows the home menu and starts the unit management, device management, device status or scan
 * screen for the tapped entry. getUserInfo requests NetUrl.UserLogin with userType 0 through
 * OkHttp. Its callbacks post the body, or a delayed empty message on failure, to handler. The
 * handler reports errors through remindDialog and parses a successful result into a UserInfoBean.
 * The menu needs no loaded data, so the view and data setup hooks are empty.
 */
package com.quarevex.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.activity.main.DeviceManagerActivity;
import com.activity.main.DeviceStatusActivity;
import com.activity.main.UnitsManagerActivity;
import com.alibaba.fastjson.JSON;
import com.jiuyun.iot.R;
import com.teldatro.bean.ResultBean;
import com.teldatro.bean.UserInfoBean;
import com.teldatro.data.Keys;
import com.teldatro.data.NetUrl;
import com.teldatro.util.LogSwitch;
import com.teldatro.util.ParamsBuilder;
import com.teldatro.widget.BaseFragment;
import com.teldatro.zxing.CaptureActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HomeFragment extends BaseFragment {

    /**
     * This is the message code both network callbacks send and the handler switches on.
     */
    private final int Flag_UserInfo = 1;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Processing stops when the activity is gone or its fragment manager is destroyed,
            // since a late response would otherwise touch the dialogs of a dead screen.
            if (getActivity() == null || getActivity().getSupportFragmentManager().isDestroyed()) {
                LogSwitch.e(TAG, "页面已销毁!");
                return;
            }
            switch (msg.what) {
                case Flag_UserInfo:
                    ResultBean rb = ResultBean.parse(msg.obj);
                    if (rb == null) {
                        remindDialog.showErrorLoadResult(getString(R.string.badnet));
                    } else {
                        // Only flag 1 counts as success; any other flag shows the server's msg
                        // text.
                        if (rb.flag != 1) {
                            remindDialog.showErrorLoadResult(rb.msg);
                        } else {
                            remindDialog.dismiss();
                            UserInfoBean user = JSON.parseObject(rb.obj, UserInfoBean.class);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle save) {
        return inflater.inflate(R.layout.fragment_homemain, container, false);
    }

    @Override
    protected void initWidget(View view) {
    }

    @Override
    protected void initData() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.fragment_homemain_layout_menu_companymanager, R.id.fragment_homemain_layout_menu_devicemanager, R.id.fragment_homemain_layout_menu_devicestatus, R.id.fragment_homemain_layout_menu_scan})
    public void onMenuClick(View view) {
        // Each menu ID maps to one activity started from this fragment's activity, and an ID not
        // listed does nothing.
        switch (view.getId()) {
            case R.id.fragment_homemain_layout_menu_companymanager:
                startActivity(new Intent(getActivity(), UnitsManagerActivity.class));
                // 单位管理
                break;
            case R.id.fragment_homemain_layout_menu_devicemanager:
                // 设备管理
                startActivity(new Intent(getActivity(), DeviceManagerActivity.class));

                break;
            case R.id.fragment_homemain_layout_menu_devicestatus:
                // 设备状态
                startActivity(new Intent(getActivity(), DeviceStatusActivity.class));
                break;
            case R.id.fragment_homemain_layout_menu_scan:
                // 扫一扫
                startActivity(new Intent(getActivity(), CaptureActivity.class));
                break;
        }
    }

    private void getUserInfo() {
        OkHttpClient client = new OkHttpClient();
        ParamsBuilder params = new ParamsBuilder();
        params.add("userType", 0);
        String url = NetUrl.UserLogin + params.getParams();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure posts the same message code with no body, so the handler parses a null
                // obj.
                handler.sendEmptyMessageDelayed(Flag_UserInfo, Keys.Delay_Request);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg = new Message();
                msg.what = Flag_UserInfo;
                ResponseBody body = response.body();
                // With no body, obj stays null, and the message reaches the handler the same way a
                // failure does.
                if (body != null)
                    msg.obj = body.string();
                handler.sendMessage(msg);
            }
        });
    }

}
