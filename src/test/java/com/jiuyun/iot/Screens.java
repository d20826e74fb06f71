package com.jiuyun.iot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.activity.login.LoginActivity;
import com.teldatro.data.Preferences;
import com.teldatro.widget.WheelView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Base of the app's tests: drives its screens as a person would (follows started activities, reads
 * and taps views) against the API stand-in that surefire starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {
    /** The app keeps its preferences in a static; each test starts with a fresh application. */
    @Before
    public void freshPreferences() {
        ReflectionHelpers.setStaticField(Preferences.class, "preferences", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** Starts or ends an outage of the stand-in: every app call then gets a gateway's error page. */
    @After
    public void endOutage() throws Exception {
        outage(false);
    }

    public static void outage(boolean on) throws Exception {
        standIn("/stub/outage?on=" + (on ? 1 : 0));
    }

    public static final String BadNet = "网络连接失败，请检查网络";

    /** A GET to the API stand-in, for what the app does not do itself (texts, device reports). */
    public static String standIn(String pathAndQuery) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("api.host") + pathAndQuery).build()).execute()) {
            return response.body().string();
        }
    }

    /** A personal account made through the stand-in's VerificationCode and UserRegister. */
    public static String registerPersonal(String phone, String password) throws Exception {
        standIn("/api/Apptool/VerificationCode?userType=1&phone=" + phone);
        String code = standIn("/stub/inbox?phone=" + phone).replaceAll("\\D", "");
        return standIn("/api/Apptool/UserRegister?name=nick&phone=" + phone + "&passWord=" + password + "&code=" + code);
    }

    /** Logs in through LoginActivity's tab (0 company, 1 personal) and opens MainActivity. */
    public static Activity login(int tab, String name, String password) throws Exception {
        Activity login = start(LoginActivity.class, new Intent()).get();
        tap(login, tab == 0 ? R.id.activity_login_layout_tabcompany : R.id.activity_login_layout_tabpersonal);
        String prefix = tab == 0 ? "fragment_logincompany_" : "fragment_loginpersonal_";
        type(login, id(prefix + "edittext_name"), name);
        type(login, id(prefix + "edittext_password"), password);
        tap(login, id(prefix + "textview_login"));
        waitFor(login::isFinishing);
        return follow(login);
    }

    public static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.jiuyun.iot");
    }

    /** The text of the app's RemindDialog last shown that still shows. */
    public static String remind() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            TextView text = dialogs.get(i).findViewById(R.id.layout_dialogremind_textview_status);
            if (text != null && dialogs.get(i).isShowing()) return text.getText().toString();
        }
        return "";
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Lets the main looper's clock run on, as for a dialog that closes itself. */
    public static void passTime(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public static <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true);
    }

    /** Starts the activity that {@code from} started last, as the system would. */
    public static Activity follow(Activity from) throws Exception {
        Intent intent = next(from);
        if (intent == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        return open(intent);
    }

    /** The next screen of the app that {@code from} started, past system ones (permission requests). */
    public static Intent next(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    public static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return start(cls, intent).get();
    }

    public static <T extends View> T view(Activity activity, int id) {
        T view = activity.findViewById(id);
        if (view == null) throw new AssertionError("no view " + id);
        return view;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) view(activity, id)).setText(text);
    }

    public static void tap(Activity activity, int id) {
        view(activity, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /** The texts of view {@code textId} in each row of a list, after laying the list out. */
    public static List<String> rows(Activity activity, int listId, int textId) {
        List<String> texts = new ArrayList<>();
        for (View row : layOut(view(activity, listId))) texts.add(((TextView) row.findViewById(textId)).getText().toString());
        return texts;
    }

    /** The row of a list whose view {@code textId} reads {@code text}. */
    public static View row(Activity activity, int listId, int textId, String text) {
        for (View row : layOut(view(activity, listId))) {
            if (((TextView) row.findViewById(textId)).getText().toString().equals(text)) return row;
        }
        throw new AssertionError("no row " + text);
    }

    public static void tapInRow(Activity activity, int listId, int textId, String text, int buttonId) {
        row(activity, listId, textId, text).findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<View> layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 50000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** Picks {@code item} on the wheel {@code wheelId} of the dialog last shown. */
    public static void choose(int wheelId, String item) throws Exception {
        WheelView wheel = ShadowDialog.getLatestDialog().findViewById(wheelId);
        waitFor(() -> wheel.getDisplayedValues() != null && Arrays.asList(wheel.getDisplayedValues()).contains(item));
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(item));
    }

    /** Taps a view of the dialog last shown. */
    public static void tapDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each shown view's text or hint, one a line. */
    public static String dump(View view) {
        StringBuilder out = new StringBuilder();
        dump(view, out);
        return out.toString();
    }

    private static void dump(View view, StringBuilder out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence s = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (s != null && s.length() > 0) out.append(view instanceof EditText ? "[" + s + "]" : s).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), out);
        }
    }
}
