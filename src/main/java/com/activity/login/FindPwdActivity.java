/*
 * Resets a forgotten password with a phone number and an SMS verification code, then returns the
 * new credentials to the caller. Clicking the verify view checks the phone number, disables the
 * view and calls getVerifyCode. Commit checks the code and the two password entries, puts the
 * phone and password into objectRegist, and calls findPwd. Both requests are asynchronous OkHttp
 * GETs whose callbacks post the response text to handler under Flag_VerifyCode or Flag_FindPwd. On
 * the main thread, handler shows errors, runs a countdown on the verify view after a code is sent,
 * and on a successful reset sets RESULT_OK with objectRegist as JSON and finishes.
 */
package com.activity.login;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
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

public class FindPwdActivity extends BaseActivity {

    @BindView(R.id.activity_findpwd_edittext_phone)
    EditText etPhone;//手机号
    @BindView(R.id.activity_findpwd_edittext_verify)
    EditText etVerify;//验证码
    @BindView(R.id.fragment_logincompany_textview_verify)
    TextView tvVerify;//获取验证码
    @BindView(R.id.activity_findpwd_edittext_pwd)
    EditText etPwd;//密码
    @BindView(R.id.activity_findpwd_edittext_pwdagain)
    EditText etPwdAgain;//确认密码

    /**
     * Created in initData and filled with "phone" and "pass" on commit; it becomes the JSON result
     * returned to the caller after a successful reset.
     */
    private JSONObject objectRegist;
    /**
     * The three message codes are distinct so one handler can tell the countdown, code and reset
     * results apart.
     */
    private final int Flag_Timer = 0;
    private final int Flag_VerifyCode = 1;
    private final int Flag_FindPwd = 2;//忘记密码
    /**
     * Runs on the main thread, taking results from the OkHttp callbacks and running the one-second
     * countdown.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A late response or timer tick after the screen closes is dropped here, which also
            // ends any pending countdown.
            if (context == null || getSupportFragmentManager().isDestroyed()) {
                LogSwitch.e(TAG, "页面已销毁!");
                return;
            }
            switch (msg.what) {
                // The verify view's tag holds the seconds left. The first tick finds no tag and
                // starts at 59, and later ticks subtract one and post again after 1000 ms. So the
                // view shows "已发送(59)" down to "已发送(1)", and at 0 the tag is cleared and the
                // button is enabled again.
                case Flag_Timer:
                    Integer time = null;
                    if (tvVerify.getTag() == null) {
                        time = 59;
                    } else {
                        time = Integer.parseInt(tvVerify.getTag().toString()) - 1;
                    }
                    if (time > 0) {
                        tvVerify.setTag(time);
                        String stringTime = "已发送(" + time + ")";
                        tvVerify.setText(stringTime);
                        tvVerify.setEnabled(false);
                        handler.sendEmptyMessageDelayed(Flag_Timer, 1000);
                    } else {
                        tvVerify.setTag(null);
                        tvVerify.setText("获取验证码");
                        tvVerify.setEnabled(true);
                    }
                    break;
                case Flag_VerifyCode:
                    // msg.obj is the response text, or null when the request failed or had no
                    // body; on any error the verify view is enabled again so the user can retry.
                    ResultBean beanResult = ResultBean.parse(msg.obj);
                    if (beanResult == null) {
                        remindDialog.showErrorLoadResult(getString(R.string.badnet));
                        tvVerify.setEnabled(true);
                    } else {
                        if (beanResult.flag != 1) {
                            remindDialog.showErrorLoadResult(beanResult.msg);
                            tvVerify.setEnabled(true);
                        } else {
                            // The countdown starts only after the server accepts the request, and
                            // it keeps the view disabled until it ends.
                            remindDialog.dismiss();
                            handler.sendEmptyMessage(Flag_Timer);
                        }
                    }
                    break;
                case Flag_FindPwd://忘记密码
                    // This branch does not touch the verify view, so a countdown that is still
                    // running goes on.
                    beanResult = ResultBean.parse(msg.obj);
                    if (beanResult == null) {
                        remindDialog.showErrorLoadResult(getString(R.string.badnet));
                    } else {
                        if (beanResult.flag != 1) {
                            remindDialog.showErrorLoadResult(beanResult.msg);
                        } else {
                            remindDialog.showRightLoadResult("密码已修改,需要重新登录");
                            remindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // The result reuses the Intent that started this screen, with
                                    // the phone and new password in Keys.Intent_Data as a JSON
                                    // string.
                                    Intent intent = getIntent();
                                    intent.putExtra(Keys.Intent_Data, objectRegist.toJSONString());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置系统栏内容文字颜色
        setSystemBarTxtColor(true);
        setContentView(R.layout.activity_findpwd);
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initData() {
        // objectRegist must exist before commit is clicked, because onClick writes into it.
        objectRegist = new JSONObject();
    }

    /**
     * Handles the three bound clicks; each input check shows its message and returns at the first
     * failure.
     */
    @OnClick({R.id.activity_findpwd_imageview_back, R.id.fragment_logincompany_textview_verify
            , R.id.activity_findpwd_textview_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_findpwd_imageview_back:
                finish();
                break;
            case R.id.fragment_logincompany_textview_verify://验证码
                // Unlike commit, this value is not trimmed; the phone number must be exactly 11
                // characters or no code is requested.
                String phone = etPhone.getText().toString();
                if (phone.length() == 0) {
                    remindDialog.showErrorLoadResult("请输入手机号");
                    return;
                }
                if (phone.length() != 11) {
                    remindDialog.showErrorLoadResult("请输正确的入手机号");
                    return;
                }
                // Disabled before the request is sent so that repeated taps do not send several
                // codes; handler enables it again on failure or when the countdown ends.
                tvVerify.setEnabled(false);
                getVerifyCode(phone);
                break;
            case R.id.activity_findpwd_textview_commit://提交
                // Commit does not check the phone number again; the trimmed field text is sent as
                // it is.
                phone = etPhone.getText().toString().trim();
                String verify = etVerify.getText().toString().trim();
                // Any code shorter than four characters is rejected locally; longer codes are left
                // for the server to check.
                if (verify.length() < 4) {
                    remindDialog.showErrorLoadResult("请输入正确的验证码");
                    return;
                }
                String pwd = etPwd.getText().toString().trim();
                if (pwd.length() < 3) {
                    remindDialog.showErrorLoadResult("密码太短");
                    return;
                }
                String pwdAgain = etPwdAgain.getText().toString().trim();
                if (!pwd.equals(pwdAgain)) {
                    remindDialog.showErrorLoadResult("两次输入的密码不一致");
                    return;
                }
                // Written before the request is sent, so a failed attempt followed by a retry
                // overwrites the same two keys.
                objectRegist.put("phone", phone);
                objectRegist.put("pass", pwd);
                // No view is disabled here, so the loading dialog, created with false, is the only
                // thing shown while the reset request is pending.
                remindDialog.showWhitLoading("正在修改", false);
                findPwd(phone, verify, pwd);
                break;
        }
    }

    private void getVerifyCode(String phone) {
        OkHttpClient okHttpClient = new OkHttpClient();
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.add("phone", phone);
        // userType is always sent as 1 for a code request from this screen.
        paramsBuilder.add("userType", 1);
        String url = NetUrl.VerificationCode + paramsBuilder.getParams();
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call posts Flag_VerifyCode with no obj after Keys.Delay_Request, so
                // handler shows the bad-network error and enables the verify view again.
                handler.sendEmptyMessageDelayed(Flag_VerifyCode, Keys.Delay_Request);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message = new Message();
                message.what = Flag_VerifyCode;
                ResponseBody responseBody = response.body();
                if (null != responseBody) {
                    // The body is read to text on the callback thread; handler parses it on the
                    // main thread.
                    message.obj = responseBody.string();
                }
                handler.sendMessage(message);
            }
        });
    }

    private void findPwd(String phone, String verify, String pwd) {
        OkHttpClient okHttpClient = new OkHttpClient();
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.add("phone", phone);
        paramsBuilder.add("password", pwd);
        paramsBuilder.add("code", verify);
        // Phone, new password and code go into the query string appended to NetUrl.ForgetPassWord.
        String url = NetUrl.ForgetPassWord + paramsBuilder.getParams();
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is sent, after a delay, as a Flag_FindPwd message with no obj,
                // so handler reports a bad network.
                handler.sendEmptyMessageDelayed(Flag_FindPwd, Keys.Delay_Request);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message = new Message();
                message.what = Flag_FindPwd;
                ResponseBody responseBody = response.body();
                if (null != responseBody) {
                    message.obj = responseBody.string();
                }
                handler.sendMessage(message);
            }
        });
    }
}
