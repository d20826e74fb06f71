/*
 * At process start it creates the Preferences singleton first, so later getInstance calls need no
 * context. It then resets the resources' configuration to defaults. One UtilsBase.isRightKey
 * result both initialises CrashCollector and picks LogSwitch.log: 0 when true, 6 when false.
 */
package com.teldatro.data;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.teldatro.util.CrashCollector;
import com.teldatro.util.LogSwitch;
import com.teldatro.util.UtilsBase;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Preferences.getInstance(getApplicationContext());
        // 还原原始配置
        Resources res = super.getResources();
        Configuration c = new Configuration();
        c.setToDefaults();
        res.updateConfiguration(c, res.getDisplayMetrics());

        boolean isRight = new UtilsBase().isRightKey(this);
        CrashCollector.getInstance().init(getApplicationContext(),isRight);

        if(isRight){
            LogSwitch.log = 0;// 关闭
        }else{
            LogSwitch.log = 6;// 打开
        }
    }
}
