/*
 * Edits one device's details. An EventBus event carrying a device as JSON fills the form, and an
 * optional location lookup writes the current address into the address field. changeDeviceInfo
 * then checks the form and sends every device field, edited and unchanged, as one request. The
 * OkHttp callback thread passes the reply to the handler, which parses it and, on success, reports
 * to the registered RefreshListener. beanDevice is the state shared by these steps: onMessageEvent
 * sets it, cleanEdittext clears it and changeDeviceInfo reads it.
 */
package com.quarevex.devicemanager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jiuyun.iot.R;
import com.teldatro.bean.DeviceBean;
import com.teldatro.bean.EventBean;
import com.teldatro.bean.ResultBean;
import com.teldatro.bean.UserInfoBean;
import com.teldatro.data.Keys;
import com.teldatro.data.NetUrl;
import com.teldatro.util.LogSwitch;
import com.teldatro.util.ParamsBuilder;
import com.teldatro.widget.BaseFragment;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangeFragment extends BaseFragment{

    /**
     * The bound view fields are package-private rather than private because the binding class
     * assigns them directly.
     */
    @BindView(R.id.fragment_devicechange_textview_devicetype)
    TextView tvDevicetype;
    @BindView(R.id.fragment_devicechange_edittext_devicename)
    EditText etDevicename;
    @BindView(R.id.fragment_devicechange_edittext_address)
    EditText etAddress;
    @BindView(R.id.fragment_devicechange_edittext_intallman)
    EditText etIntallman;
    @BindView(R.id.fragment_devicechange_edittext_installmobile)
    EditText etInstallmobile;
    @BindView(R.id.fragment_devicechange_edittext_emergencymobile)
    EditText etEmergencymobile;
    /**
     * Called with true only after the server accepts an edit; failures are shown in the dialog and
     * never reach this listener.
     */
    private RefreshListener refreshListener;

    //网络请求的标记+用户信息+对应设备
    private UserInfoBean beanUser;
    /**
     * Device being edited, parsed from the event JSON. Its deviceInfo supplies every field the
     * form does not edit, so it must be set before changeDeviceInfo runs.
     */
    private DeviceBean beanDevice;
    /**
     * Kept so onDestroy can release a client whose lookup is still running; each tap on the
     * location view replaces it with a new client.
     */
    private AMapLocationClient locationClient;//离开页面时销毁
    /**
     * The what value that links the edit request's callbacks to the handler's case.
     */
    private final int Flag_InfoChanged = 2;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies can arrive after the user has left the page; without this check the dialog
            // and getString calls below would run against a detached fragment.
            if (getActivity()==null||getActivity().getSupportFragmentManager().isDestroyed()){
                LogSwitch.e(TAG, "页面已销毁!");
                return;
            }
            ResultBean bean;
            switch (msg.what){
                case Flag_InfoChanged:
                    //设备信息修改
                    bean=ResultBean.parse(msg.obj);
                    // A null parse result shows the generic network error and a flag other than 1
                    // shows the server's own message. Only flag 1 counts as success.
                    if (bean==null){
                        remindDialog.showErrorLoadResult(getString(R.string.badnet));
                    }else {
                        if (bean.flag != 1){
                            remindDialog.showErrorLoadResult(bean.msg);
                        }
                        else {
                            //修改成功
                            if(refreshListener != null)
                                refreshListener.result(true);
                        }
                    }
                    break;
            }
        }
    };

    public interface RefreshListener{
        void result(boolean ch);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Enables the event subscription that onMessageEvent relies on to receive the device to
        // edit.
        enableEventBus();
        return inflater.inflate(R.layout.fragment_devicechange, container, false);
    }

    @Override
    protected void initWidget(View root) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases a location client still running when the page is destroyed, for example one
        // that has only reported null results so far.
        if (locationClient != null) locationClient.onDestroy();
    }
    @Override
    protected void initData() {
        // beanUser supplies the userId and userType sent with the edit request.
        beanUser =preferences.readFromPreferences(Keys.Local_UserCompany, UserInfoBean.class);
    }

    @OnClick(R.id.fragment_devicechange_textview_location)
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.fragment_devicechange_textview_location:
                //定位当前位置

                if (checkLocationPermission()){
                    remindDialog.showWhitLoading("正在获取位置",false);

                    getLocationInfo();
                }else {
                    remindDialog.showErrorLoadResult("缺少定位权限");
                }

                break;
        }

    }
    private void getLocationInfo(){
        // A new client is made for each tap; the listener captures this final local copy so it can
        // stop its own client.
        final AMapLocationClient mLocationClient = new AMapLocationClient(getActivity());
        locationClient = mLocationClient;
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {

                // With setOnceLocation(false) the client keeps reporting, so it is stopped and
                // destroyed on the first non-null result, whether success or failure. Null results
                // are ignored and the client keeps running.
                if (aMapLocation!=null){
                    mLocationClient.stopLocation();
                    mLocationClient.onDestroy();
                    if (aMapLocation.getErrorCode()==0){
                        // The parts are joined with no separator: province P, city C, district D,
                        // street S, number 5 and AOI name A give PCDS5A.
                        String sAddress = aMapLocation.getProvince() +
                                aMapLocation.getCity() +
                                aMapLocation.getDistrict() +
                                aMapLocation.getStreet() +
                                aMapLocation.getStreetNum() +
                                aMapLocation.getAoiName();
                        etAddress.setText(sAddress);
                        // Puts the cursor after the inserted address so the user can add to it.
                        etAddress.setSelection(etAddress.getText().toString().length());
                        // Only the success path dismisses the loading dialog; the failure path
                        // replaces it with an error.
                        remindDialog.dismiss();
                    }else {
                        String sLog = "ErrCode:" + aMapLocation.getErrorCode() + ",ErrInfo:"
                                + aMapLocation.getErrorInfo();
                        LogSwitch.e(TAG,sLog);
                        remindDialog.showErrorLoadResult("定位失败");
                    }
                }

            }
        });
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        //设置是否允许模拟位置，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //获取最近的定位结果
        mLocationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // Results arrive later and asynchronously through the listener set above.
        mLocationClient.startLocation();
    }

    /**
     * Empties the form and drops the current device, so there is no device to send until another
     * event arrives.
     */
    public void cleanEdittext(){
        beanDevice=null;
        tvDevicetype.setText("");
        etDevicename.setText("");
        etIntallman.setText("");
        etInstallmobile.setText("");
        etEmergencymobile.setText("");
        etAddress.setText("");
    }

    public void changeDeviceInfo(){
        // Only the device name is trimmed. A name of three spaces is rejected, while an address of
        // three spaces passes the check below.
        if (etDevicename.getText().toString().trim().length()==0){
            remindDialog.showErrorLoadResult("设备名称不能为空");
            return;
        }
        if (etAddress.getText().toString().length()==0){
            remindDialog.showErrorLoadResult("地址不能为空");
            return;
        }
        if (etIntallman.getText().toString().length()==0){
            remindDialog.showErrorLoadResult("安装人员不能为空");
            return;
        }
        if (etInstallmobile.getText().toString().length()==0){
            remindDialog.showErrorLoadResult("安装人员电话不能为空");
            return;
        }
        if (etEmergencymobile.getText().toString().length()==0){
            remindDialog.showErrorLoadResult("紧急电话不能为空");
            return;
        }


        // All fields except name, address, installer, installer phone and emergency phone are
        // copied from beanDevice, so the server gets the whole record. Both beanUser and
        // beanDevice must be non-null at this point.
        OkHttpClient client = new OkHttpClient();
        //创建请求参数key-value
        ParamsBuilder builder=new ParamsBuilder();
        builder.add("userId",beanUser.userId);
        builder.add("userType",beanUser.userType);
        builder.add("id",beanDevice.deviceInfo.id);
        builder.add("groupId",beanDevice.deviceInfo.groupId);
        builder.add("deviceId",beanDevice.deviceInfo.deviceId);
        builder.add("deviceKey",beanDevice.deviceInfo.deviceKey);
        builder.add("deviceName",etDevicename.getText().toString());
        builder.add("model",beanDevice.deviceInfo.model);
        builder.add("deviceType",beanDevice.deviceInfo.deviceType);
        builder.add("webPass",beanDevice.deviceInfo.webPass);
        builder.add("batch",beanDevice.deviceInfo.batch);
        builder.add("maintain",beanDevice.deviceInfo.maintain);
        builder.add("phone",etEmergencymobile.getText().toString());
        builder.add("productModel",beanDevice.deviceInfo.productModel);
        builder.add("producer",beanDevice.deviceInfo.producer);
        builder.add("useTime",beanDevice.deviceInfo.useTime);
        builder.add("installPerson",etIntallman.getText().toString());
        builder.add("installPhone",etInstallmobile.getText().toString());
        builder.add("installAddress",etAddress.getText().toString());
        builder.add("installPicture","");
        builder.add("heartbeat",beanDevice.deviceInfo.heartbeat);

        //创建一个请求对象
        String sAddress=NetUrl.EditDevice+builder.getParams();
        Request request=new Request.Builder().url(sAddress).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call still reaches the handler, after Keys.Delay_Request, as a message
                // with no obj.
                handler.sendEmptyMessageDelayed(Flag_InfoChanged,Keys.Delay_Request);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //获取响应体的内容
                Message msg=new Message();
                msg.what=Flag_InfoChanged;
                ResponseBody body=response.body();
                if(body!=null){
                    msg.obj=body.string();
                }
                handler.sendMessage(msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean eventBean) {
        // Only device-changed events with a payload are handled. The payload is a DeviceBean's
        // JSON, as posted by DeviceFragment's clickChange.
        if (eventBean.cmd==EventBean.Page_Device_Changed) {
            if (eventBean.sMsg!=null){
                beanDevice=JSON.parseObject(eventBean.sMsg,DeviceBean.class);
                tvDevicetype.setText(beanDevice.deviceInfo.deviceType);
                etDevicename.setText(beanDevice.deviceInfo.deviceName);
                etIntallman.setText(beanDevice.deviceInfo.installPerson);
                etInstallmobile.setText(beanDevice.deviceInfo.installPhone);
                // The emergency phone is always cleared rather than filled, so the user must enter
                // it again before changeDeviceInfo's non-empty check passes.
                etEmergencymobile.setText("");
                etAddress.setText(beanDevice.deviceInfo.installAddress);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off the success notification.
     */
    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

}
