/*
 * Shows the devices bound to the current user's unit. The user can narrow the list by device type
 * or by unit, delete a device, or send a device to the edit page as JSON over EventBus.
 * getDeviceInfo and deleteDevice send requests whose OkHttp callbacks post the raw reply to the
 * handler, which parses it and updates the lists. listCache holds the full set from the last fetch
 * and listData is the list the adapter shows. Every filter rebuilds listData from listCache, and a
 * delete removes the device from both.
 */
package com.quarevex.devicemanager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jiuyun.iot.R;
import com.teldatro.adapter.DeviceAdapter;
import com.teldatro.bean.DeviceBean;
import com.teldatro.bean.EventBean;
import com.teldatro.bean.ResultBean;
import com.teldatro.bean.UserInfoBean;
import com.teldatro.data.Keys;
import com.teldatro.data.NetUrl;
import com.teldatro.dialog.FilterDialog;
import com.teldatro.util.LogSwitch;
import com.teldatro.util.ParamsBuilder;
import com.teldatro.widget.BaseFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class DeviceFragment extends BaseFragment {

    @BindView(R.id.fragment_devicelist_recyclerview)
    RecyclerView rvDetail;
    @BindView(R.id.fragment_devicelist_textview_device)
    TextView tvDevice;
    @BindView(R.id.fragment_devicelist_textview_unit)
    TextView tvUnit;

    private UserInfoBean beanUser;
    /**
     * listData is the list object given to the adapter, so it is always changed in place and
     * followed by notifyDataSetChanged rather than replaced. listCache is never shown directly.
     */
    private List<DeviceBean> listData,listCache;
    /**
     * After a successful fetch, index 0 is the all-units entry, followed by the distinct non-empty
     * group names in the order they first appear.
     */
    private List<String> listUnits;
    /**
     * Each dialog is built on its first tap and reused afterwards.
     */
    private FilterDialog dialogDevice,dialogUnit;

    //网络请求的标记
    private final int Flag_GetDevices = 1;
    private final int Flag_DeleteDevices = 2;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies can arrive after the page is gone; the dialogs and views below must not be
            // touched then.
            if (getActivity()==null||getActivity().getSupportFragmentManager().isDestroyed()){
                LogSwitch.e(TAG, "页面已销毁!");
                return;
            }
            ResultBean bean;
            switch (msg.what){
                case Flag_GetDevices:
                    //设备列表的获取
                    bean=ResultBean.parse(msg.obj);
                    if (bean==null){
                        remindDialog.showErrorLoadResult(getString(R.string.badnet));
                    }else {
                        if (bean.flag != 1){
                            remindDialog.showErrorLoadResult(bean.msg);
                        }
                        else {
                            remindDialog.dismiss();
                            // Both lists are refilled from the reply, so the display goes back to
                            // the full device list.
                            listData.clear();
                            List<DeviceBean> list=JSON.parseArray(bean.obj, DeviceBean.class);
                            listData.addAll(list);
                            rvDetail.getAdapter().notifyDataSetChanged();
                            listCache.clear();
                            listCache.addAll(list);
                            //下面就更新单位列表
                            listUnits.clear();
                            listUnits.add("全部单位");
                            String sUnit;
                            // For group names A, A, B and empty, plus one device with no
                            // deviceInfo, listUnits becomes the all-units entry, A, B.
                            for (DeviceBean b:list){
                                if (b.deviceInfo!=null){
                                    sUnit=b.deviceInfo.groupName;
                                    if (!TextUtils.isEmpty(sUnit)&&!listUnits.contains(sUnit))
                                        listUnits.add(sUnit);
                                }
                            }

                        }
                    }
                    break;
                case Flag_DeleteDevices:
                    //设备删除
                    bean=ResultBean.parse(msg.obj);
                    if (bean==null){
                        remindDialog.showErrorLoadResult(getString(R.string.badnet));
                    }else {
                        if (bean.flag != 1){
                            remindDialog.showErrorLoadResult(bean.msg);
                        }
                        else {
                            //删除成功
                            remindDialog.showRightLoadResult("已删除");
                            // Finds the deleted device by the id carried in arg1. The break is
                            // required because removing from listCache inside this for-each would
                            // otherwise throw ConcurrentModificationException on the next step.
                            for (DeviceBean b:listCache){
                                if (b.deviceInfo!=null&&b.deviceInfo.id==msg.arg1){
                                    listData.remove(b);
                                    listCache.remove(b);
                                    break;
                                }
                            }
                            rvDetail.getAdapter().notifyDataSetChanged();

                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_devicelist, container, false);
    }

    @Override
    protected void initWidget(View root) {
        // listData is created here because the adapter is given this list object; the handler and
        // the filters fill it later.
        rvDetail.setLayoutManager(new LinearLayoutManager(getActivity()));
        listData = new ArrayList<>();
        DeviceAdapter adapter =new DeviceAdapter(getActivity(),listData);
        adapter.setOnClickListener(new DeviceAdapter.OnClickListener(){
            @Override
            public void clickDelete(DeviceBean bean, int index) {
                //删除选中设备
                deleteDevice(String.valueOf(bean.deviceInfo.id),bean.deviceInfo.id);
            }

            @Override
            public void clickChange(DeviceBean bean, int index) {
                //修改设备
                EventBus.getDefault().post(new EventBean(EventBean.Page_Device_Changed,1, JSON.toJSONString(bean)));
            }
        });
        rvDetail.setAdapter(adapter);
    }
    @Override
    protected void initData() {
        // beanUser is used by deleteDevice; getDeviceInfo reads the user from preferences again
        // itself.
        beanUser=preferences.readFromPreferences(Keys.Local_UserCompany, UserInfoBean.class);
        // These lists must exist before the first reply reaches the handler, which clears and
        // fills them.
        listCache = new ArrayList<>();
        listUnits = new ArrayList<>();
        //获取单位下所有设备的列表信息
        remindDialog.showWhitLoading("正在加载数据",false);
        // The loading dialog shown just before this is dismissed or replaced when the handler
        // processes the reply.
        getDeviceInfo();
    }
    @OnClick({R.id.fragment_devicelist_layout_device,R.id.fragment_devicelist_layout_unit})
    public void onClick(View view) {
        // The dialogs are built with the activity as context, so nothing is done once the fragment
        // is detached.
        if (getActivity()==null){
            return;
        }

        switch (view.getId()){
            case R.id.fragment_devicelist_layout_device:
                // The type dialog gets fixed entries, and index 0 means no type filter.
                if (dialogDevice==null){
                    dialogDevice=new FilterDialog(getActivity(), R.style.Dialog_Common_Trans);
                    List<String> list=new ArrayList<>();
                    list.add("全部类型");
                    list.add("烟感设备");
                    list.add("水压设备");
                    dialogDevice.setData(list);
                    dialogDevice.setFilterListener(new FilterDialog.FilterListener() {
                        @Override
                        public void result(int index, String s) {
                            // Only one filter applies at a time, so choosing a type resets the
                            // unit label and rebuilds from the full cache. For example, choosing
                            // the third entry keeps only devices whose deviceType equals that
                            // entry's text exactly.
                            tvUnit.setText("全部单位");
                            tvDevice.setText(s);
                            listData.clear();
                            if (index==0){
                                listData.addAll(listCache);
                                rvDetail.getAdapter().notifyDataSetChanged();
                            }
                            else {

                                DeviceBean b;
                                for (int i=0;i<listCache.size();i++){
                                    b=listCache.get(i);
                                    if (b.deviceInfo!=null&&
                                            !TextUtils.isEmpty(b.deviceInfo.deviceType)&&
                                            b.deviceInfo.deviceType.equals(s)) {
                                        listData.add(b);
                                    }
                                }
                                rvDetail.getAdapter().notifyDataSetChanged();
                            }
                        }
                    });
                }
                dialogDevice.showWindow();
                break;
            case R.id.fragment_devicelist_layout_unit:
                if (dialogUnit==null){
                    dialogUnit=new FilterDialog(getActivity(), R.style.Dialog_Common_Trans);
                    // The unit dialog is given listUnits on its first opening, and its entries
                    // come from the last successful fetch.
                    dialogUnit.setData(listUnits);
                    dialogUnit.setFilterListener(new FilterDialog.FilterListener() {
                        @Override
                        public void result(int index, String s) {
                            // Works like the type filter: the type label resets, and a device is
                            // kept when its groupName equals the chosen unit name exactly.
                            tvUnit.setText(s);
                            tvDevice.setText("全部类型");
                            listData.clear();
                            if (index==0){
                                listData.addAll(listCache);
                                rvDetail.getAdapter().notifyDataSetChanged();
                            }
                            else {

                                DeviceBean b;
                                for (int i=0;i<listCache.size();i++){
                                    b=listCache.get(i);
                                    if (b.deviceInfo!=null&&
                                            !TextUtils.isEmpty(b.deviceInfo.groupName)&&
                                            b.deviceInfo.groupName.equals(s)) {
                                        listData.add(b);
                                    }
                                }
                                rvDetail.getAdapter().notifyDataSetChanged();
                            }
                        }
                    });
                }
                dialogUnit.showWindow();
                break;
            default:
                break;
        }

    }
    //获取网络给当前单位绑定过的所有预警设备的信息
    private void getDeviceInfo(){
        OkHttpClient client = new OkHttpClient();
        //创建请求参数key-value
        ParamsBuilder builder=new ParamsBuilder();
        // The user is read from preferences here rather than taken from beanUser.
        UserInfoBean b=preferences.readFromPreferences(Keys.Local_UserCompany, UserInfoBean.class);
        builder.add("userId",b.userId);
        builder.add("userType",b.userType);
        //创建一个请求对象
        String sAddress=NetUrl.GetDeciceInfo+builder.getParams();
        Request request=new Request.Builder().url(sAddress).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the handler gets, after Keys.Delay_Request, a message with no obj.
                handler.sendEmptyMessageDelayed(Flag_GetDevices,Keys.Delay_Request);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //获取响应体的内容
                Message msg=new Message();
                msg.what=Flag_GetDevices;
                ResponseBody body=response.body();
                if(body!=null){
                    msg.obj=body.string();
                }
                handler.sendMessage(msg);
            }
        });

    }
    //点击删除指定设备
    private void deleteDevice(String sDeviceID,int id){
        OkHttpClient client = new OkHttpClient();
        //创建请求参数key-value
        ParamsBuilder builder=new ParamsBuilder();
        builder.add("userId",beanUser.userId);
        builder.add("userType",beanUser.userType);
        builder.add("id",sDeviceID);
        //创建一个请求对象
        String sAddress=NetUrl.DeleteDevice+builder.getParams();
        Request request=new Request.Builder().url(sAddress).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed delete reaches the handler with no obj and with arg1 left at 0.
                handler.sendEmptyMessageDelayed(Flag_DeleteDevices,Keys.Delay_Request);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //获取响应体的内容
                Message msg=new Message();
                msg.what=Flag_DeleteDevices;
                // Carries the device id so the handler can remove the matching device once the
                // server confirms the delete.
                msg.arg1=id;
                ResponseBody body=response.body();
                if(body!=null){
                    msg.obj=body.string();
                }
                handler.sendMessage(msg);
            }
        });
    }

}
