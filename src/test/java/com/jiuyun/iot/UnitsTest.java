/*
 * Runs a company account's unit management as the admin user. It opens the units screen from the
 * home menu, creates a unit through the form, renames it, deletes it, and confirms the server's
 * list no longer has it. It also deletes two units made beforehand, one after the other. Finally,
 * under a server outage, loading the list and saving a unit must each show the bad-network
 * reminder.
 */
package com.jiuyun.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.activity.main.UnitsManagerActivity;

import org.junit.Test;

/** A company account's units: list, create, change and delete. */
public class UnitsTest extends Screens {
    /**
     * Ids for a unit row's name, the unit list, and the title button, which reads 新建 on the list
     * and 保存 on the form.
     */
    static final int Names = R.id.item_utni_textview_name, List = R.id.fragment_unitslist_recyclerview,
            Create = R.id.activity_unitsmanager_textview_create;

    @Test
    public void createChangeAndDeleteAUnit() throws Exception {
        Activity main = login(0, "admin", "123456");
        tap(main, R.id.fragment_homemain_layout_menu_companymanager);
        Activity units = follow(main);
        assertTrue(units instanceof UnitsManagerActivity);

        // The first tap switches to the form and relabels the button; the second tap, with the
        // form empty, is refused with the empty-name reminder.
        tap(units, Create);
        assertEquals("保存", text(units, Create));
        tap(units, Create);
        assertEquals("单位名称不能为空", remind());
        type(units, R.id.fragment_unitcreate_edittext_companyname, "一号仓库");
        type(units, R.id.fragment_unitcreate_edittext_contact1, "张三");
        type(units, R.id.fragment_unitcreate_edittext_phone1, "13700000000");
        type(units, R.id.fragment_unitcreate_edittext_address, "中山路1号");
        tap(units, Create);
        // Saving goes through the server, so the list is polled until the new name shows; the
        // button then returns to its list label.
        waitFor(() -> rows(units, List, Names).contains("一号仓库"));
        assertEquals("新建", text(units, Create));

        // Change opens the form filled from the row, which is checked through the title and the
        // address field.
        tapInRow(units, List, Names, "一号仓库", R.id.item_utni_textview_change);
        assertEquals("修改单位信息", text(units, R.id.activity_unitsmanager_textview_title));
        assertEquals("中山路1号", text(units, R.id.fragment_unitcreate_edittext_address));
        type(units, R.id.fragment_unitcreate_edittext_companyname, "二号仓库");
        tap(units, Create);
        waitFor(() -> rows(units, List, Names).contains("二号仓库"));
        assertFalse(rows(units, List, Names).contains("一号仓库"));

        tapInRow(units, List, Names, "二号仓库", R.id.item_utni_textview_delete);
        waitFor(() -> !rows(units, List, Names).contains("二号仓库"));
        // Asking the server directly for user 1's units proves the delete reached it, not only the
        // screen.
        assertFalse(standIn("/api/Apptool/GetGroupInfoList?userType=0&userId=1").contains("二号仓库"));
    }

    @Test
    public void deletesOneUnitAfterAnother() throws Exception {
        // Both units are made before login, so the units screen loads with them; waiting on the
        // second name ensures both rows are there.
        DevicesTest.unit("删除单位一");
        DevicesTest.unit("删除单位二");
        Activity main = login(0, "admin", "123456");
        tap(main, R.id.fragment_homemain_layout_menu_companymanager);
        Activity units = follow(main);
        waitFor(() -> rows(units, List, Names).contains("删除单位二"));
        tapInRow(units, List, Names, "删除单位一", R.id.item_utni_textview_delete);
        waitFor(() -> !rows(units, List, Names).contains("删除单位一"));
        tapInRow(units, List, Names, "删除单位二", R.id.item_utni_textview_delete);
        waitFor(() -> !rows(units, List, Names).contains("删除单位二"));
    }

    @Test
    public void errorPageShowsBadNetwork() throws Exception {
        Activity main = login(0, "admin", "123456");
        // The outage starts after login, so login succeeds and only the list load gets the error
        // page.
        outage(true);
        tap(main, R.id.fragment_homemain_layout_menu_companymanager);
        Activity units = follow(main);
        waitFor(() -> remind().equals(BadNet));
        // Three seconds of looper time pass first, as for a reminder that closes itself; then the
        // save is tried under the same outage.
        passTime(3);
        tap(units, Create);
        type(units, R.id.fragment_unitcreate_edittext_companyname, "断网单位");
        type(units, R.id.fragment_unitcreate_edittext_contact1, "张三");
        type(units, R.id.fragment_unitcreate_edittext_phone1, "13700000000");
        type(units, R.id.fragment_unitcreate_edittext_address, "中山路1号");
        tap(units, Create);
        waitFor(() -> remind().equals(BadNet));
    }
}
