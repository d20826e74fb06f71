/*
 * Shows sensor devices in a list that the user can narrow by unit or by device type. The first
 * time the window gains focus, getDeviceInfo requests the devices for the stored user. The OkHttp
 * callback passes the response body to the main-thread handler, which parses it, fills both the
 * displayed list and a full cache, and rebuilds the unit choices. Each filter dialog rebuilds
 * listData from listCache, so picking one filter resets the other's label and the two never
 * combine. listData is the adapter's data, so every change to it is followed by
 * notifyDataSetChanged.
 */
package com.activity.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jiuyun.iot.R;
import com.teldatro.adapter.DeviceStatusAdapter;
import com.teldatro.bean.DeviceBean;
import com.teldatro.bean.ResultBean;
import com.teldatro.bean.UserInfoBean;
import com.teldatro.data.Keys;
import com.teldatro.data.NetUrl;
import com.teldatro.dialog.FilterDialog;
import com.teldatro.util.LogSwitch;
import com.teldatro.util.ParamsBuilder;
import com.teldatro.widget.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

//传感器状态
public class DeviceStatusActivity extends BaseActivity {

    @BindView(R.id.activity_devicestatus_recyclerview)
    RecyclerView rvDetail;
    @BindView(R.id.activity_devicestatus_textview_unit)
    TextView tvUnit;
    @BindView(R.id.activity_devicestatus_textview_device)
    TextView tvDevice;
    /**
     * listData is what the adapter renders and is refilled in place; listCache keeps the last full
     * server result, which both filters start from.
     */
    private List<DeviceBean> listData, listCache;
    private FilterDialog dialogUnit, dialogDevice;
    /**
     * Unit choices for the unit dialog; after a load, index 0 is the all-units entry, which the
     * filter treats as no filter.
     */
    private List<String> listUnits;
    private final int Flag_GetDevices = 1;
    /**
     * Set on the first focus gain, so later focus changes, such as returning from a dialog, do not
     * reload the data.
     */
    private String windowTAG;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops the response if the page is gone, so no dialog or view is touched after
            // teardown.
            if (context == null || getSupportFragmentManager().isDestroyed()) {
                LogSwitch.e(TAG, "页面已销毁!");
                return;
            }
            if (msg.what == Flag_GetDevices) {
                // A null parse result is shown as a bad-network error; a flag other than 1 shows
                // the server's own message instead.
                ResultBean result = ResultBean.parse(msg.obj);
                if (result == null) {
                    remindDialog.showErrorLoadResult(getString(R.string.badnet));
                } else {
                    if (result.flag != 1) {
                        remindDialog.showErrorLoadResult(result.msg);
                    } else {
                        remindDialog.dismiss();
                        listData.clear();
                        // result.obj is parsed as a JSON array of DeviceBean, and the same parsed
                        // list fills both the display and the cache.
                        List<DeviceBean> list = JSON.parseArray(result.obj, DeviceBean.class);
                        listData.addAll(list);
                        rvDetail.getAdapter().notifyDataSetChanged();

                        listCache.clear();
                        listCache.addAll(list);

                        listUnits.clear();
                        listUnits.add("全部单位");
                        // Collects distinct, non-empty group names in first-seen order; for
                        // example, groups A, B, A and an empty name give [全部单位, A, B].
                        for (DeviceBean bean : list) {
                            if (bean.deviceInfo != null) {
                                String groupName = bean.deviceInfo.groupName;
                                if (!TextUtils.isEmpty(groupName))
                                    if (!listUnits.contains(groupName)) {
                                        listUnits.add(groupName);
                                    }
                            }
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && windowTAG == null) {
            windowTAG = TAG;
            // The loading dialog stays up until the handler dismisses it or replaces it with an
            // error.
            remindDialog.showWhitLoading("正在加载数据", false);
            getDeviceInfo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemBarTxtColor(true);
        setContentView(R.layout.activity_devicestatus);
    }

    @Override
    protected void initWidget() {
        rvDetail.setLayoutManager(new LinearLayoutManager(context));
        listData = new ArrayList<>();
        // The adapter is given listData; later code refills that list in place and then notifies
        // the adapter.
        rvDetail.setAdapter(new DeviceStatusAdapter(context, listData));
    }

    @Override
    protected void initData() {
        // Both lists must exist before the first response reaches the handler, which clears and
        // fills them.
        listCache = new ArrayList<>();
        listUnits = new ArrayList<>();
    }

    @OnClick({R.id.activity_devicestatus_imageview_back, R.id.activity_devicestatus_layout_unit,
            R.id.activity_devicestatus_layout_device})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_devicestatus_imageview_back:
                finish();
                break;
            case R.id.activity_devicestatus_layout_unit:
                // The dialog is created on the first tap and then reused, so setData is called
                // only at that point, with listUnits.
                if (dialogUnit == null) {
                    dialogUnit = new FilterDialog(context, R.style.Dialog_Common_Trans);
                    dialogUnit.setData(listUnits);
                    dialogUnit.setFilterListener(new FilterDialog.FilterListener() {
                        @Override
                        public void result(int position, String data) {
                            tvUnit.setText(data);
                            // The type label is reset because the list is rebuilt from the full
                            // cache, which drops any type filter.
                            tvDevice.setText("全部类型");
                            listData.clear();
                            // Position 0 is the all-units entry and restores the whole cache. Any
                            // other choice keeps only cached beans whose groupName equals the
                            // chosen text, skipping beans with no deviceInfo or an empty group
                            // name.
                            if (position == 0) {
                                listData.addAll(listCache);
                                rvDetail.getAdapter().notifyDataSetChanged();
                            } else {
                                for (int i = 0; i < listCache.size(); i++) {
                                    DeviceBean bean = listCache.get(i);
                                    if (bean.deviceInfo != null)
                                        if (!TextUtils.isEmpty(bean.deviceInfo.groupName))
                                            if (bean.deviceInfo.groupName.equals(data)) {
                                                listData.add(bean);
                                            }
                                }
                                rvDetail.getAdapter().notifyDataSetChanged();
                            }
                        }
                    });
                }
                dialogUnit.showWindow();
                break;
            case R.id.activity_devicestatus_layout_device:
                if (dialogDevice == null) {
                    dialogDevice = new FilterDialog(context, R.style.Dialog_Common_Trans);
                    // Fixed type labels. A non-zero choice keeps beans whose deviceInfo.deviceType
                    // equals the label text; for example, choosing 烟感设备 keeps only beans with
                    // exactly that deviceType.
                    List<String> list = new ArrayList<>();
                    list.add("全部类型");
                    list.add("烟感设备");
                    list.add("水压设备");
                    dialogDevice.setData(list);
                    dialogDevice.setFilterListener(new FilterDialog.FilterListener() {
                        @Override
                        public void result(int position, String data) {
                            // The unit label is reset for the same reason: the list is rebuilt
                            // from the full cache, so any unit filter is dropped.
                            tvUnit.setText("全部单位");
                            tvDevice.setText(data);
                            listData.clear();
                            if (position == 0) {
                                listData.addAll(listCache);
                                rvDetail.getAdapter().notifyDataSetChanged();
                            } else {
                                for (int i = 0; i < listCache.size(); i++) {
                                    DeviceBean bean = listCache.get(i);
                                    if (bean.deviceInfo != null)
                                        if (!TextUtils.isEmpty(bean.deviceInfo.deviceType)
                                                && bean.deviceInfo.deviceType.equals(data)) {

                                            listData.add(bean);
                                        }
                                }
                                rvDetail.getAdapter().notifyDataSetChanged();
                            }
                        }
                    });
                }
                dialogDevice.showWindow();
                break;
        }
    }

    private void getDeviceInfo() {
        // A new client is created for each request; the call is enqueued asynchronously and its
        // callbacks run off the main thread.
        OkHttpClient client = new OkHttpClient();
        ParamsBuilder paramsBuilder = new ParamsBuilder();

        // Reads the logged-in user stored under Keys.Local_UserCompany; its userId and userType
        // form the query string appended to NetUrl.GetDeciceInfo.
        UserInfoBean userData = preferences.readFromPreferences(Keys.Local_UserCompany, UserInfoBean.class);
        paramsBuilder.add("userId", userData.userId);
        paramsBuilder.add("userType", userData.userType);
        String url = NetUrl.GetDeciceInfo + paramsBuilder.getParams();

        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the handler receives the same what code after Keys.Delay_Request, but
                // with no body attached as obj.
                handler.sendEmptyMessageDelayed(Flag_GetDevices, Keys.Delay_Request);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg = new Message();
                msg.what = Flag_GetDevices;
                ResponseBody body = response.body();
                // string() reads the whole body; if there is no body, obj stays null and the
                // message is still sent.
                if (body != null)
                    msg.obj = body.string();
                handler.sendMessage(msg);
            }
        });
    }
}
