/*
 * Tests the account screens with the Screens helpers. The company account admin logs in on tab 0,
 * and personal accounts on tab 1 are made by registering fresh phone numbers. The tests cover
 * registration and password reset with texted codes, password change, profile edits and log out.
 * Each test checks the screen and then checks Preferences or the answer from standIn for the same
 * account, so both sides must agree.
 */
package com.jiuyun.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.activity.login.ChangePwdActivity;
import com.activity.login.FindPwdActivity;
import com.activity.login.LoginActivity;
import com.activity.login.RegistActivity;
import com.activity.login.UserInfoActivity;
import com.activity.main.MainActivity;
import com.teldatro.bean.UserInfoBean;
import com.teldatro.data.Preferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Company and personal login, register, reset and change password, profile, log out. */
public class AccountTest extends Screens {
    /**
     * Counts the numbers handed out so far, so no two calls in one run share a phone number.
     */
    private static int phones;

    static String newPhone() {
        // The first call returns 13900000001 and the second 13900000002. %08d pads the count to
        // eight digits, giving 11 digits in all.
        return "139" + String.format("%08d", ++phones);
    }

    static Preferences preferences() {
        // Reads the same Preferences instance the app uses under Robolectric.
        return Preferences.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void companyLoginChecksFieldsShowsRefusalAndOpensHome() throws Exception {
        Activity login = start(LoginActivity.class, new Intent()).get();
        // Both fields are empty, so the first refusal is about the name. The password refusal
        // follows only once a name is typed.
        tap(login, R.id.fragment_logincompany_textview_login);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        type(login, R.id.fragment_logincompany_edittext_name, "admin");
        tap(login, R.id.fragment_logincompany_textview_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.fragment_logincompany_edittext_password, "wrong");
        tap(login, R.id.fragment_logincompany_textview_login);
        // The refusal for a wrong password arrives after a reply, so the test waits for the
        // reminder text instead of reading the toast at once.
        waitFor(() -> remind().equals("用户名或密码错误"));

        Activity main = login(0, "admin", "123456");
        assertTrue(main instanceof MainActivity);
        assertTrue(view(main, R.id.fragment_homemain_layout_menu_scan).isShown());
        // Local_LastLogin stores the tab last used, as the text "0" for company. The personal test
        // expects "1".
        assertEquals("0", preferences().readFromPreferences("Local_LastLogin"));
        assertEquals("admin", preferences().readFromPreferences("Local_UserCompany", UserInfoBean.class).userName);
    }

    @Test
    public void personalLoginOpensPersonalDevices() throws Exception {
        String phone = newPhone();
        registerPersonal(phone, "pw1");
        Activity main = login(1, phone, "pw1");
        assertTrue(view(main, R.id.fragment_homeuser_textview_adddev).isShown());
        assertEquals("1", preferences().readFromPreferences("Local_LastLogin"));
    }

    /** Sends for a code on a register or reset screen and reads it from the phone's inbox. */
    static String requestCode(Activity screen, int phoneField, String phone) throws Exception {
        type(screen, phoneField, phone);
        tap(screen, R.id.fragment_logincompany_textview_verify);
        // The verify label turns into a countdown once a code is sent. Waiting for its first
        // value, 59, makes sure the inbox is read only after the send.
        waitFor(() -> text(screen, R.id.fragment_logincompany_textview_verify).equals("已发送(59)"));
        // Strips every non-digit from the answer, leaving the code as a digit string.
        return standIn("/stub/inbox?phone=" + phone).replaceAll("\\D", "");
    }

    /** Hands a finished register or reset screen's result back to the login screen. */
    static void returnTo(Activity login, Activity screen) {
        // Passes the screen's result code and intent back to the login activity, matched to the
        // intent that the login screen started for a result.
        shadowOf(login).receiveResult(shadowOf(login).peekNextStartedActivityForResult().intent,
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void registerWithTextedCodeFillsLogin() throws Exception {
        Activity login = start(LoginActivity.class, new Intent()).get();
        tap(login, R.id.activity_login_layout_tabpersonal);
        tap(login, R.id.fragment_loginpersonal_textview_regist);
        Activity regist = open(shadowOf(login).peekNextStartedActivityForResult().intent);
        assertTrue(regist instanceof RegistActivity);
        String phone = newPhone();
        String code = requestCode(regist, R.id.activity_regist_edittext_phone, phone);
        type(regist, R.id.activity_regist_edittext_nickname, "小王");
        type(regist, R.id.activity_regist_edittext_pwd, "secret");
        type(regist, R.id.activity_regist_edittext_pwdagain, "secret");
        // Types a code that must differ from the real one: 4321 if the texted code is 1234,
        // otherwise 1234.
        type(regist, R.id.activity_regist_edittext_verify, code.equals("1234") ? "4321" : "1234");
        tap(regist, R.id.activity_regist_textview_commit);
        waitFor(() -> remind().equals("验证码错误"));

        type(regist, R.id.activity_regist_edittext_verify, code);
        tap(regist, R.id.activity_regist_textview_commit);
        // The result is handed back only after the register screen has finished.
        waitFor(regist::isFinishing);
        returnTo(login, regist);
        // The login screen must fill in the new phone and password from the result.
        assertEquals(phone, text(login, R.id.fragment_loginpersonal_edittext_name));
        assertEquals("secret", text(login, R.id.fragment_loginpersonal_edittext_password));
    }

    @Test
    public void resetPasswordLogsInWithTheNewOneOnly() throws Exception {
        String phone = newPhone();
        registerPersonal(phone, "old");
        Activity login = start(LoginActivity.class, new Intent()).get();
        tap(login, R.id.activity_login_layout_tabpersonal);
        tap(login, R.id.fragment_loginpersonal_textview_password);
        Activity find = open(shadowOf(login).peekNextStartedActivityForResult().intent);
        assertTrue(find instanceof FindPwdActivity);
        String code = requestCode(find, R.id.activity_findpwd_edittext_phone, phone);
        type(find, R.id.activity_findpwd_edittext_verify, code);
        type(find, R.id.activity_findpwd_edittext_pwd, "new");
        type(find, R.id.activity_findpwd_edittext_pwdagain, "new");
        tap(find, R.id.activity_findpwd_textview_commit);
        waitFor(() -> remind().equals("密码已修改,需要重新登录"));
        // Moves the clock past the reminder before the result is passed back.
        passTime(3);
        returnTo(login, find);
        assertEquals(phone, text(login, R.id.fragment_loginpersonal_edittext_name));
        assertEquals("new", text(login, R.id.fragment_loginpersonal_edittext_password));

        tap(login, R.id.fragment_loginpersonal_textview_login);
        waitFor(login::isFinishing);
        // The old password must now be refused: flag 0 in the UserLogin answer. The
        // change-password test reads flag 1 for the accepted password.
        assertTrue(standIn("/api/Apptool/UserLogin?userType=1&user=" + phone + "&passWord=old").contains("\"flag\":0"));
    }

    @Test
    public void changePasswordNeedsTheOldOneThenReturnsToLogin() throws Exception {
        String phone = newPhone();
        registerPersonal(phone, "first");
        Activity main = login(1, phone, "first");
        tap(main, R.id.activity_main_layout_mine);
        tap(main, R.id.fragment_mine_layout_changepwd);
        Activity change = follow(main);
        assertTrue(change instanceof ChangePwdActivity);
        type(change, R.id.activity_changepwd_edittext_pwdold, "nope");
        type(change, R.id.activity_changepwd_edittext_pwd, "second");
        type(change, R.id.activity_changepwd_edittext_pwdagain, "second");
        tap(change, R.id.activity_changepwd_textview_commit);
        // A wrong old password keeps the user on this screen with a refusal.
        waitFor(() -> remind().equals("原密码错误"));

        type(change, R.id.activity_changepwd_edittext_pwdold, "first");
        tap(change, R.id.activity_changepwd_textview_commit);
        waitFor(() -> remind().equals("修改成功,需要重新登录"));
        passTime(3);
        // After a successful change, the login screen opens and the home screen finishes.
        assertTrue(follow(change) instanceof LoginActivity);
        assertTrue(main.isFinishing());
        assertTrue(standIn("/api/Apptool/UserLogin?userType=1&user=" + phone + "&passWord=second").contains("\"flag\":1"));
    }

    @Test
    public void profileShowsAccountAndSavesEdits() throws Exception {
        String phone = newPhone();
        registerPersonal(phone, "pw");
        Activity main = login(1, phone, "pw");
        tap(main, R.id.activity_main_layout_mine);
        assertEquals(phone, text(main, R.id.fragment_mine_textview_accountname));
        tap(main, R.id.fragment_mine_layout_userinfo);
        Activity info = follow(main);
        assertTrue(info instanceof UserInfoActivity);
        // The save button stays hidden until a field has been edited.
        assertEquals(View.GONE, view(info, R.id.activity_userinfo_textview_save).getVisibility());
        type(info, R.id.activity_userinfo_edittext_company, "新公司");
        assertEquals("保存", text(info, R.id.activity_userinfo_textview_save));
        assertTrue(view(info, R.id.activity_userinfo_textview_save).isShown());
        tap(info, R.id.activity_userinfo_textview_save);
        waitFor(() -> remind().equals("保存成功"));
        // Personal accounts are stored under Local_UserVehicle, and the company account under
        // Local_UserCompany.
        assertEquals("新公司", preferences().readFromPreferences("Local_UserVehicle", UserInfoBean.class).company);
        assertTrue(standIn("/api/Apptool/UserLogin?userType=1&user=" + phone + "&passWord=pw").contains("新公司"));
    }

    /** A gateway's error page in place of the answer shows as a bad network on each account screen. */
    @Test
    public void errorPageShowsBadNetwork() throws Exception {
        String phone = newPhone();
        registerPersonal(phone, "pw");
        Activity main = login(1, phone, "pw");
        // The outage is switched on only after login, so the login itself succeeds.
        outage(true);
        tap(main, R.id.activity_main_layout_mine);
        tap(main, R.id.fragment_mine_layout_changepwd);
        Activity change = follow(main);
        type(change, R.id.activity_changepwd_edittext_pwdold, "pw");
        type(change, R.id.activity_changepwd_edittext_pwd, "pw2");
        type(change, R.id.activity_changepwd_edittext_pwdagain, "pw2");
        tap(change, R.id.activity_changepwd_textview_commit);
        waitFor(() -> remind().equals(BadNet));
        passTime(3);
        tap(main, R.id.fragment_mine_layout_userinfo);
        Activity info = follow(main);
        type(info, R.id.activity_userinfo_edittext_company, "新公司");
        tap(info, R.id.activity_userinfo_textview_save);
        waitFor(() -> remind().equals(BadNet));
        passTime(3);

        Activity login = start(LoginActivity.class, new Intent()).get();
        // Tab 0 is the company form and tab 1 the personal form. The view ids are built from a
        // shared prefix, and each pass waits for its own reminder.
        for (int tab = 0; tab < 2; tab++) {
            String prefix = tab == 0 ? "fragment_logincompany_" : "fragment_loginpersonal_";
            tap(login, tab == 0 ? R.id.activity_login_layout_tabcompany : R.id.activity_login_layout_tabpersonal);
            type(login, id(prefix + "edittext_name"), tab == 0 ? "admin" : phone);
            type(login, id(prefix + "edittext_password"), tab == 0 ? "123456" : "pw");
            tap(login, id(prefix + "textview_login"));
            waitFor(() -> remind().equals(BadNet));
            passTime(3);
        }
        // The loop ends on the personal tab, where the register link is tapped.
        tap(login, R.id.fragment_loginpersonal_textview_regist);
        Activity regist = open(shadowOf(login).peekNextStartedActivityForResult().intent);
        type(regist, R.id.activity_regist_edittext_phone, newPhone());
        // The code is typed without asking for one, since that request would also fail during the
        // outage.
        type(regist, R.id.activity_regist_edittext_verify, "1234");
        type(regist, R.id.activity_regist_edittext_nickname, "小王");
        type(regist, R.id.activity_regist_edittext_pwd, "secret");
        type(regist, R.id.activity_regist_edittext_pwdagain, "secret");
        tap(regist, R.id.activity_regist_textview_commit);
        waitFor(() -> remind().equals(BadNet));
        // A failed registration leaves the register screen open.
        assertFalse(regist.isFinishing());
    }

    @Test
    public void logOutReturnsToLogin() throws Exception {
        Activity main = login(0, "admin", "123456");
        tap(main, R.id.activity_main_layout_mine);
        tap(main, R.id.fragment_mine_layout_exitlogin);
        assertTrue(follow(main) instanceof LoginActivity);
        assertTrue(main.isFinishing());
    }
}
