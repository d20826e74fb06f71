package com.jiuyun.iot;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric: starts the manifest's launcher activity, follows the
 * activities it starts and prints the screen it ends on. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Screens.start(cls, launch.setClassName(launch.getPackage(), name)).get();
        for (Intent next; (next = Screens.next(activity)) != null; ) {
            activity = Screens.open(next);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        System.out.print(Screens.dump(activity.getWindow().getDecorView()));
    }
}
