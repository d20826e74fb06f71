/*
 * Lists the devices of the user record stored under Local_UserVehicle and lets the user delete
 * one, open one for editing, or open the zxing CaptureActivity to add one. initData builds a
 * RecyclerView adapter over listData and fires the first fetch. Each OkHttp request completes on a
 * background thread and hands its raw body to the handler, which runs on the looper of the thread
 * that created the fragment and updates listData and the views from there. An EventBus user-change
 * event clears the list and fetches again. listData is shared by reference with the adapter, so
 * each change to it is followed by a notify call.
 */
package com.quarevex.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.activity.main.UserDeviceActivity;
import com.alibaba.fastjson.JSON;
import com.jiuyun.iot.R;
import com.teldatro.adapter.DeviceAdapter;
import com.teldatro.bean.DeviceBean;
import com.teldatro.bean.EventBean;
import com.teldatro.bean.ResultBean;
import com.teldatro.bean.UserInfoBean;
import com.teldatro.data.Keys;
import com.teldatro.data.NetUrl;
import com.teldatro.util.LogSwitch;
import com.teldatro.util.ParamsBuilder;
import com.teldatro.widget.BaseFragment;
import com.teldatro.zxing.CaptureActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends BaseFragment {
    @BindView(R.id.fragment_homeuser_textview_mydevice)
    TextView tvMyDevice;
    @BindView(R.id.fragment_homeuser_recyclerview_device)
    RecyclerView rvDevice;

    private UserInfoBean beanUser;
    /**
     * Created in initData and handed to the adapter; the handler mutates this same instance in
     * place, so reassigning it would disconnect the adapter.
     */
    private List<DeviceBean> listData;

    private final int Flag_GetDevices=1;
    private final int Flag_DeleteDevices=2;

    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Network callbacks can land after the page is gone; without this check the code below
            // would call getString and touch views of a detached fragment.
            if (getActivity()==null|| getActivity().getSupportFragmentManager().isDestroyed()) {
                LogSwitch.e(TAG,"页面已销毁!");
                return;
            }

            switch (msg.what){
                case Flag_GetDevices:
                    // msg.obj holds the raw response text, or nothing when the body was null or
                    // the request failed; a null parse result is shown as the bad-network error.
                    ResultBean resultBean= ResultBean.parse(msg.obj);
                    if (resultBean==null) {
                        remindDialog.showErrorLoadResult(getString(R.string.badnet));
                        return;
                    }
                    // flag 1 means success: the list is cleared before the parsed devices are
                    // added, so a refetch replaces earlier rows instead of appending to them, and
                    // the header shows the new count, e.g. three devices give the label followed
                    // by 3.
                    if (resultBean.flag==1) {
                        remindDialog.dismiss();
                        listData.clear();
                        List<DeviceBean>listDevice=JSON.parseArray(resultBean.obj,DeviceBean.class);
                        listData.addAll(listDevice);
                        rvDevice.getAdapter().notifyDataSetChanged();

                        tvMyDevice.setText("我的设备:"+listData.size());
                    }else {
                        remindDialog.showErrorLoadResult(resultBean.msg);
                    }
                    break;
                case Flag_DeleteDevices:
                    ResultBean bean= ResultBean.parse(msg.obj);
                    if (bean==null) {
                        remindDialog.showErrorLoadResult(getString(R.string.badnet));
                        return;
                    }
                    if (bean.flag==1) {
                        remindDialog.showRightLoadResult("已删除");
                        for (DeviceBean beanDelete:listData) {
                            // arg1 carries the int id given to deleteDevice and is matched against
                            // deviceInfo.id; only the first match is removed, and the break right
                            // after remove keeps the for-each iterator from advancing over the
                            // changed list.
                            if (beanDelete.deviceInfo!=null&&beanDelete.deviceInfo.id==msg.arg1) {
                                listData.remove(beanDelete);
                                break;
                            }
                        }
                        rvDevice.getAdapter().notifyDataSetChanged();
                    }else {
                        remindDialog.showErrorLoadResult(bean.msg);
                    }
                    break;
            }
        }
    };


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subscription to EventBus starts here; onMessageEvent depends on it.
        enableEventBus();
        return inflater.inflate(R.layout.fragment_homeuser, container, false);
    }

    @Override
    protected void initWidget(View view) {

    }

    @Override
    protected void initData() {
        // Cached once; deleteDevice sends this copy, while getDeviceInfo re-reads the preferences
        // on every call.
        beanUser=preferences.readFromPreferences(Keys.Local_UserVehicle,UserInfoBean.class);
        rvDevice.setLayoutManager(new LinearLayoutManager(getActivity()));
        // listData must exist before the adapter is built around it and before getDeviceInfo can
        // deliver results into it.
        listData=new ArrayList<>();
        DeviceAdapter adapter=new DeviceAdapter(getActivity(),listData);
        adapter.showDeviceStatus(true);
        adapter.setOnClickListener(new DeviceAdapter.OnClickListener() {
            @Override
            public void clickDelete(DeviceBean beanDevice, int pos) {
                // The same id goes out twice: as text for the request parameter and as an int that
                // comes back in msg.arg1 to find the row to remove.
                deleteDevice(String.valueOf(beanDevice.deviceInfo.id),beanDevice.deviceInfo.id);
            }

            @Override
            public void clickChange(DeviceBean beanDevice, int pos) {
                Intent intent=new Intent(getActivity(), UserDeviceActivity.class);
                // The whole device is passed to the editing screen as a JSON string under
                // Keys.Intent_Data.
                intent.putExtra(Keys.Intent_Data,JSON.toJSONString(beanDevice));
                startActivity(intent);
            }
        });
        rvDevice.setAdapter(adapter);

        getDeviceInfo();
    }

    /**点击事件*/
    @OnClick(R.id.fragment_homeuser_textview_adddev)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fragment_homeuser_textview_adddev:
                startActivity(new Intent(getActivity(), CaptureActivity.class));
                break;
        }
    }

    /**获取当前用户所有的设备信息*/
    private void getDeviceInfo() {
        OkHttpClient client=new OkHttpClient();
        ParamsBuilder builder=new ParamsBuilder();
        // Read fresh here so that a fetch triggered by a user change uses the record currently
        // stored.
        UserInfoBean beanUser=preferences.readFromPreferences(Keys.Local_UserVehicle,UserInfoBean.class);
        builder.add("userId",beanUser.userId);
        builder.add("userType",beanUser.userType);
        String url=NetUrl.GetDeciceInfo+builder.getParams();
        Request request=new Request.Builder().url(url).build();
        Call call=client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request still reaches the handler, after Keys.Delay_Request
                // milliseconds and with no body, so it goes through the same parse step as a
                // response without one.
                handler.sendEmptyMessageDelayed(Flag_GetDevices,Keys.Delay_Request);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg=new Message();
                msg.what=Flag_GetDevices;
                ResponseBody body=response.body();
                if (body!=null) {
                    // body.string() reads the stream fully on this background thread; only the
                    // resulting text crosses to the handler.
                    msg.obj=body.string();
                }
                handler.sendMessage(msg);
            }
        });
    }

    /**删除设备*/
    private void deleteDevice(String id, final int deviceId) {
        OkHttpClient client=new OkHttpClient();
        ParamsBuilder builder=new ParamsBuilder();
        builder.add("userId",beanUser.userId);
        builder.add("userType",beanUser.userType);
        builder.add("id",id);
        String url=NetUrl.DeleteDevice+builder.getParams();
        Request request=new Request.Builder().url(url).build();
        Call call=client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessageDelayed(Flag_DeleteDevices,Keys.Delay_Request);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg=new Message();
                msg.what=Flag_DeleteDevices;
                // arg1 lets the handler find which row was deleted, since the response text is
                // never searched for an id.
                msg.arg1=deviceId;
                ResponseBody body=response.body();
                if (body!=null) {
                    msg.obj=body.string();
                }
                handler.sendMessage(msg);
            }
        });
    }

    /**EventBus 响应事件回调*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        // Page_Device_UserChanged empties the visible list at once, then refetches for whatever
        // user is now stored; other commands are ignored.
        switch (event.cmd){
            case EventBean.Page_Device_UserChanged:
                listData.clear();
                rvDevice.getAdapter().notifyDataSetChanged();
                getDeviceInfo();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
