/*
 * Lets a signed-in user change their password and then sends them back to log in. The commit click
 * checks the three fields, disables the commit view, shows a loading dialog and calls
 * chagePassword. chagePassword loads the saved user profile into beanUser and sends userId,
 * userType and the old and new passwords as query parameters in an asynchronous OkHttp GET. The
 * callback runs off the main thread, so it only packs the response text into a Message tagged
 * Flag_ChangePwd for handler. On the main thread, handler re-enables commit and shows the error,
 * or on success saves the profile with its password cleared and opens LoginActivity once the
 * success dialog is dismissed.
 */
package com.activity.login;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import com.alibaba.fastjson.JSON;
import com.jiuyun.iot.R;
import com.teldatro.bean.ResultBean;
import com.teldatro.bean.UserInfoBean;
import com.teldatro.data.Keys;
import com.teldatro.data.NetUrl;
import com.teldatro.util.ActivityManager;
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

public class ChangePwdActivity extends BaseActivity {

    @BindView(R.id.activity_changepwd_edittext_pwdold)
    EditText etPwdOld;//原密码
    @BindView(R.id.activity_changepwd_edittext_pwd)
    EditText etPwd;//新密码
    @BindView(R.id.activity_changepwd_edittext_pwdagain)
    EditText etPwdAgain;//二次输入的密码
    @BindView(R.id.activity_changepwd_textview_commit)
    TextView tvCommit;//提交

    /**
     * Profile read from preferences in chagePassword just before the request; the success branch
     * of handler writes this same object back, so it must be set before any response arrives.
     */
    private UserInfoBean beanUser;

    private final int Flag_ChangePwd = 0;//修改密码[参数:userId,userType;原密码(oldPassword),新密码
    /**
     * Runs on the main thread and receives every network result, because the OkHttp callbacks
     * cannot touch views themselves.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The response can arrive after the screen has closed, so the message is dropped
            // rather than touching views or dialogs that no longer exist.
            if (context == null || getSupportFragmentManager().isDestroyed()) {
                LogSwitch.e(TAG, "页面已销毁!");
                return;
            }
            switch (msg.what) {
                case Flag_ChangePwd://修改密码
                    // Commit was disabled on submit, and every outcome re-enables it here, so only
                    // one request can be pending at a time.
                    tvCommit.setEnabled(true);
                    // msg.obj is the raw response text, or null when the body was missing or the
                    // request failed; a null result is shown as a bad-network error.
                    ResultBean beanResult = ResultBean.parse(msg.obj);
                    if (beanResult == null) {
                        remindDialog.showErrorLoadResult(getString(R.string.badnet));
                    } else {
                        if (beanResult.flag != 1) {
                            remindDialog.showErrorLoadResult(beanResult.msg);
                        } else {
                            // The stored copy keeps no password. It is saved back under the same
                            // key it was read from, chosen by whether Local_LastLogin reads "0".
                            beanUser.passWord = "";
                            if (preferences.readFromPreferences(Keys.Local_LastLogin).equals("0")) {
                                preferences.writeToPreferences(Keys.Local_UserCompany, beanUser);
                            } else {
                                preferences.writeToPreferences(Keys.Local_UserVehicle, beanUser);
                            }
                            remindDialog.showRightLoadResult("修改成功,需要重新登录");
                            // Navigation waits for the user to dismiss the success dialog, so the
                            // message stays visible until then.
                            remindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // The activity returned here, if there is one, starts
                                    // LoginActivity and then finishes itself; if null, nothing
                                    // happens.
                                    Activity activity = ActivityManager.exitWithoutLastActivity();
                                    if (activity != null) {
                                        activity.startActivity(new Intent(context, LoginActivity.class));
                                        activity.finish();
                                    }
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
        // The layout must be set here, because the ButterKnife binding looks up its required views
        // in the window content.
        setContentView(R.layout.activity_changepwd);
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
    }

    /**
     * Handles both bound clicks: back just closes the screen, and commit runs the checks in order
     * and stops at the first one that fails.
     */
    @OnClick({R.id.activity_changepwd_imageview_back
            , R.id.activity_changepwd_textview_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_changepwd_imageview_back:
                finish();
                break;
            case R.id.activity_changepwd_textview_commit://提交
                // Each field is trimmed before it is checked, so input that is only spaces counts
                // as empty.
                String passOld = etPwdOld.getText().toString().trim();
                if (passOld.length() == 0) {
                    remindDialog.showErrorLoadResult("请输入旧密码");
                    return;
                }
                String pwd = etPwd.getText().toString().trim();
                // A new password needs at least three characters after trimming: "ab" is rejected
                // and "abc" is accepted.
                if (pwd.length() < 3) {
                    remindDialog.showErrorLoadResult("密码太短");
                    return;
                }
                String pwdAgain = etPwdAgain.getText().toString().trim();
                if (!pwd.equals(pwdAgain)) {
                    remindDialog.showErrorLoadResult("两次输入的密码不一致");
                    return;
                }
                // This check runs after the two new entries have been matched, so it compares the
                // confirmed new password with the old one.
                if (passOld.equals(pwd)) {
                    remindDialog.showErrorLoadResult("新密码与旧密码不能相同");
                    return;
                }
                // Disabled before the request is queued so a second tap cannot send a duplicate
                // request; handler enables it again.
                tvCommit.setEnabled(false);
                remindDialog.showWhitLoading("正在修改", false);
                chagePassword(passOld, pwd);
                break;
        }
    }

    private void chagePassword(String passOld, String passNew) {
        // Local_LastLogin reading "0" selects the Local_UserCompany profile, and any other value
        // selects Local_UserVehicle.
        if (preferences.readFromPreferences(Keys.Local_LastLogin).equals("0")) {
            beanUser = preferences.readFromPreferences(Keys.Local_UserCompany, UserInfoBean.class);
        } else {
            beanUser = preferences.readFromPreferences(Keys.Local_UserVehicle, UserInfoBean.class);
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.add("userId", beanUser.userId);
        paramsBuilder.add("userType", beanUser.userType);
        paramsBuilder.add("oldPassword", passOld);
        paramsBuilder.add("newPassword", passNew);
        // All four values go into the query string built by ParamsBuilder and appended to
        // NetUrl.ChangePassword; the request uses OkHttp's default GET.
        String url = NetUrl.ChangePassword + paramsBuilder.getParams();
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call still posts Flag_ChangePwd, with no obj and after
                // Keys.Delay_Request, so handler shows the bad-network error and re-enables
                // commit.
                handler.sendEmptyMessageDelayed(Flag_ChangePwd, Keys.Delay_Request);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // message.obj stays null when the response has no body, which handler treats the
                // same way as a failed call.
                Message message = new Message();
                message.what = Flag_ChangePwd;
                ResponseBody responseBody = response.body();
                if (null != responseBody) {
                    // string() reads the whole body on the callback thread, so only the finished
                    // text reaches handler.
                    message.obj = responseBody.string();
                }
                handler.sendMessage(message);
            }
        });
    }
}
