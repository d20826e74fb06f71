/*
 * Edits one device's details. The device arrives as JSON in the launching intent, its fields fill
 * the form, and saving sends the edited values in a single HTTP request. The logged-in user is
 * read from preferences according to the last login type, and that type can also hide the unit
 * section. A location button fills the address from an AMap fix. The request callback runs off the
 * main thread and passes the body to a Handler. The Handler shows the result and, once a
 * successful save's dialog is dismissed, posts an event bus notice and closes the screen.
 */
package com.activity.main;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.teldatro.widget.BaseActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class UserDeviceActivity extends BaseActivity {
    @BindView(R.id.activity_userdevice_textview_save)
    TextView tvSave;
    @BindView(R.id.activity_userdevice_layout_unit_parent)
    LinearLayout layoutUnitParent;

    @BindView(R.id.activity_userdevice_textview_devicetype)
    TextView tvDevicetype;
    @BindView(R.id.activity_userdevice_edittext_devicename)
    EditText etDevicename;
    @BindView(R.id.activity_userdevice_edittext_address)
    EditText etAddress;
    @BindView(R.id.activity_userdevice_edittext_intallman)
    EditText etIntallman;
    @BindView(R.id.activity_userdevice_edittext_installmobile)
    EditText etInstallmobile;
    @BindView(R.id.activity_userdevice_edittext_emergencymobile)
    EditText etEmergencymobile;

    private UserInfoBean beanUser;
    private DeviceBean beanDevice;
    private AMapLocationClient locationClient;//离开页面时销毁
    /**
     * Message code shared by the request callbacks and the handler; it is the only what value the
     * handler acts on.
     */
    private final int Flag_InfoChanged = 2;

    /**
     * Null until the first window focus. It only guards a single call to initWidget, which is
     * empty here.
     */
    private String windowTAG;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (windowTAG == null) {//只初始化一次
                windowTAG = TAG;
                initWidget();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemBarTxtColor(true);
        setContentView(R.layout.activity_userdevice);
    }

    @Override
    protected void initData() {
        String lastLogin = preferences.readFromPreferences(Keys.Local_LastLogin);
        if (!TextUtils.isEmpty(lastLogin)) {
            // "0" loads the company user. "1" loads the vehicle user and hides the unit section.
            // An empty preference or any other value leaves beanUser null.
            if (lastLogin.equals("0")) {
                beanUser = preferences.readFromPreferences(Keys.Local_UserCompany, UserInfoBean.class);
            } else if (lastLogin.equals("1")) {
                beanUser = preferences.readFromPreferences(Keys.Local_UserVehicle, UserInfoBean.class);
                layoutUnitParent.setVisibility(View.GONE);
            }
        }
        String deviceJson = getIntent().getStringExtra(Keys.Intent_Data);
        // With a device extra, every form field is prefilled and save is shown. Without one, the
        // form stays empty and save keeps its layout visibility.
        if (!TextUtils.isEmpty(deviceJson)) {
            beanDevice = JSON.parseObject(deviceJson, DeviceBean.class);
            tvDevicetype.setText(beanDevice.deviceInfo.deviceType);
            etDevicename.setText(beanDevice.deviceInfo.deviceName);
            etIntallman.setText(beanDevice.deviceInfo.installPerson);
            etInstallmobile.setText(beanDevice.deviceInfo.installPhone);
            etAddress.setText(beanDevice.deviceInfo.installAddress);
            etEmergencymobile.setText(beanDevice.deviceInfo.phone);
            tvSave.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initWidget() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases a location client that is still running if the screen closes before its
        // callback fires.
        if (locationClient != null) locationClient.onDestroy();
    }

    @OnClick({R.id.activity_userdevice_textview_save, R.id.activity_userdevice_imageview_back, R.id.activity_userdevice_textview_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_userdevice_imageview_back:
                finish();
                break;
            case R.id.activity_userdevice_textview_location:
                // The loading dialog stays up until the location callback dismisses it or replaces
                // it with the failure message.
                if (checkLocationPermission()) {
                    remindDialog.showWhitLoading("正在获取位置", false);
                    getLocationInfo();
                } else {
                    remindDialog.showErrorLoadResult("缺少定位权限");
                }
                break;
            case R.id.activity_userdevice_textview_save:
                changeDeviceInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 获取地址信息
     */
    private void getLocationInfo() {
        // A new client is made on each tap, and the field keeps only the latest one for onDestroy.
        AMapLocationClient mLocationClient = new AMapLocationClient(context);//声明AMapLocationClient类对象
        locationClient = mLocationClient;
        mLocationClient.setLocationListener(new AMapLocationListener() {//声明定位回调监听器
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // The first non-null callback stops and destroys the client. So although
                // setOnceLocation(false) asks for repeated fixes, only one result is used, whether
                // success or error.
                if (aMapLocation != null) {
                    mLocationClient.stopLocation();//停止定位
                    mLocationClient.onDestroy();//销毁定位客户端。
                    if (aMapLocation.getErrorCode() == 0) {
                        // 定位成功回调信息，设置相关消息
                        String location = aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict() +
                                aMapLocation.getStreet() + aMapLocation.getStreetNum() + aMapLocation.getAoiName();
                        // The address is province, city, district, street, street number and area
                        // name joined with no separators. The cursor is then moved to the end of
                        // the text.
                        etAddress.setText(location);
                        etAddress.setSelection(etAddress.getText().toString().length());
                        //完成了，结束
                        remindDialog.dismiss();
                    } else {
                        // A non-zero error code is logged with AMap's error info, and the user
                        // sees only a generic failure message.
                        String error = "ErrCode:" + aMapLocation.getErrorCode() + ",ErrInfo:"
                                + aMapLocation.getErrorInfo();
                        LogSwitch.e(TAG, error);
                        remindDialog.showErrorLoadResult("定位失败");
                    }
                }
            }
        });
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();//声明AMapLocationClientOption对象
        mLocationOption.setOnceLocation(false);
        mLocationOption.setNeedAddress(true);//获取地址信息
        mLocationOption.setMockEnable(false);//不允许模拟位置
        mLocationOption.setOnceLocationLatest(true);//获取最近精度最高的一次定位结果
        //选择定位模式，高精度模式需要GPS开启，低功耗模式下不会使用GPS;
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();//给定位客户端对象设置定位参数并启动定位
    }

    //handler
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A response can arrive after the screen is gone, so it is dropped instead of touching
            // the dialog or finishing again.
            if (context == null || getSupportFragmentManager().isDestroyed()) {
                LogSwitch.e(TAG, "页面已销毁!");
                return;
            }
            switch (msg.what) {
                case Flag_InfoChanged:
                    // After a failure, the message carries no obj. Whenever parse yields null, a
                    // network error is shown. A flag other than 1 shows the server's msg text.
                    ResultBean result = ResultBean.parse(msg.obj);
                    if (result == null) {
                        remindDialog.showErrorLoadResult(getString(R.string.badnet));
                    } else {
                        if (result.flag != 1) {
                            remindDialog.showErrorLoadResult(result.msg);
                        } else {
                            remindDialog.showRightLoadResult("已保存");
                            // The event bus notice and finish wait until the success dialog is
                            // dismissed, so the user always sees "saved" before the screen closes.
                            remindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    EventBus.getDefault().post(new EventBean(EventBean.Page_Device_UserChanged));
                                    finish();
                                }
                            });
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 修改设备信息
     */
    public void changeDeviceInfo() {
        // Checks stop at the first empty field. Only the device name is trimmed; the other fields
        // pass with any character, spaces included.
        if (etDevicename.getText().toString().trim().length() == 0) {
            remindDialog.showErrorLoadResult("设备名称不能为空");
            return;
        }
        if (etAddress.getText().toString().length() == 0) {
            remindDialog.showErrorLoadResult("地址不能为空");
            return;
        }
        if (etIntallman.getText().toString().length() == 0) {
            remindDialog.showErrorLoadResult("安装人员不能为空");
            return;
        }
        if (etInstallmobile.getText().toString().length() == 0) {
            remindDialog.showErrorLoadResult("安装人员电话不能为空");
            return;
        }
        if (etEmergencymobile.getText().toString().length() == 0) {
            remindDialog.showErrorLoadResult("紧急电话不能为空");
            return;
        }
        OkHttpClient client = new OkHttpClient();
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        // Identity and unchanged device attributes are echoed from beanUser and beanDevice. Only
        // name, emergency phone, installer, installer phone and address come from the form, and
        // installPicture is always sent empty. Both beans must be non-null at this point, or this
        // line throws a NullPointerException.
        paramsBuilder.add("userId", beanUser.userId);
        paramsBuilder.add("userType", beanUser.userType);
        paramsBuilder.add("id", beanDevice.deviceInfo.id);
        paramsBuilder.add("groupId", beanDevice.deviceInfo.groupId);
        paramsBuilder.add("deviceId", beanDevice.deviceInfo.deviceId);
        paramsBuilder.add("deviceKey", beanDevice.deviceInfo.deviceKey);
        paramsBuilder.add("deviceName", etDevicename.getText().toString());
        paramsBuilder.add("model", beanDevice.deviceInfo.model);
        paramsBuilder.add("deviceType", beanDevice.deviceInfo.deviceType);
        paramsBuilder.add("webPass", beanDevice.deviceInfo.webPass);
        paramsBuilder.add("batch", beanDevice.deviceInfo.batch);
        paramsBuilder.add("maintain", beanDevice.deviceInfo.maintain);
        paramsBuilder.add("phone", etEmergencymobile.getText().toString());
        paramsBuilder.add("productModel", beanDevice.deviceInfo.productModel);
        paramsBuilder.add("producer", beanDevice.deviceInfo.producer);
        paramsBuilder.add("useTime", beanDevice.deviceInfo.useTime);
        paramsBuilder.add("installPerson", etIntallman.getText().toString());
        paramsBuilder.add("installPhone", etInstallmobile.getText().toString());
        paramsBuilder.add("installAddress", etAddress.getText().toString());
        paramsBuilder.add("installPicture", "");
        paramsBuilder.add("heartbeat", beanDevice.deviceInfo.heartbeat);
        // All values travel in the query string of a GET request, formed by appending the
        // ParamsBuilder output to NetUrl.EditDevice.
        String url = NetUrl.EditDevice + paramsBuilder.getParams();
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure posts the same code after the Keys.Delay_Request delay, without a
                // payload.
                handler.sendEmptyMessageDelayed(Flag_InfoChanged, Keys.Delay_Request);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This runs on OkHttp's background thread. The body is read here and handed to the
                // main-thread handler as a String; a null body leaves obj null.
                Message message = new Message();
                message.what = Flag_InfoChanged;
                ResponseBody body = response.body();
                if (body != null) {
                    message.obj = body.string();
                }
                handler.sendMessage(message);
            }
        });
    }
}
