/*
 * Robolectric tests of the home screen, plus the shared helpers that the other test classes
 * import. data opens the preferences file the app keeps its settings in, started takes the next
 * recorded activity request, and home builds a HomeScreen past the tutorial. The tests cover
 * resolving the HOME intent, placing an app into a slot or the clock through the mode that
 * AppLongClickOptions starts, and dragging a slot onto the red circle, onto another view or onto
 * the uninstall area.
 */
package com.telretro.yotam.mylauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.DragEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    static SharedPreferences data() {
        // All settings go through the SharedPreferences file named Key, in private mode (0).
        // Robolectric gives each test an empty one.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Key", 0);
    }

    /** The activity the app asked the system to start last, or null. */
    static String started() {
        // Each call removes one intent from Robolectric's record of started activities, newest
        // first, and gives null once the record is empty.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Gives the class name of an explicit intent, or the action of an implicit one such as
        // ACTION_DELETE.
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    /** The home screen of a user who has done the tutorial. */
    static HomeScreen home() {
        // Marking the tutorial done before the activity is created keeps the home screen from
        // starting Tutorial.
        data().edit().putBoolean("FinishedTutorial", true).apply();
        return Robolectric.buildActivity(HomeScreen.class).setup().get();
    }

    @Test
    public void homeIntentStartsHomeScreenWithDateAndTutorial() {
        Application app = RuntimeEnvironment.getApplication();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolved = app.getPackageManager().resolveActivity(home, 0);
        // Confirms that the manifest declares HomeScreen as the HOME activity.
        assertEquals(HomeScreen.class.getName(), resolved.activityInfo.name);

        HomeScreen activity = Robolectric.buildActivity(HomeScreen.class, home).setup().get();
        String today = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(new Date());
        // trim lets the view pad the date with blanks.
        assertEquals(today, ((TextView) activity.findViewById(R.id.DateView)).getText().toString().trim());
        // onCreate and onResume both ask for it: the later request (listed first) brings the first to the front
        Intent again = shadowOf(app).getNextStartedActivity();
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        // The remaining request is the first one, Tutorial, because this test never marks the
        // tutorial done.
        assertEquals(Tutorial.class.getName(), started());
    }

    /** A new home screen in the mode that "Add To Default Apps" on the mail app's options starts. */
    static HomeScreen placing() {
        // Follows the real path: long press mail in the drawer, then AddDefault on its options
        // screen, which asks for a HomeScreen in placing mode.
        Launch.installApp("org.example.mail", "mail", Color.BLUE);
        GridView grid = DrawerTest.drawer();
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        // Throws away the AppLongClickOptions request, so the next check sees only the HomeScreen
        // one.
        started();
        Robolectric.buildActivity(AppLongClickOptions.class).setup().get().findViewById(R.id.AddDefault).performClick();
        assertEquals(HomeScreen.class.getName(), started());
        // Robolectric only records the request, so the home screen it asked for is built here.
        return Robolectric.buildActivity(HomeScreen.class).setup().get();
    }

    static int resourceOf(Drawable drawable) {
        // Robolectric remembers which resource id a drawable was inflated from, so backgrounds can
        // be compared by id.
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void aTappedSlotKeepsTheAppChosenInTheDrawer() {
        HomeScreen placing = placing();
        ImageView slot = placing.findViewById(R.id.imageView6);
        // In this mode the slots and the clock wear the appcircle background.
        assertEquals(R.drawable.appcircle, resourceOf(slot.getBackground()));
        assertEquals(R.drawable.appcircle, resourceOf(placing.findViewById(R.id.analogClock).getBackground()));
        // A tap on imageView6 saves the package under ThirdAppAppName, shows the app's icon and
        // asks for HomeScreen again.
        slot.performClick();
        assertEquals("org.example.mail", data().getString("ThirdAppAppName", ""));
        assertEquals(Color.BLUE, ((ColorDrawable) slot.getDrawable()).getColor());
        assertEquals(HomeScreen.class.getName(), started());

        // A new home screen reloads the slot from preferences and, outside the mode, uses the
        // blank background.
        HomeScreen restarted = Robolectric.buildActivity(HomeScreen.class).setup().get();
        slot = restarted.findViewById(R.id.imageView6);
        assertEquals(Color.BLUE, ((ColorDrawable) slot.getDrawable()).getColor());
        assertEquals(R.drawable.blank, resourceOf(slot.getBackground()));
        // Outside that mode a tap on a slot changes nothing
        restarted.findViewById(R.id.imageView4).performClick();
        assertEquals("", data().getString("FirstAppAppName", ""));
        assertNull(started());
    }

    @Test
    public void aTapOnTheClockOpensItsApp() {
        placing().findViewById(R.id.analogClock).performClick();
        assertEquals("org.example.mail", data().getString("ClockAppName", ""));
        while (started() != null) ;
        Robolectric.buildActivity(HomeScreen.class).setup().get().findViewById(R.id.analogClock).performClick();
        assertEquals("org.example.mail.Main", started());
        // The clock's app is gone
        data().edit().putString("ClockAppName", "org.example.gone").apply();
        // A clock package that is no longer installed starts nothing, and the click does not
        // throw.
        Robolectric.buildActivity(HomeScreen.class).setup().get().findViewById(R.id.analogClock).performClick();
        assertNull(started());
    }

    /** A drop of the slot, as the system dispatches it to the view under it. */
    static DragEvent drop(View slot) throws Exception {
        // DragEvent has no public constructor, so its static obtain is found by reflection. Any
        // overload with more than one parameter is used, and its arguments are filled by type
        // rather than by position.
        for (Method obtain : DragEvent.class.getDeclaredMethods()) {
            if (obtain.getName().equals("obtain") && obtain.getParameterCount() > 1) {
                Class<?>[] types = obtain.getParameterTypes();
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    // Numbers become zero and flags false, the Object parameter carries the
                    // dragged slot as local state, and every other reference is null.
                    args[i] = types[i] == int.class ? (Object) 0 : types[i] == float.class ? (Object) 0f
                            : types[i] == boolean.class ? (Object) false : types[i] == Object.class ? slot : null;
                }
                // The first parameter is the action, so the event is a drop at (0, 0).
                args[0] = DragEvent.ACTION_DROP;
                return (DragEvent) obtain.invoke(null, args);
            }
        }
        throw new AssertionError("no DragEvent.obtain");
    }

    @Test
    public void aDraggedSlotOpensOnTheRedCircleAndUnlinksOnTheUninstallArea() throws Exception {
        Launch.installApp("org.example.mail", "mail", Color.BLUE);
        data().edit().putString("FirstAppAppName", "org.example.mail").apply();
        HomeScreen home = home();
        ImageView slot = home.findViewById(R.id.imageView4);
        View uninstall = home.findViewById(R.id.BodyUninstall);
        View drawer = home.findViewById(R.id.slidingDrawer);

        // A long press on a slot starts a drag: the uninstall area appears and the drawer hides.
        slot.performLongClick();
        assertEquals(View.VISIBLE, uninstall.getVisibility());
        assertEquals(View.GONE, drawer.getVisibility());
        // A drop on DropZone opens the slot's app and logs it, and both views return to their
        // normal state.
        home.findViewById(R.id.DropZone).dispatchDragEvent(drop(slot));
        assertEquals("org.example.mail.Main", started());
        assertTrue(data().getString("CommandBlock", "").endsWith("opening org.example.mail"));
        assertEquals(View.GONE, uninstall.getVisibility());
        assertEquals(View.VISIBLE, drawer.getVisibility());

        slot.performLongClick();
        // A drop on imageView2 starts nothing and the slot keeps its app, yet the drag still ends.
        home.findViewById(R.id.imageView2).dispatchDragEvent(drop(slot));
        assertNull(started());
        assertEquals("org.example.mail", data().getString("FirstAppAppName", ""));
        assertEquals(View.GONE, uninstall.getVisibility());

        slot.performLongClick();
        // A drop on the uninstall area only unlinks the slot: the saved name is emptied and the
        // icon removed, but the slot stays visible.
        uninstall.dispatchDragEvent(drop(slot));
        assertEquals("", data().getString("FirstAppAppName", ""));
        assertNull(slot.getDrawable());
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals(View.VISIBLE, drawer.getVisibility());
    }
}
