/*
 * Lets the user register a device. The IMEI comes either from a scanned string passed in the
 * intent or from an input dialog. The user's unit list is fetched over HTTP, and the form fields
 * are checked and sent as a GET query to the add-device URL. Network callbacks run off the UI
 * thread and hand raw response strings to the Handler, keyed by Flag_UnitInfo or Flag_InfoChanged,
 * which parses them and updates views and dialogs. The unit and device-type dialogs are built in
 * initWidget on first window focus, while initData loads the saved user whose userId and userType
 * both requests send; a successful save posts an EventBean and closes the page once the result
 * dialog is dismissed.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jiuyun.iot.R;
import com.teldatro.bean.EventBean;
import com.teldatro.bean.ResultBean;
import com.teldatro.bean.UnitsBean;
import com.teldatro.bean.UserInfoBean;
import com.teldatro.data.Keys;
import com.teldatro.data.NetUrl;
import com.teldatro.dialog.FilterDeviceTypeDialog;
import com.teldatro.dialog.FilterDialog;
import com.teldatro.dialog.InputDialog;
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

import org.greenrobot.eventbus.EventBus;

public class AddDeviceActivity extends BaseActivity {

    private FilterDialog dialogFilter;
    private FilterDeviceTypeDialog dialogDeviceType;
    private InputDialog dialogImei;
    /**
     * Stays null until the window first gains focus; once it is set to TAG, it keeps initWidget
     * from running again on later focus changes.
     */
    private String windowTAG;//页面tag
    /**
     * Read in initData from one of two stored profiles; its userId and userType go into both
     * requests, so it must be loaded before getUitsInfo or addDevice runs.
     */
    private UserInfoBean beanUser;

    /**
     * Filled only from the second part of a scanned string, whereas IMEI comes from the first part
     * or from the input dialog and is checked before saving.
     */
    private String ICCID;
    private String IMEI;

    @BindView(R.id.activity_adddevice_textview_save)
    TextView tvSave;//保存
    @BindView(R.id.activity_adddevice_textview_unitname)
    TextView tvUnitName;//单位名称

    /**
     * Holds units in the same order as the names handed to dialogFilter, so a dialog index maps
     * straight back into this list.
     */
    private List<UnitsBean> listUnits;
    /**
     * Set by the unit dialog, or automatically when exactly one unit comes back; addDevice refuses
     * to save while it is null.
     */
    private UnitsBean selectedUnit;//当前选中的单位
    /**
     * Holds the most recent client started by getLocationInfo so that onDestroy can release it.
     */
    private AMapLocationClient locationClient;//离开页面时销毁

    @BindView(R.id.activity_adddevice_textview_devicetype)
    TextView tvDevicetype;//设备类型

    @BindView(R.id.activity_adddevice_edittext_devicename)
    EditText etDevicename;//设备名称
    @BindView(R.id.activity_adddevice_edittext_address)
    EditText etAddress;//设备地址
    @BindView(R.id.activity_adddevice_edittext_intallman)
    EditText etIntallman;//安装人员

    @BindView(R.id.activity_adddevice_edittext_installmobile)
    EditText etInstallmobile;//安装人员电话

    @BindView(R.id.activity_adddevice_edittext_emergencymobile)
    EditText etEmergencymobile;//紧急电话


    /**
     * Message codes that tell the handler which request a response string belongs to.
     */
    private final int Flag_UnitInfo = 1;
    private final int Flag_InfoChanged = 2;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A response can arrive after the page has closed; such messages are dropped rather
            // than shown in dialogs of a finished activity.
            if (context == null || getSupportFragmentManager().isDestroyed()) {
                LogSwitch.e(TAG, "页面已销毁!");
                return;
            }
            ResultBean resultbean;
            switch (msg.what) {
                case Flag_UnitInfo://单位信息
                    // msg.obj holds the raw body string; after onFailure it is empty, because that
                    // path sends an empty message.
                    resultbean = ResultBean.parse(msg.obj);
                    // A null parse result is reported as a network problem, and a flag other than
                    // 1 shows the server's own message.
                    if (resultbean == null) {
                        remindDialog.showErrorLoadResult(getString(R.string.badnet));
                        return;
                    }
                    if (resultbean.flag != 1) {
                        remindDialog.showErrorLoadResult(resultbean.msg);
                        return;
                    }
                    // obj carries a JSON array of units; a missing or empty array stops here, and
                    // the unit picker then cannot open because onClick needs a non-empty list.
                    listUnits = JSON.parseArray(resultbean.obj, UnitsBean.class);
                    if (listUnits == null || listUnits.size() == 0) {
                        remindDialog.showErrorLoadResult("没有获取到单位信息");
                        return;
                    }
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < listUnits.size(); i++) {
                        list.add(listUnits.get(i).groupName);
                    }
                    // dialogFilter is created in initWidget on first focus, so this step expects
                    // that to have happened before the list arrives.
                    dialogFilter.setData(list);
                    // With a single unit there is nothing to choose, so it is selected and shown
                    // at once; with two or more units, the user must pick one.
                    if (listUnits.size() == 1) {
                        selectedUnit = listUnits.get(0);
                        tvUnitName.setText(selectedUnit.groupName);
                    }
                    break;
                case Flag_InfoChanged://添加的数据
                    resultbean = ResultBean.parse(msg.obj);
                    if (resultbean == null) {
                        remindDialog.showErrorLoadResult(getString(R.string.badnet));
                        return;
                    }
                    if (resultbean.flag != 1) {
                        remindDialog.showErrorLoadResult(resultbean.msg);
                        return;
                    }
                    // Both the EventBus post of Page_Device_UserChanged and finish wait until the
                    // success dialog is dismissed.
                    remindDialog.showRightLoadResult("已保存");
                    remindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            EventBus.getDefault().post(new EventBean(EventBean.Page_Device_UserChanged));
                            finish();
                        }
                    });
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last client from getLocationInfo; the location listener may already have
        // destroyed it after a fix.
        if (locationClient != null) locationClient.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The first focus gain builds the dialogs once; the now non-null windowTAG blocks repeat
        // calls.
        if (hasFocus && windowTAG == null) {
            windowTAG = TAG;
            initWidget();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemBarTxtColor(true);
        setContentView(R.layout.activity_adddevice);
    }

    @Override
    protected void initWidget() {
        if (dialogFilter == null) {
            dialogFilter = new FilterDialog(context, R.style.Dialog_Common_Trans);
            dialogFilter.setFilterListener(new FilterDialog.FilterListener() {
                @Override
                public void result(int index, String name) {
                    // index comes from the dialog built on the names of listUnits, so it lines up
                    // with this list.
                    selectedUnit = listUnits.get(index);
                    tvUnitName.setText(name);
                }
            });
        }

        if (dialogDeviceType == null) {
            dialogDeviceType = new FilterDeviceTypeDialog(context, R.style.Dialog_Common_Trans);
            dialogDeviceType.setFilterListener(new FilterDeviceTypeDialog.FilterListener() {
                @Override
                public void result(int index, String name) {
                    tvDevicetype.setText(name);
                }
            });
        }
    }

    @Override
    protected void initData() {
        // Local_LastLogin decides which saved profile is used: the value "0" picks
        // Local_UserCompany, and anything else picks Local_UserVehicle.
        if (preferences.readFromPreferences(Keys.Local_LastLogin).equals("0")) {
            beanUser = preferences.readFromPreferences(Keys.Local_UserCompany, UserInfoBean.class);
        } else {
            beanUser = preferences.readFromPreferences(Keys.Local_UserVehicle, UserInfoBean.class);
        }

        // A scanned string is split on "&" into exactly two parts, and each part is cut after its
        // first "="; for example, "a=123&b=456" gives IMEI "123" and ICCID "456", while a string
        // with no "&" or with three parts sets neither.
        String scanResult = getIntent().getStringExtra(Keys.Intent_Data);
        if (!TextUtils.isEmpty(scanResult)) {
            if (scanResult.contains("&")) {
                String[] codes = scanResult.split("&");
                if (codes.length == 2) {
                    if (codes[0].contains("=")) {
                        IMEI = codes[0].substring(codes[0].indexOf("=") + 1, codes[0].length());
                    }

                    if (codes[1].contains("=")) {
                        ICCID = codes[1].substring(codes[1].indexOf("=") + 1, codes[1].length());
                    }
                }
            }

            // Only IMEI is checked here; a missing ICCID is accepted.
            if (TextUtils.isEmpty(IMEI)) {
                remindDialog.showErrorLoadResult("无效的二维码信息");
            }
        } else {
            // Without a scan, the IMEI is typed in; the listener stores the entered text and does
            // nothing else.
            if (dialogImei == null) {
                dialogImei = new InputDialog(context, R.style.Dialog_Common_Trans);
                dialogImei.setFilterListener(new InputDialog.FilterListener() {
                    @Override
                    public void result(int index, String name) {
                        IMEI = name;
                    }
                });
            }
            dialogImei.showWindow();
        }
        // The unit list is requested on both paths, including after an invalid scan.
        getUitsInfo();
    }

    @OnClick({R.id.activity_adddevice_imageview_back,
            R.id.activity_adddevice_layout_unit,
            R.id.activity_adddevice_layout_devicetype,
            R.id.activity_adddevice_textview_location,
            R.id.activity_adddevice_textview_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_adddevice_imageview_back:
                finish();
                break;
            case R.id.activity_adddevice_layout_unit:
                // The picker opens only after a non-empty unit list has arrived.
                if (listUnits != null && listUnits.size() > 0) {
                    dialogFilter.showWindow();
                }
                break;
            case R.id.activity_adddevice_layout_devicetype:
                dialogDeviceType.showWindow();
                break;
            case R.id.activity_adddevice_textview_location:
                // The loading dialog stays up until the location listener either dismisses it or
                // replaces it with an error.
                if (checkLocationPermission()) {
                    remindDialog.showWhitLoading("正在获取位置", false);
                    getLocationInfo();
                } else {
                    remindDialog.showErrorLoadResult("缺少定位权限");
                }
                break;
            case R.id.activity_adddevice_textview_save:
                // With no IMEI, the input dialog is shown instead of saving, so saving needs a
                // second tap once a value has been entered.
                if (TextUtils.isEmpty(IMEI)) {
                    if (dialogImei == null) {
                        dialogImei = new InputDialog(context, R.style.Dialog_Common_Trans);
                        dialogImei.setFilterListener(new InputDialog.FilterListener() {
                            @Override
                            public void result(int index, String name) {
                                IMEI = name;
                            }
                        });
                    }
                    dialogImei.showWindow();
                    return;
                }

                addDevice();
                break;
        }
    }

    /**
     * 获取位置信息
     */
    private void getLocationInfo() {
        // Each tap creates a new client and overwrites locationClient, so only the latest one is
        // released in onDestroy.
        final AMapLocationClient mLocationClient = new AMapLocationClient(context);
        locationClient = mLocationClient;
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // The first non-null callback stops and destroys the client, so although
                // continuous updates are requested, only one result is used.
                if (aMapLocation != null) {
                    mLocationClient.stopLocation();
                    mLocationClient.onDestroy();
                    if (aMapLocation.getErrorCode() == 0) {
                        // The address joins province, city, district, street, street number and
                        // AOI name with no separators; the cursor is then moved to the end of the
                        // field.
                        String address = aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum() + aMapLocation.getAoiName();
                        etAddress.setText(address);
                        etAddress.setSelection(etAddress.getText().toString().length());

                        remindDialog.dismiss();
                    } else {
                        // The error code and info go only to the log; the user sees a generic
                        // failure message.
                        String s = "ErrCode:" + aMapLocation.getErrorCode() + ",ErrInfo:"
                                + aMapLocation.getErrorInfo();
                        LogSwitch.e(TAG, s);
                        remindDialog.showErrorLoadResult("定位失败");
                    }
                }
            }
        });

        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(false);
        option.setNeedAddress(true);
        option.setMockEnable(false);
        option.setOnceLocationLatest(true);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);

        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    /**
     * 添加设备
     */
    public void addDevice() {
        // Checks run in form order and stop at the first failure, so only one message shows at a
        // time. Device type and name are trimmed before their length checks, but the later four
        // fields are not, so text made only of spaces passes those four.
        if (TextUtils.isEmpty(IMEI)) {
            remindDialog.showErrorLoadResult("请输入设备标识符");
            return;
        }

        if (selectedUnit == null) {
            remindDialog.showErrorLoadResult("请选择单位");
            return;
        }

        if (tvDevicetype.getText().toString().trim().length() == 0) {
            remindDialog.showErrorLoadResult("请选择设备类型");
            return;
        }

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

        // Besides the form values, deviceKey, model and several other fields are always sent as
        // the constant 1.
        OkHttpClient okHttpClient = new OkHttpClient();
        ParamsBuilder builder = new ParamsBuilder();
        builder.add("userId", beanUser.userId);//用户ID
        builder.add("userType", beanUser.userType);//用户类型
        builder.add("groupId", selectedUnit.groupId);//单位ID
        builder.add("deviceId", IMEI);//IMEI
        builder.add("deviceKey", "1");//秘钥
        builder.add("deviceName", etDevicename.getText().toString());//设备名称
        builder.add("model", 1);
        builder.add("deviceType", tvDevicetype.getText().toString());//设备类型
        builder.add("webPass", "1");
        builder.add("batch", "1");
        builder.add("maintain", "1");
        builder.add("phone", etEmergencymobile.getText().toString());
        builder.add("productModel", "1");
        builder.add("producer", "1");
        // useTime is whole seconds, from integer division of the current milliseconds; for
        // example, 5123 ms gives 5.
        builder.add("useTime", System.currentTimeMillis() / 1000);
        builder.add("installPerson", etIntallman.getText().toString());
        builder.add("installPhone", etInstallmobile.getText().toString());
        builder.add("installAddress", etAddress.getText().toString());
        builder.add("installPicture", "1");
        builder.add("heartbeat", "1");

        // ParamsBuilder's output is appended straight to NetUrl.AddDevice, so every value travels
        // in the query of a GET request.
        String url = NetUrl.AddDevice + builder.getParams();
        Request request = new Request.Builder().url(url).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure sends an empty Flag_InfoChanged message after Keys.Delay_Request, so
                // the handler runs that branch with no body.
                handler.sendEmptyMessageDelayed(Flag_InfoChanged, Keys.Delay_Request);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message = new Message();
                message.what = Flag_InfoChanged;
                ResponseBody body = response.body();
                if (body != null) {
                    // The body is read here on the callback thread; only the resulting string
                    // crosses to the handler.
                    message.obj = body.string();
                }
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 获取单位信息
     */
    private void getUitsInfo() {
        // Requests the units available to the user, with the same failure and response handling as
        // addDevice but under Flag_UnitInfo.
        OkHttpClient okHttpClient = new OkHttpClient();
        ParamsBuilder builder = new ParamsBuilder();
        builder.add("userId", beanUser.userId);//用户ID
        builder.add("userType", beanUser.userType);//用户类型

        String url = NetUrl.UnitGet + builder.getParams();

        Request request = new Request.Builder().url(url).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessageDelayed(Flag_UnitInfo, Keys.Delay_Request);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message = new Message();
                message.what = Flag_UnitInfo;
                ResponseBody body = response.body();
                if (body != null) {
                    message.obj = body.string();
                }
                handler.sendMessage(message);
            }
        });
    }
}
