/*
 * Tests the device screens for the company admin and for personal accounts: the device manager's
 * list, filters, edit and delete; the status list with pressure and online state; adding a scanned
 * device; and a personal user's own list. The helpers build fixtures through standIn: unit makes a
 * named unit, device adds one device with a new IMEI, and manager opens the manager screen. Each
 * flow is checked on screen, then against standIn's device list, and repeated under outage(true)
 * for the BadNet reminder.
 */
package com.jiuyun.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.activity.main.AddDeviceActivity;
import com.activity.main.DeviceManagerActivity;
import com.activity.main.DeviceStatusActivity;
import com.activity.main.MainActivity;
import com.activity.main.UserDeviceActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teldatro.zxing.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

/** Device manager, device status, scan and add, personal devices. */
public class DevicesTest extends Screens {
    /**
     * Device type names used both when adding devices and as filter choices, so the two must
     * match.
     */
    static final String Smoke = "烟感设备", Water = "水压设备";
    static final int Manager = R.id.fragment_devicelist_recyclerview, Names = R.id.item_device_textview_devicename;
    /**
     * Counts IMEIs handed out, so every device in one run gets its own.
     */
    private static int imeis;

    /** A unit of the company account admin (user 1), made at the stand-in; answers its groupId. */
    static String unit(String name) throws Exception {
        standIn("/api/Apptool/AddGroup?userType=0&userId=1&GroupName=" + name);
        // The obj field holds the unit list as JSON text, so it is parsed a second time. The first
        // unit with a matching name wins, and no match fails with AssertionError.
        for (Object unit : JSON.parseArray(JSON.parseObject(standIn("/api/Apptool/GetGroupInfoList?userType=0&userId=1")).getString("obj"))) {
            if (((JSONObject) unit).getString("groupName").equals(name)) return ((JSONObject) unit).getString("groupId");
        }
        throw new AssertionError();
    }

    /** A device added at the stand-in by the given user; answers its IMEI. */
    static String device(String userId, String groupId, String name, String type) throws Exception {
        // The first call gives "86" plus 0000000000001, which is 860000000000001, a 15-digit IMEI.
        String imei = "86" + String.format("%013d", ++imeis);
        standIn("/api/Apptool/AddDevice?userType=0&userId=" + userId + "&groupId=" + groupId + "&deviceId=" + imei
                + "&deviceName=" + name + "&deviceType=" + type + "&installAddress=addr&installPerson=王&installPhone=1&phone=119");
        return imei;
    }

    /** Opens the device manager from Home and waits for {@code device} in its list. */
    static Activity manager(Activity main, String device) throws Exception {
        tap(main, R.id.fragment_homemain_layout_menu_devicemanager);
        Activity manager = follow(main);
        // The list fills in after the screen opens, so the test waits for the given device before
        // returning.
        waitFor(() -> rows(manager, Manager, Names).contains(device));
        return manager;
    }

    @Test
    public void managerFiltersChangesAndDeletesDevices() throws Exception {
        String a = unit("管理单位A"), b = unit("管理单位B");
        device("1", a, "烟感A", Smoke);
        device("1", a, "水压A", Water);
        device("1", b, "烟感B", Smoke);
        Activity manager = manager(login(0, "admin", "123456"), "烟感B");
        assertTrue(manager instanceof DeviceManagerActivity);
        assertTrue(rows(manager, Manager, Names).containsAll(Arrays.asList("烟感A", "水压A", "烟感B")));

        tap(manager, R.id.fragment_devicelist_layout_device);
        choose(R.id.layout_dialogfilter_wheelview, Water);
        tapDialog(R.id.layout_dialogfilter_textview_sure);
        assertTrue(rows(manager, Manager, Names).contains("水压A"));
        // Every type label must start with the water type, because labels can carry more text
        // after the name.
        assertTrue(rows(manager, Manager, R.id.item_device_textview_devicetype).stream().allMatch(t -> t.startsWith(Water)));
        tap(manager, R.id.fragment_devicelist_layout_unit);
        choose(R.id.layout_dialogfilter_wheelview, "管理单位B");
        tapDialog(R.id.layout_dialogfilter_textview_sure);
        // Only unit B's smoke device is left, so choosing a unit clears the earlier type filter.
        assertEquals(Collections.singletonList("烟感B"), rows(manager, Manager, Names));

        // The edit form opens in the same activity, which is why its fields are read from manager.
        tapInRow(manager, Manager, Names, "烟感B", R.id.item_device_textview_change);
        assertEquals("烟感B", text(manager, R.id.fragment_devicechange_edittext_devicename));
        assertEquals(Smoke, text(manager, R.id.fragment_devicechange_textview_devicetype));
        type(manager, R.id.fragment_devicechange_edittext_devicename, "烟感B改");
        type(manager, R.id.fragment_devicechange_edittext_emergencymobile, "119");
        tap(manager, R.id.activity_devicemanager_textview_save);
        // The rename counts as saved only once standIn's device list shows the new name.
        waitFor(() -> standIn("/api/Apptool/GetDeciceInfo?userType=0&userId=1").contains("烟感B改"));

        tapInRow(manager, Manager, Names, "烟感B", R.id.item_device_textview_delete);
        waitFor(() -> !rows(manager, Manager, Names).contains("烟感B"));
        // The deleted device must also be gone from standIn's list.
        assertFalse(standIn("/api/Apptool/GetDeciceInfo?userType=0&userId=1").contains("烟感B改"));
    }

    @Test
    public void statusShowsReportsAndPressure() throws Exception {
        String unit = unit("状态单位");
        String water = device("1", unit, "水压S", Water);
        device("1", unit, "烟感S", Smoke);
        // Marks the water device online with pressure 1250. The smoke device gets no report and
        // must show as offline.
        standIn("/stub/report?onLine=1&pressure=1250&deviceId=" + water);
        Activity main = login(0, "admin", "123456");
        tap(main, R.id.fragment_homemain_layout_menu_devicestatus);
        Activity status = follow(main);
        assertTrue(status instanceof DeviceStatusActivity);
        int list = R.id.activity_devicestatus_recyclerview, names = R.id.item_devicestatus_textview_devicename;
        waitFor(() -> rows(status, list, names).contains("烟感S"));
        View row = row(status, list, names, "水压S");
        // A reported pressure of 1250 must show as 1.25MPA, which is the reported value divided by
        // 1000.
        assertEquals("水压设备(1.25MPA)", ((TextView) row.findViewById(R.id.item_devicestatus_textview_devicetype)).getText().toString());
        assertEquals("在线", ((TextView) row.findViewById(R.id.item_devicestatus_textview_status)).getText().toString());
        assertEquals("离线", ((TextView) row(status, list, names, "烟感S").findViewById(R.id.item_devicestatus_textview_status)).getText().toString());

        tap(status, R.id.activity_devicestatus_layout_device);
        choose(R.id.layout_dialogfilter_wheelview, Smoke);
        tapDialog(R.id.layout_dialogfilter_textview_sure);
        assertTrue(rows(status, list, names).contains("烟感S"));
        assertFalse(rows(status, list, names).contains("水压S"));
    }

    @Test
    public void scannedDeviceIsAddedToTheUnit() throws Exception {
        unit("扫码单位");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity main = login(0, "admin", "123456");
        tap(main, R.id.fragment_homemain_layout_menu_scan);
        Activity capture = follow(main);
        assertTrue(capture instanceof CaptureActivity);
        // The scanned text carries the IMEI that the add screen is expected to use.
        CaptureTest.feed(capture, CaptureTest.frame("IMEI=861111122222333&ICCID=8986001"));
        Activity add = follow(capture);
        assertTrue(add instanceof AddDeviceActivity);
        tap(add, R.id.activity_adddevice_layout_unit);
        choose(R.id.layout_dialogfilter_wheelview, "扫码单位");
        tapDialog(R.id.layout_dialogfilter_textview_sure);
        tap(add, R.id.activity_adddevice_layout_devicetype);
        choose(R.id.layout_dialogfilter_wheelview, Water);
        tapDialog(R.id.layout_dialogfilter_textview_sure);
        type(add, R.id.activity_adddevice_edittext_devicename, "新水压");
        type(add, R.id.activity_adddevice_edittext_address, "一楼");
        type(add, R.id.activity_adddevice_edittext_intallman, "李四");
        type(add, R.id.activity_adddevice_edittext_installmobile, "13600000000");
        type(add, R.id.activity_adddevice_edittext_emergencymobile, "119");
        tap(add, R.id.activity_adddevice_textview_save);
        waitFor(() -> remind().equals("已保存"));
        String devices = standIn("/api/Apptool/GetDeciceInfo?userType=0&userId=1");
        // The saved device must carry both the scanned IMEI and the chosen unit.
        assertTrue(devices.contains("861111122222333") && devices.contains("扫码单位"));
    }

    @Test
    public void codeWithoutImeiAsksForIt() throws Exception {
        login(0, "admin", "123456");
        // Text without an IMEI is refused with a reminder, and saving then asks for the IMEI in a
        // dialog.
        Activity add = start(AddDeviceActivity.class, new Intent().putExtra("Intent_Data", "hello")).get();
        assertEquals("无效的二维码信息", remind());
        tap(add, R.id.activity_adddevice_textview_save);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.layout_dialogimei_edittext_imei).isShown());
    }

    @Test
    public void personalDevicesShowStatusChangeAndDelete() throws Exception {
        String phone = AccountTest.newPhone();
        registerPersonal(phone, "pw");
        // Reads the personal user's id from the obj field of the UserLogin answer, so that the
        // device can be added under that user.
        String userId = JSON.parseObject(JSON.parseObject(standIn("/api/Apptool/UserLogin?userType=1&passWord=pw&user=" + phone))
                .getString("obj")).getString("userId");
        device(userId, unit("个人单位"), "我的烟感", Smoke);
        Activity main = login(1, phone, "pw");
        int list = R.id.fragment_homeuser_recyclerview_device;
        // The label shows how many devices the list holds.
        waitFor(() -> text(main, R.id.fragment_homeuser_textview_mydevice).equals("我的设备:1"));
        assertEquals("离线", ((TextView) row(main, list, Names, "我的烟感").findViewById(R.id.item_device_textview_devicestatus)).getText().toString());

        tapInRow(main, list, Names, "我的烟感", R.id.item_device_textview_change);
        Activity change = follow(main);
        assertTrue(change instanceof UserDeviceActivity);
        type(change, R.id.activity_userdevice_edittext_devicename, "客厅烟感");
        tap(change, R.id.activity_userdevice_textview_save);
        waitFor(() -> remind().equals("已保存"));
        passTime(3);
        assertTrue(change.isFinishing());
        // After the change screen finishes, the list must show only the new name.
        waitFor(() -> rows(main, list, Names).equals(Collections.singletonList("客厅烟感")));

        tapInRow(main, list, Names, "客厅烟感", R.id.item_device_textview_delete);
        waitFor(() -> rows(main, list, Names).isEmpty());
        assertFalse(standIn("/api/Apptool/GetDeciceInfo?userType=1&userId=" + userId).contains("客厅烟感"));
    }

    /** Two deletes tapped before the first answer came each remove their own device. */
    @Test
    public void twoQuickDeletesRemoveTheirOwnDevices() throws Exception {
        String unit = unit("快删单位");
        device("1", unit, "快删烟感", Smoke);
        device("1", unit, "快删水压", Water);
        device("1", unit, "留下烟感", Smoke);
        Activity manager = manager(login(0, "admin", "123456"), "留下烟感");
        tapInRow(manager, Manager, Names, "快删烟感", R.id.item_device_textview_delete);
        tapInRow(manager, Manager, Names, "快删水压", R.id.item_device_textview_delete);
        // Waits on the second delete. By then the first device must be gone as well, and the
        // untouched device must remain.
        waitFor(() -> !rows(manager, Manager, Names).contains("快删水压"));
        assertFalse(rows(manager, Manager, Names).contains("快删烟感"));
        assertTrue(rows(manager, Manager, Names).contains("留下烟感"));
    }

    @Test
    public void managerScreensShowBadNetworkOnErrorPage() throws Exception {
        device("1", unit("断网设备单位"), "断网烟感", Smoke);
        Activity main = login(0, "admin", "123456");
        Activity manager = manager(main, "断网烟感");
        // The outage starts after the manager list has loaded, so the delete, the save and each
        // reload that follow all fail.
        outage(true);
        tapInRow(manager, Manager, Names, "断网烟感", R.id.item_device_textview_delete);
        waitFor(() -> remind().equals(BadNet));
        passTime(3);
        tapInRow(manager, Manager, Names, "断网烟感", R.id.item_device_textview_change);
        type(manager, R.id.fragment_devicechange_edittext_emergencymobile, "119");
        tap(manager, R.id.activity_devicemanager_textview_save);
        waitFor(() -> remind().equals(BadNet));
        for (int menu : new int[]{R.id.fragment_homemain_layout_menu_devicemanager, R.id.fragment_homemain_layout_menu_devicestatus}) {
            // passTime at the top of each pass lets the previous reminder pass before the next
            // screen opens.
            passTime(3);
            tap(main, menu);
            follow(main);
            waitFor(() -> remind().equals(BadNet));
        }
        // The text has a valid IMEI, so the failure shown is the one from loading, not the
        // invalid-code reminder.
        start(AddDeviceActivity.class, new Intent().putExtra("Intent_Data", "IMEI=861111122229999&ICCID=1"));
        waitFor(() -> remind().equals(BadNet));
    }

    /** A personal account with two devices, on its device list. */
    static Activity personalWithTwoDevices(String first, String second) throws Exception {
        String phone = AccountTest.newPhone();
        registerPersonal(phone, "pw");
        String userId = JSON.parseObject(JSON.parseObject(standIn("/api/Apptool/UserLogin?userType=1&passWord=pw&user=" + phone))
                .getString("obj")).getString("userId");
        // The phone number makes each unit name unique, since unit returns the first unit that
        // matches a name.
        String unit = unit("个人设备单位" + phone);
        device(userId, unit, first, Smoke);
        device(userId, unit, second, Water);
        Activity main = login(1, phone, "pw");
        // Waits until both devices have loaded before returning.
        waitFor(() -> text(main, R.id.fragment_homeuser_textview_mydevice).equals("我的设备:2"));
        return main;
    }

    @Test
    public void twoQuickPersonalDeletesRemoveBoth() throws Exception {
        Activity main = personalWithTwoDevices("快删一", "快删二");
        int list = R.id.fragment_homeuser_recyclerview_device;
        tapInRow(main, list, Names, "快删一", R.id.item_device_textview_delete);
        tapInRow(main, list, Names, "快删二", R.id.item_device_textview_delete);
        waitFor(() -> rows(main, list, Names).isEmpty());
    }

    @Test
    public void personalScreensShowBadNetworkOnErrorPage() throws Exception {
        Activity main = personalWithTwoDevices("断网一", "断网二");
        int list = R.id.fragment_homeuser_recyclerview_device;
        outage(true);
        tapInRow(main, list, Names, "断网一", R.id.item_device_textview_delete);
        waitFor(() -> remind().equals(BadNet));
        passTime(3);
        tapInRow(main, list, Names, "断网一", R.id.item_device_textview_change);
        Activity change = follow(main);
        // Saving with no edits still sends a request, which fails during the outage.
        tap(change, R.id.activity_userdevice_textview_save);
        waitFor(() -> remind().equals(BadNet));
        passTime(3);
        // A freshly started home screen fails to load the personal list and shows the reminder.
        start(MainActivity.class, new Intent());
        waitFor(() -> remind().equals(BadNet));
    }
}
