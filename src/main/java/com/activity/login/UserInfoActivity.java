/*
 * Shows and edits the profile of the last logged-in user, read from preferences under one of two
 * keys chosen by the stored last-login value. Edits to any of the five text fields are copied
 * straight into the cached bean and reveal the save label. Saving sends the whole bean, including
 * its stored userId, userType and password, to the edit-user endpoint on an OkHttp background
 * thread. On success the Handler writes the edited bean back under the same key and closes the
 * screen once the success dialog is dismissed.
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

import com.jiuyun.iot.R;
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

/**
 * 用户信息
 */
public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.activity_userinfo_edittext_usename)
    EditText etUsename;
    @BindView(R.id.activity_userinfo_edittext_nickname)
    EditText etNickname;
    @BindView(R.id.activity_userinfo_edittext_telephone)
    EditText etTelephone;
    @BindView(R.id.activity_userinfo_edittext_company)
    EditText etCompany;
    @BindView(R.id.activity_userinfo_edittext_remark)
    EditText etRemark;
    @BindView(R.id.activity_userinfo_textview_save)
    TextView tvSave;

    /**
     * The same object is loaded in initData, changed in place by afterTextChanged, sent by
     * changeUserInfo and saved on success.
     */
    private UserInfoBean beanUser;
    private final int Flag_UserInfo = 0;    // 用户信息
    /**
     * Stays false while initData fills the fields. Each setText fires the text-changed callback:
     * while only etUsename is filled, etNickname is still empty, and without this flag
     * beanUser.name would be overwritten with an empty string.
     */
    private boolean hasInitData;


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops replies that arrive after the activity is gone.
            if (null == context || getSupportFragmentManager().isDestroyed()) {
                LogSwitch.e(TAG, "页面已销毁!");
                return;
            }
            ResultBean resultBean;
            switch (msg.what) {
                case Flag_UserInfo:
                    resultBean = ResultBean.parse(msg.obj);
                    if (null == resultBean) {
                        remindDialog.showErrorLoadResult(getString(R.string.badnet));
                    } else {
                        if (resultBean.flag != 1) {
                            remindDialog.showErrorLoadResult(resultBean.msg);
                        } else {
                            // Must use the same key choice as initData: "0" selects the company
                            // entry and any other value the vehicle entry. beanUser already holds
                            // the edits, so the edited values are what gets stored.
                            if (preferences.readFromPreferences(Keys.Local_LastLogin).equals("0"))
                                preferences.writeToPreferences(Keys.Local_UserCompany, beanUser);
                            else
                                preferences.writeToPreferences(Keys.Local_UserVehicle, beanUser);
                            remindDialog.showRightLoadResult("保存成功");
                            // The screen closes only after the user dismisses the success dialog.
                            remindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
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
        setSystemBarTxtColor(true);
        setContentView(R.layout.activity_userinfo);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initWidget() {
        // Save stays hidden until the first edit made after the initial fill.
        tvSave.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The stored last-login value decides which cached profile is shown and later overwritten.
        if (preferences.readFromPreferences(Keys.Local_LastLogin).equals("0")) {
            beanUser = preferences.readFromPreferences(Keys.Local_UserCompany, UserInfoBean.class);
        } else {
            beanUser = preferences.readFromPreferences(Keys.Local_UserVehicle, UserInfoBean.class);
        }

        etUsename.setText(beanUser.userName);
        etNickname.setText(beanUser.name);
        etTelephone.setText(beanUser.phone);
        etCompany.setText(beanUser.company);
        etRemark.setText(beanUser.mark);
        // Puts focus and the cursor at the end of the username field.
        etUsename.requestFocus();
        etUsename.setSelection(etUsename.getText().toString().length());
        hasInitData = true;
    }

    /**
     * One callback serves all five fields. Any change copies all five views back into the bean,
     * not just the one that changed.
     */
    @OnTextChanged({R.id.activity_userinfo_edittext_usename, R.id.activity_userinfo_edittext_nickname
            , R.id.activity_userinfo_edittext_telephone, R.id.activity_userinfo_edittext_company
            , R.id.activity_userinfo_edittext_remark})
    public void afterTextChanged(Editable editable) {
        // Ignores the callbacks fired by initData's own setText calls.
        if (!hasInitData) return;
        tvSave.setVisibility(View.VISIBLE);
        beanUser.userName = etUsename.getText().toString();
        beanUser.name = etNickname.getText().toString();
        beanUser.phone = etTelephone.getText().toString();
        beanUser.company = etCompany.getText().toString();
        beanUser.mark = etRemark.getText().toString();
    }

    @OnClick({R.id.activity_userinfo_textview_save, R.id.activity_userinfo_imageview_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_userinfo_imageview_back:
                finish();
                break;
            case R.id.activity_userinfo_textview_save:
                // Sends the bean as it stands. No field is checked before the request.
                changeUserInfo();
                break;
        }
    }

    /**
     * 修改用户信息
     */
    private void changeUserInfo() {
        // Eight bean fields go into the query string of a GET to NetUrl.EditUser. passWord comes
        // from the stored bean, since this screen has no password field.
        OkHttpClient client = new OkHttpClient();
        ParamsBuilder builder = new ParamsBuilder();
        builder.add("userId", beanUser.userId);
        builder.add("userType", beanUser.userType);
        builder.add("userName", beanUser.userName);
        builder.add("passWord", beanUser.passWord);
        builder.add("name", beanUser.name);
        builder.add("phone", beanUser.phone);
        builder.add("company", beanUser.company);
        builder.add("mark", beanUser.mark);
        String url = NetUrl.EditUser + builder.getParams();
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A null obj makes the Handler show the bad-network error.
                handler.sendEmptyMessageDelayed(Flag_UserInfo, Keys.Delay_Request);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs for any HTTP status. The body text is read here and ResultBean.parse
                // decides success from its flag.
                Message message = new Message();
                message.what = Flag_UserInfo;
                ResponseBody body = response.body();
                if (null != body) {
                    message.obj = body.string();
                }
                handler.sendMessage(message);
            }
        });
    }
}
