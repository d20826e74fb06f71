/*
 * Shows the signed-in account's name and routes three menu taps: profile, password change and
 * logout. onResume reads which kind of account logged in last from the preferences it inherits,
 * loads the matching stored user record and puts its userName into the name view. Taps arrive
 * through the generated view binding, which forwards each bound row to onClick, where the view id
 * picks the action. Logout closes the activity stack except one activity, opens the login screen
 * and then finishes that remaining activity.
 */
package com.quarevex.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.activity.login.ChangePwdActivity;
import com.activity.login.LoginActivity;
import com.activity.login.UserInfoActivity;
import com.jiuyun.iot.R;
import com.teldatro.bean.UserInfoBean;
import com.teldatro.data.Keys;
import com.teldatro.util.ActivityManager;
import com.teldatro.util.LogSwitch;
import com.teldatro.widget.BaseFragment;

public class MineFragment extends BaseFragment {
    @BindView(R.id.fragment_mine_textview_accountname)
    TextView tvAccountName;

    private final int Flag_UserInfo=1;

    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity()==null|| getActivity().getSupportFragmentManager().isDestroyed()) {
                LogSwitch.e(TAG,"页面已销毁!");
                return;
            }
        }
    };


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    protected void initWidget(View view) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The last-login marker decides which stored record names the account: "0" reads
        // Local_UserCompany and "1" reads Local_UserVehicle; any other non-empty value, or a
        // missing record, leaves the shown name as it was.
        String lastLogin= preferences.readFromPreferences(Keys.Local_LastLogin);
        if (!TextUtils.isEmpty(lastLogin)) {
            UserInfoBean beanInfo=null;
            if (lastLogin.equals("0")) {
                beanInfo= preferences.readFromPreferences(Keys.Local_UserCompany,UserInfoBean.class);
            }else if (lastLogin.equals("1")) {
                beanInfo= preferences.readFromPreferences(Keys.Local_UserVehicle,UserInfoBean.class);
            }
            if (beanInfo!=null) {
                tvAccountName.setText(beanInfo.userName);
            }
        }
    }

    /**点击事件*/
    @OnClick({R.id.fragment_mine_layout_userinfo,R.id.fragment_mine_layout_changepwd,R.id.fragment_mine_layout_exitlogin})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fragment_mine_layout_userinfo://个人资料
                startActivity(new Intent(getActivity(),UserInfoActivity.class));
                break;
            case R.id.fragment_mine_layout_changepwd://修改密码

                startActivity(new Intent(getActivity(),ChangePwdActivity.class));
                break;
            case R.id.fragment_mine_layout_exitlogin://退出登录
                // LoginActivity is started before the returned activity is finished; if that
                // activity hosts this fragment, finishing it first could detach the fragment and
                // make getActivity() null when the intent is built.
                Activity lastActivity= ActivityManager.exitWithoutLastActivity();
                startActivity(new Intent(getActivity(),LoginActivity.class));
                if (lastActivity!=null) {
                    lastActivity.finish();
                }
                break;
        }
    }

}
