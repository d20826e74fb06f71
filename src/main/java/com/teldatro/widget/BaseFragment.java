/*
 * Base for the app's fragments, mirroring the activity base. onCreateView gets the layout from the
 * subclass's createView, passes it through ViewReset and binds ButterKnife views to it. It then
 * loads Preferences, creates RemindDialog and RemindWindow on the host activity, and calls
 * initWidget and initData in that order. onDestroy unbinds, dismisses the dialogs and leaves
 * EventBus, and helpers that need the host activity return false or null, or do nothing, when the
 * fragment is detached.
 */
package com.teldatro.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jiuyun.iot.R;
import com.teldatro.data.Preferences;
import com.teldatro.dialog.RemindDialog;
import com.teldatro.dialog.RemindWindow;
import com.teldatro.util.LogSwitch;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment继承基类
 */

public abstract class BaseFragment extends Fragment {

    /**
     * Random per instance in the ranges 10000–10999, 20001–21000 and 30001–31000, so they never
     * overlap each other or the activity codes.
     */
    public final int RequestCode1 = (int) (10000 + Math.random() * (1000));
    public final int RequestCode2 = (int) (20001 + Math.random() * (1000));
    public final int RequestCode3 = (int) (30001 + Math.random() * (1000));
    public boolean hasCache;
    public Preferences preferences;
    private Unbinder unbinder;

    public RemindDialog remindDialog;
    public RemindWindow remindWindow;
    public String TAG;

    private boolean isManualBind;

    private View vRoot;

    /**
     * The view returned by createView must be a ViewGroup or this cast throws; the method returns
     * null before onCreateView has run.
     */
    public ViewGroup getRootView() {
        return (ViewGroup) vRoot;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TAG = this.getClass().getSimpleName();
        LogSwitch.v(TAG, "onCreateView");
        vRoot = createView(inflater, container, savedInstanceState);
        new ViewReset().setViewsSize(vRoot);
        // Binds against the created root, so bound fields are set before initWidget and initData
        // run.
        unbinder = ButterKnife.bind(this, vRoot);
        preferences = Preferences.getInstance(getActivity());
        this.remindDialog = new RemindDialog(getActivity(), R.style.Dialog_Common_Trans);
        this.remindWindow = new RemindWindow(getActivity());
        // initWidget receives the same root after binding, preferences and dialogs are ready, so
        // all of them are usable there.
        initWidget(vRoot);
        initData();
        return vRoot;
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initWidget(View root);

    protected abstract void initData();

    protected void enableEventBus() {
        EventBus.getDefault().register(this);
    }

    public void enableManualBind() {
        isManualBind = true;
    }

    public void unbind() {
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        LogSwitch.v(TAG, "onDestroy");
        super.onDestroy();
        // Unbinds automatically unless enableManualBind was called, in which case the subclass
        // calls unbind itself.
        if (!isManualBind && unbinder != null) {
            unbinder.unbind();
        }
        if (remindDialog.isShowing()) {
            remindDialog.dismiss();
        }
        if (remindWindow.isShowing()) {
            remindWindow.dismiss();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 检查定位权限
     */
    public boolean checkLocationPermission() {
        // When detached it returns false without requesting. Otherwise the request goes through
        // the host activity with code 0xb0, so the result reaches the activity's
        // onRequestPermissionsResult.
        if(getActivity() == null){
            return false;
        }
        String[] permissions = {
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
        };
        boolean fine_location = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse_location = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (fine_location && coarse_location) {
            return true;
        } else {
            ActivityCompat.requestPermissions(getActivity(), permissions, 0xb0);
            return false;
        }
    }

    /**
     * 获取缓存路径
     */
    public String getCachePath() {
        // Same path as the activity version, <external storage>/<package name>/, or null when the
        // fragment has no host activity.
        if (getActivity() != null) {
            File file = new File(Environment.getExternalStorageDirectory() + "/" + getActivity().getPackageName());
            if (!file.exists()) {
                boolean isSuccess = file.mkdirs();
                if (!isSuccess) LogSwitch.e(TAG, "创建默认缓存目录失败");
            }
            return file.toString() + "/";
        } else {
            return null;
        }
    }

    //隐藏键盘
    public void hideKeyboard() {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = getActivity().getCurrentFocus();
            if (imm != null && view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void showKeyboard(EditText mEditText) {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(mEditText, 0);
            }
        }
    }

    @Override
    public void startActivity(Intent intent) {
        hideKeyboard();
        // Calls the two-argument Fragment.startActivity, which is not overridden here, so there is
        // no recursion. The keyboard is hidden first.
        startActivity(intent, null);
    }


}
