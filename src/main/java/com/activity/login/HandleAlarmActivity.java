/*
 * Lets the user record how an alarm was dealt with. initData loads the cached user and the alarm
 * passed in the intent as JSON, and the two text fields gate the confirm button. A click sends
 * both entries, with user and alarm ids, to the alarm-handling URL. The OkHttp callbacks run off
 * the main thread, so both success and failure become a Flag_HandleAlarm message for the handler.
 * The handler re-enables the button, shows the result in remindDialog, and closes the screen after
 * a successful result's dialog is dismissed.
 */
package com.activity.login;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.jiuyun.iot.R;
import com.teldatro.bean.AlarmBean;
import com.teldatro.bean.ResultBean;
import com.teldatro.bean.UserInfoBean;
import com.teldatro.data.Keys;
import com.teldatro.data.NetUrl;
import com.teldatro.util.LogSwitch;
import com.teldatro.util.ParamsBuilder;
import com.teldatro.widget.BaseActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 报警处理Activity
 */
public class HandleAlarmActivity extends BaseActivity {

    /**
     * Message code shared by the failure and response paths; the handler switches on it.
     */
    private final int Flag_HandleAlarm = 0;           //报警确认

    //传输的参数
    private AlarmBean beanAlarm;
    private UserInfoBean beanUser;

    @BindView(R.id.activity_handlealarm_edittext_type) EditText etType;
    @BindView(R.id.activity_handlealarm_edittext_content) EditText etContent;
    @BindView(R.id.activity_handlealarm_textview_sure) TextView tvCommit;       //确定按钮

    @Override
    protected void initWidget() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemBarTxtColor(true);
        setContentView(R.layout.activity_handlealarm);
    }
    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void initData() {
        //获取缓存的登录信息
        if(preferences.readFromPreferences(Keys.Local_LastLogin).equals("0")) {
            beanUser = preferences.readFromPreferences(Keys.Local_UserCompany, UserInfoBean.class);
        }else{
            beanUser = preferences.readFromPreferences(Keys.Local_UserVehicle, UserInfoBean.class);
        }
        //获取传递进来的报警信息
        beanAlarm = JSON.parseObject(getIntent().getStringExtra(Keys.Intent_Data), AlarmBean.class);
    }
    /**
     * The binding calls this from each field's onTextChanged, so it runs on every edit of either
     * field.
     */
    @OnTextChanged({R.id.activity_handlealarm_edittext_type,R.id.activity_handlealarm_edittext_content})
    public void afterTextChanged(Editable editable) {
        String strType = etType.getText().toString().trim();
        String strContent = etContent.getText().toString().trim();
        // Both trimmed values must be non-empty; for example, a type of two spaces and content "x"
        // trim to "" and "x", which keeps the button disabled.
        if(strType.length() > 0 && strContent.length() > 0){
            tvCommit.setEnabled(true);
        }else{
            tvCommit.setEnabled(false);
        }
    }
    @OnClick({R.id.activity_handlealarm_imageview_back,R.id.activity_handlealarm_textview_sure})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.activity_handlealarm_imageview_back:
                finish();
                break;
            case R.id.activity_handlealarm_textview_sure://提交报警处理
                // Disabling first blocks a second submission while the request is pending; the
                // handler enables it again whatever the outcome.
                tvCommit.setEnabled(false);
                remindDialog.showWhitLoading("正在提交",false);
                commitAlarmConfirmInfo();
                break;
        }
    }

    /**
     * 提交报警确认
     */
    private void commitAlarmConfirmInfo() {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        ParamsBuilder builder = new ParamsBuilder();
        builder.add("userId",beanUser.userId);
        builder.add("userType",beanUser.userType);
        builder.add("groupId",beanAlarm.gi);
        builder.add("id",beanAlarm.id);
        // The handling time is the device's current local time in this fixed pattern.
        builder.add("time",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        builder.add("alarmType",beanAlarm.b);
        builder.add("dealtype",etType.getText().toString().trim());
        builder.add("dealcontent",etContent.getText().toString().trim());
        String url = NetUrl.AlarmHandle + builder.getParams();
        final Request request = new Request.Builder()
                .url(url)
                .build();
        // enqueue runs the call on OkHttp's own threads, so neither callback may touch views
        // directly.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call posts the message after Keys.Delay_Request with no obj set, so the
                // handler receives no body.
                handler.sendEmptyMessageDelayed(Flag_HandleAlarm,Keys.Delay_Request);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message = new Message();
                message.what = Flag_HandleAlarm;
                ResponseBody body = response.body();
                if (body != null) {
                    // The body is read here on the background thread and passed on as a String; a
                    // null body leaves obj unset.
                    message.obj = body.string();
                }
                handler.sendMessage(message);
            }
        });
    }
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply can arrive after the user has left; once the fragment manager is destroyed
            // the message is dropped without touching any view.
            if(context == null || getSupportFragmentManager().isDestroyed()){
                LogSwitch.e(TAG, "页面已销毁!");
                return;
            }
            switch (msg.what){
                case Flag_HandleAlarm:
                    tvCommit.setEnabled(true);
                    ResultBean beanCode = ResultBean.parse(msg.obj);
                    if(beanCode == null){
                        remindDialog.showErrorLoadResult(getString(R.string.badnet));
                        return;
                    }
                    // Any flag other than 1 counts as a refusal and shows the server's msg.
                    if (beanCode.flag != 1) {
                        remindDialog.showErrorLoadResult(beanCode.msg);
                        return;
                    }
                    remindDialog.showRightLoadResult("提交成功");
                    // The screen closes only after the success dialog is dismissed, so the
                    // confirmation is seen first.
                    remindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                    break;
            }
        }
    };
}
