/*
 * Base for the app's activities. onCreate makes the status bar transparent with dark text, loads
 * Preferences and registers the activity with ActivityManager. setContentView then inflates the
 * layout, passes the content root through ViewReset, binds ButterKnife views and creates the
 * shared RemindDialog and RemindWindow. Only after that does it call the subclass's initWidget and
 * then initData. onDestroy reverses the registration, the binding and the EventBus subscription
 * and dismisses the dialogs, and startActivity copies the Keys.Intent_CMD extra onto outgoing
 * intents.
 */
package com.teldatro.widget;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.githang.statusbar.StatusBarCompat;
import com.jiuyun.iot.R;
import com.teldatro.data.Keys;
import com.teldatro.data.Preferences;
import com.teldatro.dialog.RemindDialog;
import com.teldatro.dialog.RemindWindow;
import com.teldatro.util.ActivityManager;
import com.teldatro.util.LogSwitch;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity继承基类
 */


public abstract class BaseActivity extends FragmentActivity {

    /**
     * Random per instance, in separate ranges: 1000–1999, 2001–3000 and 3001–4000, so the three
     * never collide with each other (e.g. a random 0.4567 gives 1456 for the first).
     */
    public final int RequestCode1 = (int) (1000 + Math.random() * (1000));
    public final int RequestCode2 = (int) (2001 + Math.random() * (1000));
    public final int RequestCode3 = (int) (3001 + Math.random() * (1000));

    public final int INSTALL_PERMISS_CODE = 10086;

    public String TAG;
    public String tagPage;
    public Context context;

    public RemindDialog remindDialog;
    public RemindWindow remindWindow;
    public Preferences preferences;

    /**
     * Read only in onDestroy, which unbinds ButterKnife only when this is true.
     */
    private boolean isManualBind;

    private Unbinder unbinder;
    private View vRoot;

    /**
     * Defaults to true, so every onResume calls checkPermission until
     * setAutoCheckPermission(false) is called.
     */
    private boolean isAutoCheck = true;

    /**
     * TAG is the simple class name used for logging and tagPage the fully qualified name; context
     * is the activity itself.
     */
    protected BaseActivity() {
        TAG = this.getClass().getSimpleName();
        context = this;
        tagPage = this.getClass().getName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogSwitch.v(TAG, "onStart");
        // On Lollipop and later the layout extends under a transparent status bar; on KitKat only
        // the translucent-status flag is added to the window attributes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // On Marshmallow and later this replaces the visibility flags set above, dropping
            // LAYOUT_STABLE and adding the light-status-bar flag.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Runs before super.onCreate, so the window is styled before any content is set; false
        // makes setSystemBarTxtColor pass true as StatusBarCompat's light-status-bar flag.
        setSystemBarTxtColor(false);
        super.onCreate(savedInstanceState);
        preferences = Preferences.getInstance(this);
        // Registered here and removed again in onDestroy.
        ActivityManager.add(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unless a subclass overrides checkPermission, this only queries grant state; the result
        // is not used and nothing is requested.
        if(isAutoCheck){
            checkPermission();
        }
    }

    @Override
    protected void onDestroy() {
        LogSwitch.v(TAG, "onDestroy");
        super.onDestroy();
        ActivityManager.remove(this);
        // The binding is released here only after enableManualBind; otherwise onDestroy leaves it
        // for an explicit unbind call.
        if (isManualBind && unbinder != null) {
            unbinder.unbind();
        }
        // Null checks are needed because setContentView may have returned early through finish()
        // before the dialogs were created.
        if (remindDialog != null && remindDialog.isShowing()) {
            remindDialog.dismiss();
        }
        if (remindWindow != null && remindWindow.isShowing()) {
            remindWindow.dismiss();
        }
        // Unregisters only if enableEventBus or other code registered this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @CallSuper
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        //非任务根且由启动器入口打开时直接关闭
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            // Example: tapping the launcher icon while the app's task already has another activity
            // at its root creates this extra instance, which finishes at once. Returning skips
            // inflation, binding and initWidget/initData, so the dialog fields stay null.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }
        super.setContentView(layoutResID);
        ViewReset viewReset = new ViewReset();
        viewReset.setParams(this, 0);
        // vRoot is the android.R.id.content container that holds the inflated layout; getRootView
        // returns it.
        vRoot = getWindow().getDecorView().findViewById(android.R.id.content);
        viewReset.setViewsSize(vRoot);
        // Binding after ViewReset and before initWidget lets subclasses use bound views and both
        // dialogs inside initWidget and initData.
        unbinder = ButterKnife.bind(this);
        this.remindDialog = new RemindDialog(context, R.style.Dialog_Common_Trans);
        this.remindWindow = new RemindWindow(context);
        initWidget();
        initData();
    }


    /**
     * Called at the end of setContentView, before initData.
     */
    protected abstract void initWidget();

    protected abstract void initData();

    /**
     * 修改系统状态栏颜色
     */
    public void setSystemBarTxtColor(boolean isDarkBlue) {
        if (isDarkBlue) {
            StatusBarCompat.setStatusBarColor(this, 0, false);
        } else {
            StatusBarCompat.setStatusBarColor(this, 0, true);
        }
    }

    /**
     * 设置屏幕保持常亮
     */
    public void setScreenLightTime(int time) {
        PowerManager powerManager = (PowerManager) this.getSystemService(POWER_SERVICE);
        if (powerManager != null) {
            // time is in minutes: 5 becomes 5 * 60 * 1000 = 300000 ms, after which the lock
            // releases itself. A new lock is created on each call and no reference to it is kept.
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, TAG);
            if (wakeLock != null) wakeLock.acquire(time * 60 * 1000);
        }
    }

    /**
     * 检查定位权限
     */
    public boolean checkLocationPermission() {
        String[] permissions = {
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
        };
        // Both location permissions must already be granted for true. If either is missing, both
        // are requested with code 0xb0 and false is returned, so the answer arrives later in
        // onRequestPermissionsResult.
        boolean fine_location = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse_location = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (fine_location && coarse_location) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this, permissions, 0xb0);
            return false;
        }
    }

    /**
     * 获取缓存路径
     */
    public String getCachePath() {
        // Builds <external storage>/<package name> and creates it when absent. A failed mkdirs is
        // only logged, and the path is still returned with a trailing slash.
        File file = new File(Environment.getExternalStorageDirectory() + "/" + getPackageName());
        if (!file.exists()) {
            boolean isSuccess = file.mkdirs();
            if (!isSuccess) LogSwitch.e(TAG, "创建默认缓存目录失败");
        }
        return file.toString() + "/";
    }

    /**
     * 获取视频缓存路径
     */
    public String getVideoCachePath() {
        // Same scheme as getCachePath with a VideoCache subfolder; mkdirs also creates the package
        // folder if needed.
        File file = new File(Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/VideoCache");
        if (!file.exists()) {
            boolean isSuccess = file.mkdirs();
            if (!isSuccess) LogSwitch.e(TAG, "创建默认视频目录失败");
        }
        return file.toString() + "/";
    }

    /**
     * 获取语音缓存路径
     */
    public String getVoiceCachePath() {
        // Same scheme with a VoiceCache subfolder.
        File file = new File(Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/VoiceCache");
        if (!file.exists()) {
            boolean isSuccess = file.mkdirs();
            if (!isSuccess) LogSwitch.e(TAG, "创建默认音频目录失败");
        }
        return file.toString() + "/";
    }

    /**
     * 是否自动检测权限
     */
    public void setAutoCheckPermission(boolean isAutoCheck) {
        this.isAutoCheck = isAutoCheck;
    }

    /*检测权限 */
    public boolean checkPermission() {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO};
        // Stops at the first permission not granted and returns false. It returns true only when
        // all five are granted and never requests any.
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    public View getRootView() {
        return vRoot;
    }

    public View addView(@LayoutRes int res) {
        // The throwaway LinearLayout only supplies layout params for the root, since attachToRoot
        // is false. The inflated view then passes through ViewReset.setViewsSize, like the
        // activity content.
        View view = getLayoutInflater().inflate(res, new LinearLayout(context), false);
        new ViewReset().setViewsSize(view);
        return view;
    }

    protected void enableEventBus() {
        // Call at most once per instance, since EventBus rejects a second registration of the same
        // subscriber; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    public void enableManualBind() {
        isManualBind = true;
    }

    public void unbind() {
        // Lets a subclass that called enableManualBind release the binding itself.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public Resources getResources() {
        // On every call this resets the Resources configuration to defaults, including font scale
        // 1.0, so system font-size settings don't change text sizes.
        final Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    //隐藏键盘
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (imm != null && view != null) {
            // Needs a focused view for its window token; with nothing focused it does nothing.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showKeyboard(EditText mEditText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 is a plain request, and the returned flag is only logged.
            boolean result = imm.showSoftInput(mEditText, 0);
            LogSwitch.d(TAG, "keyboard is shown:" + result);
        }
    }

    /**
     * Cached command; startActivity fills it from this activity's intent the first time it is
     * still 0.
     */
    private int cmd;

    public void setActivityCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getActivityCmd() {
        // Reads the extra from this activity's own intent, defaulting to 0, and not the cmd field
        // set by setActivityCmd.
        return getIntent().getIntExtra(Keys.Intent_CMD, 0);
    }

    @Override
    public void startActivity(Intent intent) {
        // Example: an activity launched with Intent_CMD 3 and no setActivityCmd caches 3 and adds
        // it to every intent it starts. If cmd is 0 everywhere, no extra is added.
        if (cmd == 0) {
            cmd = getIntent().getIntExtra(Keys.Intent_CMD, 0);
        }
        if (cmd != 0) {
            intent.putExtra(Keys.Intent_CMD, cmd);
        }
        super.startActivity(intent);
    }

}
