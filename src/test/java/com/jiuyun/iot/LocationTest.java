/*
 * Taps the unit form's location button twice and checks the reminder text each time. Without
 * location permissions it must show the missing-permission text. After both permissions are
 * granted, it must show the locating text, and later the failure text.
 */
package com.jiuyun.iot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The location button of the unit form (the other three screens share its code). */
public class LocationTest extends Screens {
    @Test
    public void locationNeedsPermissionThenStartsTheClient() throws Exception {
        Activity main = login(0, "admin", "123456");
        tap(main, R.id.fragment_homemain_layout_menu_companymanager);
        Activity units = follow(main);
        tap(units, R.id.activity_unitsmanager_textview_create);
        tap(units, R.id.fragment_unitcreate_textview_location);
        assertEquals("缺少定位权限", remind());

        // Robolectric grants the permissions on the application's shadow, so the second tap gets
        // past the check that the first tap failed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        tap(units, R.id.fragment_unitcreate_textview_location);
        assertEquals("正在获取位置", remind());
        // Five seconds of main-looper time run first; waitFor then keeps idling the looper until
        // the reminder shows the failure text.
        passTime(5);
        waitFor(() -> remind().equals("定位失败"));
    }
}
