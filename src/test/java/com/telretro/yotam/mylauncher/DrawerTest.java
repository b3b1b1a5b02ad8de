/*
 * Robolectric tests of the app drawer, which a double tap on the home screen's red circle
 * (DropZone) opens, and of what a tap or long press on its grid does. Three fake apps are
 * installed before each test. touch, tap and doubleTap build MotionEvents by hand and send them
 * through the window's root, so the launcher's own touch listeners see them, and drawer uses them
 * to reach the AppsView grid. HomeScreenTest and LockTest reuse these static helpers.
 */
package com.telretro.yotam.mylauncher;

import static com.telretro.yotam.mylauncher.HomeScreenTest.data;
import static com.telretro.yotam.mylauncher.HomeScreenTest.home;
import static com.telretro.yotam.mylauncher.HomeScreenTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Before
    public void installApps() {
        // The apps are installed out of label order and with mixed case, so the sort can be
        // checked.
        Launch.installApp("org.example.notes", "Notes", Color.YELLOW);
        Launch.installApp("org.example.camera", "camera", Color.GREEN);
        Launch.installApp("org.example.mail", "mail", Color.BLUE);
    }

    /** A touch event at dx, dy from the view's centre, dispatched from the window's root as the screen does. */
    static void touch(View view, int action, long downTime, long time, float dx, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Coordinates are in window space: the view's place in the window plus half its size, then
        // the offset. A zero offset hits the centre.
        float x = at[0] + view.getWidth() / 2f + dx, y = at[1] + view.getHeight() / 2f + dy;
        // Sending the event from the root lets the hierarchy route it by position, as a real touch
        // would be.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(downTime, time, action, x, y, 0));
    }

    static void tap(View view, long downTime) {
        touch(view, MotionEvent.ACTION_DOWN, downTime, downTime, 0, 0);
        // The up comes 50 ms after the down, so the pair counts as a tap.
        touch(view, MotionEvent.ACTION_UP, downTime, downTime + 50, 0, 0);
    }

    /** Two taps within the double-tap time. */
    static void doubleTap(View view) {
        long now = SystemClock.uptimeMillis();
        tap(view, now);
        // The second tap begins 150 ms after the first, inside the platform's double-tap window.
        tap(view, now + 150);
    }

    /** The drawer as a double tap on the red circle opens it. */
    static GridView drawer() {
        View dropZone = home().findViewById(R.id.DropZone);
        doubleTap(dropZone);
        // Robolectric only records started activities, so after checking that AppsView was asked
        // for, the helper builds it separately.
        assertEquals(AppsView.class.getName(), started());
        return Robolectric.buildActivity(AppsView.class).setup().get().findViewById(R.id.gridView);
    }

    static String label(GridView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.IconText)).getText().toString();
    }

    @Test
    public void doubleTapOnTheRedCircleOpensTheSortedDrawer() {
        // A single tap starts nothing, which also leaves no queued intent to confuse the check in
        // drawer.
        tap(home().findViewById(R.id.DropZone), SystemClock.uptimeMillis());
        assertNull(started());

        GridView grid = drawer();
        assertEquals(3, grid.getChildCount());
        // sorted by label whatever the case
        assertEquals("camera", label(grid, 0));
        assertEquals("mail", label(grid, 1));
        assertEquals("Notes", label(grid, 2));
        // Each cell gets an image from the app's icon.
        assertNotNull(((ImageView) grid.getChildAt(0).findViewById(R.id.IconImage)).getDrawable());
    }

    @Test
    public void theLaunchersOwnEntryShowsNoApp() {
        // An entry under the launcher's own package sorts third, between mail and Notes, and its
        // cell has no IconText view.
        Launch.installApp("com.telretro.yotam.mylauncher", "My Launcher", Color.BLACK);
        GridView grid = drawer();
        assertEquals(4, grid.getChildCount());
        assertNull(grid.getChildAt(2).findViewById(R.id.IconText));
    }

    @Test
    public void tapOpensTheAppAndLogsIt() {
        GridView grid = drawer();
        // performItemClick acts as a tap on the second cell, mail. The launch is also appended to
        // the command history.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        assertEquals("org.example.mail.Main", started());
        assertTrue(data().getString("CommandBlock", "").endsWith("opening org.example.mail"));
    }

    @Test
    public void tapWhileChoosingAnAppRecordsItAndStartsNothing() {
        // ChooseApp is stored as the string true, not as a boolean. With it set, a tap stores the
        // package under HomeDoubleTap and sets the flag to the string false.
        data().edit().putString("ChooseApp", "true").apply();
        GridView grid = drawer();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertNull(started());
        assertEquals("org.example.camera", data().getString("HomeDoubleTap", ""));
        assertEquals("false", data().getString("ChooseApp", ""));
    }

    @Test
    public void longPressGivesTheAppsOptions() {
        GridView grid = drawer();
        // Calls the long-click listener directly instead of simulating a held touch.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(2), 2, 0);
        assertEquals(AppLongClickOptions.class.getName(), started());
        AppLongClickOptions options = Robolectric.buildActivity(AppLongClickOptions.class).setup().get();
        assertEquals("Notes", ((TextView) options.findViewById(R.id.AppName)).getText().toString());
        // The options screen shows the app's label and its icon, here the ColorDrawable that
        // installApp set.
        assertEquals(Color.YELLOW, ((ColorDrawable) ((ImageView) options.findViewById(R.id.AppIcon)).getDrawable()).getColor());

        // Start launches the app. Uninstall asks for ACTION_DELETE, and started reports that
        // action because the intent names no component.
        options.findViewById(R.id.Start).performClick();
        assertEquals("org.example.notes.Main", started());
        options.findViewById(R.id.Uninstall).performClick();
        assertEquals(Intent.ACTION_DELETE, started());
    }

    @Test
    public void thePackageBroadcastRefreshesTheDrawer() {
        home();
        Launch.installApp("org.example.maps", "maps", Color.RED);
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.maps"));
        // Checks that the manifest sends ACTION_PACKAGE_ADDED for a package URI to newAppReceiver.
        assertEquals(newAppReceiver.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryBroadcastReceivers(added, 0).get(0).activityInfo.name);
        // Robolectric registers the manifest's receivers with their actions alone: the broadcast goes without its data
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED));
        // Runs the queued broadcast on the main looper before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The static HomeScreen.packages now holds four apps. A new grid puts maps third, after
        // camera and mail.
        assertEquals(4, HomeScreen.packages.length);
        GridView grid = Robolectric.buildActivity(AppsView.class).setup().get().findViewById(R.id.gridView);
        assertEquals("maps", label(grid, 2));
    }

    @Test
    public void aProtectedAppOpensWithItsPasswordOrAVolumeKeyAndBack() {
        // An app's password is stored under its package name as the key.
        data().edit().putString("org.example.mail", "1234").apply();
        GridView grid = drawer();
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        assertEquals(AppPassword.class.getName(), started());
        // The history records that the app was sent to the password screen.
        assertTrue(data().getString("CommandBlock", "").endsWith("org.example.mail has a password         starting app password"));

        AppPassword password = Robolectric.buildActivity(AppPassword.class).setup().get();
        // A wrong code starts nothing, vibrates for 50 ms and clears the typed text; the right
        // code starts the app.
        LockTest.press(password, "1111");
        assertNull(started());
        assertEquals(50, LockTest.vibrated());
        assertEquals("", ((TextView) password.findViewById(R.id.PasswordText)).getText().toString());
        LockTest.press(password, "1234");
        assertEquals("org.example.mail.Main", started());

        // A volume key followed by Back also opens the protected app.
        LockTest.volumeKey(password);
        password.onBackPressed();
        assertEquals("org.example.mail.Main", started());
    }
}
