/*
 * Tests the alarm tab of the home screen. Devices made with the DevicesTest helpers report alarms
 * through standIn. The alarms are then listed, split by the fire and warning tabs, filtered by
 * unit and state in a dialog, and handled on HandleAlarmActivity. Each row's confirm label reads
 * pending until the alarm is handled and confirmed afterwards.
 */
package com.jiuyun.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.activity.login.HandleAlarmActivity;

import org.junit.Test;

/** Alarms reported by devices, their tabs and filters, and handling one. */
public class AlarmsTest extends Screens {
    /**
     * The list view and the device-name text in each row, passed to the rows and row helpers.
     */
    static final int List = R.id.fragment_alarminfo_recyclerview, Names = R.id.item_alarm_textview_devicename;

    /** A unit of admin's with a fire alarm from one device and a warning from another; opens the Alarm tab. */
    static Activity alarmsOf(String unitName, String fireDevice, String warnDevice) throws Exception {
        String unit = DevicesTest.unit(unitName);
        // The tab checks below show that alarm=1 lands under the fire tab and alarm=2 under the
        // warning tab.
        standIn("/stub/report?alarm=1&deviceId=" + DevicesTest.device("1", unit, fireDevice, DevicesTest.Smoke));
        standIn("/stub/report?alarm=2&deviceId=" + DevicesTest.device("1", unit, warnDevice, DevicesTest.Water));
        Activity main = login(0, "admin", "123456");
        tap(main, R.id.activity_main_layout_alarm);
        // The list loads after the tab opens. Waiting for the device reported last means both rows
        // have arrived.
        waitFor(() -> rows(main, List, Names).contains(warnDevice));
        return main;
    }

    static String confirmOf(Activity main, String device) {
        return ((TextView) row(main, List, Names, device).findViewById(R.id.item_alarm_textview_confirm)).getText().toString();
    }

    @Test
    public void reportedAlarmsShowWithTabsAndUnitFilter() throws Exception {
        Activity main = alarmsOf("报警单位", "火警烟感", "预警水压");
        assertTrue(rows(main, List, Names).contains("火警烟感"));
        assertEquals("待确认", confirmOf(main, "火警烟感"));
        // Each tab shows only its own kind of alarm.
        tap(main, R.id.fragment_alarminfo_layout_alarm_fire);
        assertTrue(rows(main, List, Names).contains("火警烟感"));
        assertFalse(rows(main, List, Names).contains("预警水压"));
        tap(main, R.id.fragment_alarminfo_layout_alarm_warn);
        assertTrue(rows(main, List, Names).contains("预警水压"));
        assertFalse(rows(main, List, Names).contains("火警烟感"));

        // Goes back to all alarms before filtering by unit.
        tap(main, R.id.fragment_alarminfo_layout_alarm_all);
        // This unit is made after the list loaded and has no devices. It must still be offered in
        // the filter, and choosing it must leave the list empty.
        DevicesTest.unit("另一单位");
        tap(main, R.id.fragment_alarminfo_layout_status);
        choose(R.id.layout_dialogfilteralarm_wheelview_unit, "另一单位");
        tapDialog(R.id.layout_dialogfilteralarm_textview_sure);
        // The status label combines the chosen unit and state.
        assertEquals("单位:另一单位  状态:全部", text(main, R.id.fragment_alarminfo_textview_status));
        assertTrue(rows(main, List, Names).isEmpty());
    }

    @Test
    public void personalAccountSeesNoAlarmTextAndFiltersByEveryUnit() throws Exception {
        DevicesTest.unit("个人可见单位");
        String phone = AccountTest.newPhone();
        registerPersonal(phone, "pw");
        Activity main = login(1, phone, "pw");
        tap(main, R.id.activity_main_layout_alarm);
        // A personal account with no devices sees the no-alarm text and an empty list.
        waitFor(() -> view(main, R.id.fragment_alarminfo_textview_noalarminfo).getVisibility() == View.VISIBLE);
        assertTrue(rows(main, List, Names).isEmpty());
        tap(main, R.id.fragment_alarminfo_layout_status);
        // The only check here is that choose can pick a unit made by the company account.
        choose(R.id.layout_dialogfilteralarm_wheelview_unit, "个人可见单位");
    }

    @Test
    public void handledAlarmShowsConfirmedAndFiltersByState() throws Exception {
        Activity main = alarmsOf("处理单位", "待处理烟感", "未处理水压");
        // The confirm label in a row is what opens the handling screen.
        row(main, List, Names, "待处理烟感").findViewById(R.id.item_alarm_textview_confirm).performClick();
        Activity handle = follow(main);
        assertTrue(handle instanceof HandleAlarmActivity);
        type(handle, R.id.activity_handlealarm_edittext_type, "误报");
        type(handle, R.id.activity_handlealarm_edittext_content, "已到现场检查");
        tap(handle, R.id.activity_handlealarm_textview_sure);
        waitFor(() -> remind().equals("提交成功"));
        passTime(3);
        // After the success reminder and the delay, the handling screen has finished.
        assertTrue(handle.isFinishing());

        // Switching to home and back reloads the list so that the new state shows.
        tap(main, R.id.activity_main_layout_home);
        tap(main, R.id.activity_main_layout_alarm);
        waitFor(() -> confirmOf(main, "待处理烟感").equals("已确认"));
        assertEquals("待确认", confirmOf(main, "未处理水压"));
        tap(main, R.id.fragment_alarminfo_layout_status);
        // Filtering to unconfirmed alarms must keep only the alarm that was not handled.
        choose(R.id.layout_dialogfilteralarm_wheelview_status, "未确认");
        tapDialog(R.id.layout_dialogfilteralarm_textview_sure);
        assertTrue(rows(main, List, Names).contains("未处理水压"));
        assertFalse(rows(main, List, Names).contains("待处理烟感"));
    }

    @Test
    public void errorPageShowsBadNetwork() throws Exception {
        Activity main = alarmsOf("断网报警单位", "断网烟感", "断网水压");
        row(main, List, Names, "断网烟感").findViewById(R.id.item_alarm_textview_confirm).performClick();
        Activity handle = follow(main);
        // The outage starts after the handling screen opens, so only the submission fails.
        outage(true);
        type(handle, R.id.activity_handlealarm_edittext_type, "误报");
        type(handle, R.id.activity_handlealarm_edittext_content, "已到现场检查");
        tap(handle, R.id.activity_handlealarm_textview_sure);
        waitFor(() -> remind().equals(BadNet));
        // A failed submission keeps the screen open so the user can try again.
        assertFalse(handle.isFinishing());
        passTime(3);
        tap(main, R.id.activity_main_layout_home);
        tap(main, R.id.activity_main_layout_alarm);
        // Reopening the tab also fails to load and shows the reminder.
        waitFor(() -> remind().equals(BadNet));
    }
}
