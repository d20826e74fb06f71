package com.jiuyun.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.activity.login.LoginActivity;
import com.activity.login.WelcomeActivity;
import com.activity.main.ScanResultActivity;
import com.teldatro.data.Preferences;
import com.teldatro.widget.FixedPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends Screens {

    @Test
    public void welcomeOpensLoginOnTheTabOfTheLastLogin() throws Exception {
        Preferences.getInstance(RuntimeEnvironment.getApplication()).writeToPreferences("Local_LastLogin", "1");
        Activity welcome = Screens.start(WelcomeActivity.class, new Intent()).get();
        Activity login = Screens.follow(welcome);
        assertTrue(login instanceof LoginActivity);
        assertTrue(welcome.isFinishing());
        assertEquals(1, Screens.<FixedPager>view(login, R.id.activity_login_fixedpager).getCurrentItem());
        assertTrue(Screens.view(login, R.id.activity_login_layout_tabpersonal).isSelected());
    }

    @Test
    public void scanResultBackCloses() {
        Activity scan = Screens.start(ScanResultActivity.class, new Intent()).get();
        Screens.tap(scan, R.id.activity_scan_imageview_back);
        assertTrue(scan.isFinishing());
    }
}
