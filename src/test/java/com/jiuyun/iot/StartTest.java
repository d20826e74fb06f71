/*
 * Checks three start-up paths. The welcome screen opens the login screen on the tab stored under
 * Local_LastLogin and then finishes. The scan-result back button finishes its activity. The login
 * screen requests its permissions only once and does not ask again after every one is denied.
 */
package com.jiuyun.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.activity.login.LoginActivity;
import com.activity.login.WelcomeActivity;
import com.activity.main.ScanResultActivity;
import com.teldatro.data.Preferences;
import com.teldatro.widget.FixedPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class StartTest extends Screens {

    @Test
    public void welcomeOpensLoginOnTheTabOfTheLastLogin() throws Exception {
        // A stored 1 stands for the personal tab, so the pager must rest on item 1 with the
        // personal tab selected.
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

    /** Login asks for its permissions once; a denial is not answered with a new request. */
    @Test
    public void loginAsksForPermissionsOnce() throws Exception {
        Activity login = Screens.start(LoginActivity.class, new Intent()).get();
        // The permission request appears as a started activity, and the null that follows shows it
        // is the only one.
        Intent request = shadowOf(login).getNextStartedActivity();
        assertNotNull(request);
        assertNull(shadowOf(login).getNextStartedActivity());
        String[] asked = shadowOf(login).getLastRequestedPermission().requestedPermissions;
        // Every requested permission is marked PERMISSION_DENIED, and the result goes back under
        // the platform's request-permission extras, the way the system dialog answers.
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", denied));
        // One second of looper time gives any delayed re-request a chance to start before checking
        // that none did.
        Screens.passTime(1);
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
