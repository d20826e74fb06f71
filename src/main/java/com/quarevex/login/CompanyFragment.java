/*
 * Drives a username/password login sent with userType 0. initWidget prefills the fields from the
 * bean saved under Local_UserCompany, and onClick checks that neither field is empty, shows a
 * loading dialog and calls getUserInfo. getUserInfo sends the credentials with OkHttp, and its
 * callbacks post a Flag_UserInfo message to handler instead of touching views. handler runs on the
 * thread that built the fragment and parses the reply. A flag of 1 saves the returned user bean,
 * sets the last-login marker to "0", starts MainActivity and finishes the host activity; any other
 * outcome is shown as an error in the same dialog.
 */
package com.quarevex.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.activity.main.MainActivity;
import com.alibaba.fastjson.JSON;
import com.jiuyun.iot.R;
import com.teldatro.bean.ResultBean;
import com.teldatro.bean.UserInfoBean;
import com.teldatro.data.Keys;
import com.teldatro.data.NetUrl;
import com.teldatro.util.LogSwitch;
import com.teldatro.util.ParamsBuilder;
import com.teldatro.widget.BaseFragment;
import com.teldatro.widget.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class CompanyFragment extends BaseFragment {

	@BindView(R.id.fragment_logincompany_edittext_name)
	EditText etName;
	@BindView(R.id.fragment_logincompany_edittext_password)
	EditText etPassword;

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_logincompany, container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void initWidget(View root) {
		// Nothing is prefilled when no bean is stored under this key.
		UserInfoBean userInfoBean = preferences.readFromPreferences(Keys.Local_UserCompany, UserInfoBean.class);
		if (userInfoBean != null) {
			etName.setText(userInfoBean.userName);
			etPassword.setText(userInfoBean.passWord);
			// Puts the cursor after the prefilled name; for example, a 5-character name gives
			// selection 5.
			etName.setSelection(etName.getText().toString().length());
			etName.requestFocus();
		}
	}

	@Override
	protected void initData() {
	}

	@OnClick({ R.id.fragment_logincompany_textview_login })
	public void onClick(View v) {
		if (v.getId() != R.id.fragment_logincompany_textview_login) {
			return;
		}
		String name = etName.getText().toString();
		String password = etPassword.getText().toString();
		// An empty field stops here with a toast, before any dialog or request, so no request is
		// sent with a blank value.
		if (name.length() == 0) {
			ToastUtil.show(getActivity(), "请输入用户名");
			return;
		}
		if (password.length() == 0) {
			ToastUtil.show(getActivity(), "请输入密码");
			return;
		}
		// The dialog stays up until handler replaces it with a result or dismisses it.
		remindDialog.showWhitLoading("正在登录", false);
		getUserInfo();
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The reply can arrive after the fragment was detached or its activity torn down; the
			// message is then only logged and the dialog is left as it is.
			if (getActivity() == null || getActivity().getSupportFragmentManager().isDestroyed()) {
				LogSwitch.e(TAG, "页面已销毁!");
				return;
			} else if (msg.what == Flag_UserInfo) {
				// A null obj, from the failure callback or from a missing body, goes through the
				// same parse as a real reply.
				ResultBean bean = ResultBean.parse(msg.obj);
				if (bean == null) {
					remindDialog.showErrorLoadResult(getString(R.string.badnet));
				} else {
					// Only flag 1 counts as success; otherwise the server's msg is shown.
					if (bean.flag != 1) {
						remindDialog.showErrorLoadResult(bean.msg);
					} else {
						remindDialog.dismiss();
						UserInfoBean userInfoBean = JSON.parseObject(bean.obj, UserInfoBean.class);
						// Forces type 0 on the stored bean, whatever the reply held, so it matches
						// the userType sent in getUserInfo.
						userInfoBean.userType = 0;
						preferences.writeToPreferences(Keys.Local_UserCompany, userInfoBean);
						// This login writes "0" and the personal login writes "1", so the marker
						// records which of the two succeeded last.
						preferences.writeToPreferences(Keys.Local_LastLogin, "0");
						startActivity(new Intent(getActivity(), MainActivity.class));
						// Finishing the host keeps the login screen from staying under
						// MainActivity.
						getActivity().finish();
					}
				}
			}
		}
	};

	private final int Flag_UserInfo = 1;

	private void getUserInfo() {
		// Builds a GET request whose query carries the field text as read now, plus userType 0.
		OkHttpClient client = new OkHttpClient();
		ParamsBuilder builder = new ParamsBuilder();
		builder.add("user", etName.getText().toString());
		builder.add("passWord", etPassword.getText().toString());
		builder.add("userType", 0);
		String url = NetUrl.UserLogin + builder.getParams();
		Request request = new Request.Builder().url(url).build();
		// enqueue returns at once and the callbacks run on an OkHttp background thread, which is
		// why results go through handler.
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// an empty message makes the handler report a bad network
				handler.sendEmptyMessageDelayed(Flag_UserInfo, Keys.Delay_Request);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				Message msg = new Message();
				msg.what = Flag_UserInfo;
				ResponseBody body = response.body();
				if (body != null) {
					// string() reads the whole body into memory; a null body leaves obj null.
					msg.obj = body.string();
				}
				handler.sendMessage(msg);
			}
		});
	}
}
