/*
 * Runs a phone-number registration screen in two requests. A click on the verify label sends the
 * phone number to a verification-code endpoint, and a click on commit checks the form and sends
 * phone, nickname, password and code to a registration endpoint. Both requests run on OkHttp
 * background threads and pass their raw response text to one Handler, keyed by message code, so
 * all UI changes happen on the thread that created the activity. A successful code request starts
 * a countdown that the Handler drives by re-posting itself each second, keeping the remaining
 * seconds in the verify label's tag. A successful registration hands the phone and password back
 * to the caller as JSON.
 */
package com.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.jiuyun.iot.R;
import com.teldatro.bean.ResultBean;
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

/**
 * 注册页面
 */
public class RegistActivity extends BaseActivity {
    /**
     * Package-private so RegistActivity_ViewBinding can assign these views directly when it binds
     * the layout.
     */
    @BindView(R.id.activity_regist_edittext_phone)
    EditText etPhone;
    @BindView(R.id.activity_regist_edittext_verify)
    EditText etVerify;
    /**
     * Serves as the clickable code button and also stores the countdown: its tag holds the seconds
     * left, or null when no countdown is running.
     */
    @BindView(R.id.fragment_logincompany_textview_verify)
    TextView tvVerify;
    @BindView(R.id.activity_regist_edittext_nickname)
    EditText etNickname;
    @BindView(R.id.activity_regist_edittext_pwd)
    EditText etPwd;
    @BindView(R.id.activity_regist_edittext_pwdagain)
    EditText etPwdAgain;

    /**
     * Message codes for the Handler's switch on msg.what, so each must stay distinct.
     */
    private final int Flag_Timer = 0;   // 计时
    private final int Flag_VerifyCode = 1;  // 验证码
    private final int Flag_RegistPhone = 2; // 注册手机号

    /**
     * Created in initData, then filled with phone and pass only after the commit checks pass. The
     * success branch serialises it as the result, so it must exist before either runs.
     */
    private JSONObject objectRegist;    // 注册信息


    /**
     * Every network callback and countdown tick ends up here, on the thread that created the
     * activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies and delayed timer ticks can arrive after the activity is gone, so such
            // messages are dropped before any view is touched.
            if (null == context || getSupportFragmentManager().isDestroyed()) {
                LogSwitch.e(TAG, "页面已销毁!");
                return;
            }
            ResultBean resultBean;
            switch (msg.what) {
                case Flag_Timer:
                    // A null tag marks the first tick. Tag null gives 59, tag 59 gives 58, and so
                    // on until tag 1 gives 0, which resets the label. The label therefore shows 59
                    // down to 1 and is re-enabled about 59 seconds after the code was sent.
                    Object str = tvVerify.getTag();
                    Integer timer;
                    if (str == null) {
                        timer = 60 - 1;
                    } else {
                        timer = Integer.parseInt(str.toString()) - 1;
                    }
                    if (timer > 0) {
                        tvVerify.setTag(timer);
                        tvVerify.setText("已发送(" + timer + ")");
                        tvVerify.setEnabled(false);
                        // Each tick schedules the next one, and the chain stops only when timer
                        // reaches 0.
                        handler.sendEmptyMessageDelayed(Flag_Timer, 1000);
                    } else {
                        tvVerify.setTag(null);
                        tvVerify.setText("获取验证码");
                        tvVerify.setEnabled(true);
                    }
                    break;
                case Flag_VerifyCode:
                    // msg.obj is null when the request failed or returned no body. A null parse
                    // result is shown as a bad-network error, and the label is re-enabled so the
                    // user can retry.
                    resultBean = ResultBean.parse(msg.obj);
                    if (null == resultBean) {
                        remindDialog.showErrorLoadResult(getString(R.string.badnet));
                        tvVerify.setEnabled(true);
                    } else {
                        // Only flag 1 counts as success. Any other flag shows the server's message
                        // and unlocks the label.
                        if (resultBean.flag != 1) {
                            remindDialog.showErrorLoadResult(resultBean.msg);
                            tvVerify.setEnabled(true);
                        } else {
                            remindDialog.dismiss();
                            // The label stays disabled from the click until this countdown ends.
                            handler.sendEmptyMessage(Flag_Timer);
                        }
                    }
                    break;
                case Flag_RegistPhone:
                    // The loading dialog opened by the commit click is replaced by an error here
                    // or dismissed on success.
                    resultBean = ResultBean.parse(msg.obj);
                    if (null == resultBean) {
                        remindDialog.showErrorLoadResult(getString(R.string.badnet));
                    } else {
                        if (resultBean.flag != 1) {
                            remindDialog.showErrorLoadResult(resultBean.msg);
                        } else {
                            remindDialog.dismiss();
                            // Reuses the launching intent as the result. The caller receives the
                            // phone and password JSON under Keys.Intent_Data together with
                            // RESULT_OK.
                            Intent i = getIntent();
                            i.putExtra(Keys.Intent_Data, objectRegist.toJSONString());
                            setResult(RESULT_OK, i);
                            finish();
                        }
                    }
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemBarTxtColor(true);
        setContentView(R.layout.activity_regist);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initData() {
        objectRegist = new JSONObject();
    }


    /**
     * One handler serves all three clickable views and dispatches on the view id.
     */
    @OnClick({R.id.activity_regist_imageview_back, R.id.fragment_logincompany_textview_verify
            , R.id.activity_regist_textview_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_regist_imageview_back:
                finish();
                break;
            case R.id.fragment_logincompany_textview_verify:
                String userphone = etPhone.getText().toString();
                // Only the length is checked: empty input gets one message, and anything other
                // than exactly 11 characters gets another. Unlike the commit branch, this text is
                // not trimmed, so spaces count toward the 11.
                if (userphone.length() == 0) {
                    remindDialog.showErrorLoadResult("请输入手机号");
                } else if (userphone.length() != 11) {
                    remindDialog.showErrorLoadResult("请输正确的入手机号");
                } else {
                    // Disabled before the request goes out so repeated taps cannot start parallel
                    // requests. The Handler re-enables it on failure or when the countdown ends.
                    tvVerify.setEnabled(false);
                    getVerifyCode(userphone);
                }
                break;
            case R.id.activity_regist_textview_commit:
                String phone = etPhone.getText().toString().trim();
                String verify = etVerify.getText().toString().trim();
                // The checks run in order and stop at the first failure: code at least 4
                // characters, a non-empty nickname, a password of at least 3 characters after
                // trimming, and a confirmation equal to the password.
                if (verify.length() < 4) {
                    remindDialog.showErrorLoadResult("请输入正确的验证码");
                    return;
                }
                String userName = etNickname.getText().toString().trim();
                if (userName.length() == 0) {
                    remindDialog.showErrorLoadResult("请输入用户昵称");
                    return;
                }
                String pwd = etPwd.getText().toString().trim();
                if (pwd.length() < 3) {
                    remindDialog.showErrorLoadResult("密码太短");
                    return;
                }
                String pwd2 = etPwdAgain.getText().toString().trim();
                if (!pwd.equals(pwd2)) {
                    remindDialog.showErrorLoadResult("两次输入的密码不一致");
                    return;
                }
                // Stored before the request starts so the success branch can return exactly what
                // was submitted.
                objectRegist.put("phone", phone);
                objectRegist.put("pass", pwd);
                remindDialog.showWhitLoading("正在注册", false);
                userRegist(phone, verify, userName, pwd);
                break;
        }
    }


    /**
     * 获取验证码
     *
     * @param phone 手机号
     */
    private void getVerifyCode(String phone) {
        // Builds a GET URL by appending the ParamsBuilder output to NetUrl.VerificationCode, with
        // userType fixed at 1.
        OkHttpClient client = new OkHttpClient();
        ParamsBuilder builder = new ParamsBuilder();
        builder.add("phone", phone);
        builder.add("userType", 1);
        String url = NetUrl.VerificationCode + builder.getParams();
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure an empty message is posted after Keys.Delay_Request. Its obj stays
                // null, so the Handler reports a bad network.
                handler.sendEmptyMessageDelayed(Flag_VerifyCode, Keys.Delay_Request);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Called for every HTTP status, not only success, so telling success from failure
                // is left to ResultBean.parse. The body is read fully to a string here on the
                // background thread before being handed over.
                Message message = new Message();
                message.what = Flag_VerifyCode;
                ResponseBody body = response.body();
                if (null != body) {
                    message.obj = body.string();
                }
                handler.sendMessage(message);
            }
        });
    }


    /**
     * 注册用户
     *
     * @param phone    手机号
     * @param verify   验证码
     * @param userName 用户昵称
     * @param pwd      密码
     */
    private void userRegist(String phone, String verify, String userName, String pwd) {
        // Same request pattern as getVerifyCode: all four values go into the query string of a GET
        // to NetUrl.UserRegister.
        OkHttpClient client = new OkHttpClient();
        ParamsBuilder builder = new ParamsBuilder();
        builder.add("phone", phone);
        builder.add("name", userName);
        builder.add("passWord", pwd);
        builder.add("code", verify);
        String url = NetUrl.UserRegister + builder.getParams();
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A null obj makes the Handler show the bad-network error, which replaces the
                // loading dialog.
                handler.sendEmptyMessageDelayed(Flag_RegistPhone, Keys.Delay_Request);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message = new Message();
                message.what = Flag_RegistPhone;
                ResponseBody body = response.body();
                if (null != body) {
                    message.obj = body.string();
                }
                handler.sendMessage(message);
            }
        });
    }
}
