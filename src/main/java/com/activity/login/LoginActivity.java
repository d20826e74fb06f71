/*
 * Hosts the login screen, where two tabs switch a FixedPager between a company login fragment and
 * a personal one. The starting tab comes from the stored last-login value. Setup also sends stored
 * exception logs by mail on a background thread and asks once for storage, camera and coarse
 * location permissions, warning in a toast about any that were denied. Results of activities
 * started by the personal fragment are passed back to it through onActivityResult.
 */
package com.activity.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.quarevex.login.CompanyFragment;
import com.quarevex.login.PersonalFragment;
import com.jiuyun.iot.R;
import com.teldatro.adapter.FragmentAdapter;
import com.teldatro.data.Keys;
import com.teldatro.mail.SendMail;
import com.teldatro.widget.BaseActivity;
import com.teldatro.widget.FixedPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {

    @BindViews({R.id.activity_login_layout_tabcompany,R.id.activity_login_layout_tabpersonal})
    LinearLayout[] layoutTabs;
    @BindView(R.id.activity_login_fixedpager) FixedPager fixedPager;

    private LinearLayout layoutLastTab;
    /**
     * Kept so onActivityResult can read this fragment's request codes and hand it the returned
     * user info.
     */
    private PersonalFragment fragmentPersonal;
    private String[] permisssions;
    private boolean isRequested;//权限只申请一次, 拒绝后不再反复申请

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes of the personal fragment lead to the same call with the intent's
        // Keys.Intent_Data string; other codes and non-OK results are ignored.
        if(resultCode == RESULT_OK){
            if(requestCode == fragmentPersonal.RequestCode1){
                fragmentPersonal.setUserInfo(data.getStringExtra(Keys.Intent_Data));
            }else if(requestCode == fragmentPersonal.RequestCode2){
                fragmentPersonal.setUserInfo(data.getStringExtra(Keys.Intent_Data));
            }
        }
    }
    /**
     * 权限赋值结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //判断是否允许所有权限
        String str = "";
        // Each denied entry is matched against the order of permisssions and appends a label with
        // a trailing separator. For example, denied read and camera give "读取、相机、", and substring
        // then drops the last "、".
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                if(permissions[i].equals(permisssions[0])){
                    str += "读取、";
                }else  if(permissions[i].equals(permisssions[1])){
                    str += "存储、";
                }else  if(permissions[i].equals(permisssions[2])){
                    str += "相机、";
                }else  if(permissions[i].equals(permisssions[3])){
                    str += "定位、";
                }
            }
        }
        if(str.length() > 0){
            remindWindow.showAsToast(str.substring(0,str.length()-1) + "已被您禁止,程序不能正常运行");
            // After the first request isRequested is already true, so this check does not ask
            // again.
            this.checkPermission();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initWidget() {
        //启动线程，发送异常日志邮件
        new Thread(new Runnable() {
            @Override
            public void run() {
                SendMail sm = new SendMail(context);
                sm.sendException();
            }
        }).start();
        //初始化登陆页面
        List<Fragment> listFragment = new ArrayList<>();
        listFragment.add(new CompanyFragment());        //企业登陆页面
        fragmentPersonal = new PersonalFragment();
        listFragment.add(fragmentPersonal);       //车辆登陆页面
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), listFragment);
        fixedPager.setAdapter(adapter);
        // A limit equal to the page count keeps both fragments alive when switching tabs, so
        // fragmentPersonal stays the instance that receives results.
        fixedPager.setOffscreenPageLimit(listFragment.size());
    }

    @Override
    protected void initData() {
        //选择默认页面
        String lastLogin = preferences.readFromPreferences(Keys.Local_LastLogin);
        // A missing value or 0 opens the company tab; any other number opens the personal tab.
        if(lastLogin == null || Integer.parseInt(lastLogin) == 0){
            layoutLastTab = layoutTabs[0];
            fixedPager.setCurrentItem(0);
        }else{
            layoutLastTab = layoutTabs[1];
            fixedPager.setCurrentItem(1);
        }
        layoutLastTab.setSelected(true);
        this.checkPermission();
    }
    @Override
    public boolean checkPermission() {
        // The array is rebuilt on every call, and its order fixes the labels used in
        // onRequestPermissionsResult.
        permisssions = new String[]{
                "android.permission.READ_EXTERNAL_STORAGE",     //读取权限
                "android.permission.WRITE_EXTERNAL_STORAGE",    //写入权限
                "android.permission.CAMERA",                    //照相权限
                "android.permission.ACCESS_COARSE_LOCATION"     //定位
        };
        for (String permisssion : permisssions) {
            // At the first missing permission the whole array is requested in one call;
            // isRequested then blocks any further request, both for the rest of this loop and in
            // later calls.
            if(!isRequested && ContextCompat.checkSelfPermission(this,permisssion) != PackageManager.PERMISSION_GRANTED){
                isRequested = true;
                ActivityCompat.requestPermissions(this, permisssions, RequestCode3);
            }
        }
        return true;
    }
    @OnClick({R.id.activity_login_layout_tabcompany,R.id.activity_login_layout_tabpersonal})
    public void onClick(LinearLayout linearLayout) {
        // Tabs are compared by identity; clicking the selected tab does nothing, and otherwise the
        // selection moves and the pager follows the tab's id.
        if(layoutLastTab == linearLayout){
            return;
        }
        layoutLastTab.setSelected(false);
        layoutLastTab = linearLayout;
        layoutLastTab.setSelected(true);
        switch (linearLayout.getId()){
            case R.id.activity_login_layout_tabcompany:
                fixedPager.setCurrentItem(0);
                break;
            case R.id.activity_login_layout_tabpersonal:
                fixedPager.setCurrentItem(1);
                break;
        }
    }
}
