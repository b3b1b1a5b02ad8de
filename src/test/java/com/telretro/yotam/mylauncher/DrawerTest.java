package com.telretro.yotam.mylauncher;

import static com.telretro.yotam.mylauncher.HomeScreenTest.data;
import static com.telretro.yotam.mylauncher.HomeScreenTest.home;
import static com.telretro.yotam.mylauncher.HomeScreenTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Before
    public void installApps() {
        Launch.installApp("org.example.notes", "Notes", Color.YELLOW);
        Launch.installApp("org.example.camera", "camera", Color.GREEN);
        Launch.installApp("org.example.mail", "mail", Color.BLUE);
    }

    static void tap(View view, long downTime) {
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Two taps within the double-tap time. */
    static void doubleTap(View view) {
        long now = SystemClock.uptimeMillis();
        tap(view, now);
        tap(view, now + 150);
    }

    /** The drawer as a double tap on the red circle opens it. */
    static GridView drawer() {
        View dropZone = home().findViewById(R.id.DropZone);
        doubleTap(dropZone);
        assertEquals(AppsView.class.getName(), started());
        return Robolectric.buildActivity(AppsView.class).setup().get().findViewById(R.id.gridView);
    }

    static String label(GridView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.IconText)).getText().toString();
    }

    @Test
    public void doubleTapOnTheRedCircleOpensTheSortedDrawer() {
        tap(home().findViewById(R.id.DropZone), SystemClock.uptimeMillis());
        assertNull(started());

        GridView grid = drawer();
        assertEquals(3, grid.getChildCount());
        // sorted by label whatever the case
        assertEquals("camera", label(grid, 0));
        assertEquals("mail", label(grid, 1));
        assertEquals("Notes", label(grid, 2));
        assertNotNull(((ImageView) grid.getChildAt(0).findViewById(R.id.IconImage)).getDrawable());
    }

    @Test
    public void tapOpensTheAppAndLogsIt() {
        GridView grid = drawer();
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        assertEquals("org.example.mail.Main", started());
        assertTrue(data().getString("CommandBlock", "").endsWith("opening org.example.mail"));
    }

    @Test
    public void tapWhileChoosingAnAppRecordsItAndStartsNothing() {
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
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(2), 2, 0);
        assertEquals(AppLongClickOptions.class.getName(), started());
        AppLongClickOptions options = Robolectric.buildActivity(AppLongClickOptions.class).setup().get();
        assertEquals("Notes", ((TextView) options.findViewById(R.id.AppName)).getText().toString());
        assertEquals(Color.YELLOW, ((ColorDrawable) ((ImageView) options.findViewById(R.id.AppIcon)).getDrawable()).getColor());

        options.findViewById(R.id.Start).performClick();
        assertEquals("org.example.notes.Main", started());
        options.findViewById(R.id.Uninstall).performClick();
        assertEquals(Intent.ACTION_DELETE, started());
    }
}
