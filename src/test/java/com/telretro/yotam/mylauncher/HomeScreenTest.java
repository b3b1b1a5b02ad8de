package com.telretro.yotam.mylauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    static SharedPreferences data() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Key", 0);
    }

    /** The activity the app asked the system to start last, or null. */
    static String started() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    @Test
    public void homeIntentStartsHomeScreenWithDateAndTutorial() {
        Application app = RuntimeEnvironment.getApplication();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolved = app.getPackageManager().resolveActivity(home, 0);
        assertEquals(HomeScreen.class.getName(), resolved.activityInfo.name);

        HomeScreen activity = Robolectric.buildActivity(HomeScreen.class, home).setup().get();
        String today = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(new Date());
        assertEquals(today, ((TextView) activity.findViewById(R.id.DateView)).getText().toString().trim());
        assertEquals(Tutorial.class.getName(), started());
    }
}
