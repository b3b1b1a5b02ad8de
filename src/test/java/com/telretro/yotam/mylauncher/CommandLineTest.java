/*
 * Robolectric tests of the console in the home screen's sliding drawer. Each test opens the
 * drawer, types a line into ConsoleIn and sends Enter, then checks the text the Console view shows
 * and the CommandBlock string kept in the shared preferences. The helpers home, data and started
 * come from HomeScreenTest, so every test starts from a home screen whose tutorial is marked done.
 */
package com.telretro.yotam.mylauncher;

import static com.telretro.yotam.mylauncher.HomeScreenTest.data;
import static com.telretro.yotam.mylauncher.HomeScreenTest.home;
import static com.telretro.yotam.mylauncher.HomeScreenTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommandLineTest {
    HomeScreen home;
    TextView console;

    /**
     * Runs before each test, so every test types into a newly built home screen with its drawer
     * open and its Console view kept for the checks.
     */
    @Before
    public void openTheDrawer() {
        home = home();
        ((SlidingDrawer) home.findViewById(R.id.slidingDrawer)).open();
        console = home.findViewById(R.id.Console);
    }

    /** Types a command and presses Enter, as the soft keyboard sends it. */
    String enter(String command) {
        EditText in = home.findViewById(R.id.ConsoleIn);
        in.setText(command);
        // Both the down and the up of Enter are sent, as a soft keyboard does, so the test holds
        // whichever of the two the input listener acts on.
        in.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        in.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // An emptied input shows the command was taken. The returned text is the whole console, so
        // checks look at its end.
        assertEquals("", in.getText().toString());
        return console.getText().toString();
    }

    @Test
    public void commandsRunAndTheHistoryIsKept() {
        Launch.installApp("org.example.mail", "Mail Box", Color.BLUE);
        // The command is echoed under a <Command> tag, then a blank line and an indented reply.
        // Mail Box is matched from "Open mail box" though the case differs.
        assertTrue(enter("Open mail box").endsWith("<Command> Open mail box\n\n    opening mailbox"));
        assertEquals("org.example.mail.Main", started());
        assertTrue(enter("settings").endsWith("opening Settings"));
        // No reply printed so far may contain the text null.
        assertFalse(console.getText().toString().contains("null"));

        enter("search cute cats");
        WebView webView = home.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, webView.getVisibility());
        // The query is form-encoded, with spaces as plus signs, and more parameters follow q.
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("search?q=cute+cats&"));
        // Back on the home screen hides the search page again.
        home.onBackPressed();
        assertEquals(View.GONE, webView.getVisibility());

        String history = console.getText().toString();
        // The console and the saved CommandBlock must match exactly. Closing and reopening the
        // drawer rebuilds the console from that string, so a console cleared by hand comes back in
        // full.
        assertEquals(history, data().getString("CommandBlock", ""));
        console.setText("");
        SlidingDrawer drawer = home.findViewById(R.id.slidingDrawer);
        drawer.close();
        drawer.open();
        assertEquals(history, console.getText().toString());
    }

    @Test
    public void ledTakesThreeDigitColorsAndStops() {
        NotificationManager notifications = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Nine digits are read as three three-digit fields, 255, 000 and 128, for red, green and
        // blue.
        String printed = enter("led start 255000128");
        assertTrue(printed.contains("RED: 255\n         GREEN: 0\n         BLUE: 128"));
        // The colour, with full alpha, becomes the LED colour of the notification with id 0.
        assertEquals(Color.argb(255, 255, 0, 128), shadowOf(notifications).getNotification(0).ledARGB);

        // A value that does not form the three fields, such as 12x, ends in the unknown RGB colors
        // message.
        assertTrue(enter("led start 12x").endsWith("unknown RGB colors\n\n "));
        assertTrue(enter("led stop").contains("stopped LED"));
        // Stopping the LED cancels that notification.
        assertNull(shadowOf(notifications).getNotification(0));
    }

    @Test
    public void clearEmptiesTheHistory() {
        enter("dance");
        // clear leaves the console empty without echoing itself, and the saved history becomes the
        // empty string rather than absent.
        assertEquals("", enter("clear"));
        assertEquals("", data().getString("CommandBlock", null));
    }

    @Test
    public void anUnknownCommandIsSaidSoAndAnEmptyLineDoesNothing() {
        String history = enter("dance");
        // Every entry is preceded by two newlines, so the history starts with them.
        assertEquals("\n\n<Command> dance\n\n    dance is an unknown command", history);
        // An empty line adds nothing, not even an echo.
        assertEquals(history, enter(""));
        // Keys other than Enter only type
        EditText in = home.findViewById(R.id.ConsoleIn);
        in.setText("o");
        in.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_O));
        assertEquals("o", in.getText().toString());
        assertEquals(history, console.getText().toString());
    }
}
