/*
 * Robolectric tests of lockdown by SMS and of the lock screens PINLock, SwipeLock and LockScreen.
 * sms builds a 3GPP SMS-DELIVER PDU by hand and broadcasts it as a received SMS. resume pauses and
 * resumes a live home screen to see whether it redirects. press, vibrated, volumeKey and fling
 * drive the lock screens through their buttons, the vibrator, keys and touches.
 */
package com.telretro.yotam.mylauncher;

import static com.telretro.yotam.mylauncher.HomeScreenTest.data;
import static com.telretro.yotam.mylauncher.HomeScreenTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Telephony;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LockTest {

    /** Delivers an SMS as the phone does: an SMS-DELIVER PDU in 7-bit GSM, through the manifest's receivers. */
    static void sms(String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no service centre address
        pdu.write(0x04); // SMS-DELIVER, no more messages
        pdu.write(from.length() - 1); // digits of the sender
        pdu.write(0x91); // international number
        // The plus is dropped and an odd digit count is padded with F. Each pair is then written
        // low digit first, so +15551234567 becomes 15551234567F and the bytes 51 55 21 43 65 F7.
        String digits = from.substring(1) + (from.length() % 2 == 0 ? "F" : "");
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00); // protocol
        pdu.write(0x00); // 7-bit default alphabet
        for (int i = 0; i < 7; i++) {
            pdu.write(0x11); // time stamp
        }
        // The length counts septets, one per character. Each char is packed as its own 7-bit code,
        // which matches GSM's code for letters, digits and space.
        pdu.write(text.length());
        // septets is a bit buffer and bits the count of pending bits: each char is or-ed in above
        // them, and whole bytes leave from the bottom. For "To", T (0x54) leaves 7 bits waiting; o
        // (0x6F) shifted by 7 adds 7 more, so byte 0xD4 goes out and 6 bits remain.
        int bits = 0, septets = 0;
        for (char c : text.toCharArray()) {
            septets |= c << bits;
            for (bits += 7; bits >= 8; bits -= 8, septets >>= 8) {
                pdu.write(septets & 0xFF);
            }
        }
        // The leftover bits, fewer than eight, make the last byte.
        if (bits > 0) {
            pdu.write(septets);
        }
        Intent received = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[] {pdu.toByteArray()}).putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(received);
        // Idling the main looper delivers the broadcast before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next resume of the home screen: the activity it starts, or null. */
    static String resume(ActivityController<HomeScreen> home) {
        // The pause and resume stand for the user coming back to the home screen.
        home.pause().resume();
        return started();
    }

    @Test
    public void aLockdownSmsLocksTheHomeScreenUntilUnlocked() {
        // The owner's name and both phones appear on the lockdown screen. The tutorial flag keeps
        // Tutorial from being started instead.
        data().edit().putString("UserName", "Dana").putString("Phone1", "0501234567")
                .putString("Phone2", "0507654321").putBoolean("FinishedTutorial", true).apply();
        ActivityController<HomeScreen> home = Robolectric.buildActivity(HomeScreen.class).setup();
        sms("+15551234567", "Total Lockdown");
        // After the lockdown SMS, the next resume starts TotalLockdown.
        assertEquals(TotalLockdown.class.getName(), resume(home));
        TotalLockdown lockdown = Robolectric.buildActivity(TotalLockdown.class).setup().get();
        String text = ((TextView) lockdown.findViewById(R.id.foundText)).getText().toString();
        assertTrue(text.contains("Dana\n\n0501234567\n0507654321"));
        // The screen also names the sender that locked it.
        assertTrue(text.endsWith("Locked By: \n+15551234567"));

        sms("+15551234567", "Unlock");
        // An Unlock SMS from the same sender lifts the lock, so the next resume starts nothing.
        assertNull(resume(home));

        // The words match in any case. A long press on the hidden button is a second way out.
        sms("+15551234567", "total lockdown");
        lockdown.findViewById(R.id.HiddenButton).performLongClick();
        assertEquals(HomeScreen.class.getName(), started());
        assertNull(resume(home));
    }

    @Test
    public void onlyBothWordsLockTheHomeScreen() {
        sms("+15551234567", "Lockdown is over");
        sms("+15551234567", "Total recall");
        // Only the two words together set isInLockDown; a message with just one of them does not.
        assertFalse(data().getBoolean("isInLockDown", false));
    }

    /** Presses the keypad's digit buttons. */
    static void press(Activity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            ArrayList<View> found = new ArrayList<>();
            // Views are found by their text, and only Buttons are clicked, so a text view showing
            // the same digit is skipped.
            activity.getWindow().getDecorView().findViewsWithText(found, String.valueOf(digit), View.FIND_VIEWS_WITH_TEXT);
            for (View view : found) {
                if (view instanceof Button) {
                    view.performClick();
                }
            }
        }
    }

    static long vibrated() {
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // Robolectric records the length of the last vibration.
        return shadowOf(vibrator).getMilliseconds();
    }

    static void volumeKey(Activity activity) {
        // Goes through dispatchKeyEvent so the activity's own key handling sees the event. Only
        // the down is sent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
    }

    @Test
    public void pinLockOpensHomeOnlyForTheRightPin() {
        // The PIN is stored as a string under PINPassword.
        data().edit().putString("PINPassword", "4321").apply();
        PINLock lock = Robolectric.buildActivity(PINLock.class).setup().get();
        press(lock, "1234");
        assertNull(started());
        // A wrong PIN starts nothing, vibrates for 50 ms and clears the entered digits.
        assertEquals(50, vibrated());
        assertEquals("", ((TextView) lock.findViewById(R.id.PasswordText)).getText().toString());
        press(lock, "4321");
        assertEquals(HomeScreen.class.getName(), started());

        // Restart also opens the home screen.
        lock.findViewById(R.id.Restart).performClick();
        assertEquals(HomeScreen.class.getName(), started());
    }

    @Test
    public void pinLockOpensHomeOnBackOnlyWithinTwoSecondsOfAVolumeKey() throws InterruptedException {
        PINLock lock = Robolectric.buildActivity(PINLock.class).setup().get();
        // Back without a volume key first is ignored.
        lock.onBackPressed();
        assertNull(started());
        volumeKey(lock);
        Thread.sleep(3000); // the lock reads the wall clock
        // Three seconds after the key is outside the two-second window, so Back still starts
        // nothing.
        lock.onBackPressed();
        assertNull(started());
        volumeKey(lock);
        // Back right after a volume key opens the home screen.
        lock.onBackPressed();
        assertEquals(HomeScreen.class.getName(), started());
    }

    /** A fling from the middle of the view by dx, dy. */
    static void fling(View view, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        // Three events over 20 ms with the move at the halfway point: 120 px in 20 ms is 6000 px
        // per second, fast enough for GestureDetector to report a fling.
        DrawerTest.touch(view, MotionEvent.ACTION_DOWN, now, now, 0, 0);
        DrawerTest.touch(view, MotionEvent.ACTION_MOVE, now, now + 10, dx / 2, dy / 2);
        DrawerTest.touch(view, MotionEvent.ACTION_UP, now, now + 20, dx, dy);
    }

    @Test
    public void swipeLockOpensHomeOnAFlingInAnyDirection() {
        SwipeLock lock = Robolectric.buildActivity(SwipeLock.class).setup().get();
        View swipe = lock.findViewById(R.id.Swipe);
        // A tap is not a fling, so it starts nothing.
        DrawerTest.tap(swipe, SystemClock.uptimeMillis());
        assertNull(started());
        // Right, left, down and up, 120 pixels each; every one must start HomeScreen.
        float[][] directions = {{120, 0}, {-120, 0}, {0, 120}, {0, -120}};
        for (float[] direction : directions) {
            fling(swipe, direction[0], direction[1]);
            assertEquals(HomeScreen.class.getName(), started());
        }
        // A volume key and then Back opens home here as it does on PINLock.
        volumeKey(lock);
        lock.onBackPressed();
        assertEquals(HomeScreen.class.getName(), started());
    }

    @Test
    public void lockScreenShowsTheDateAndOpensHomeOnADoubleTap() {
        LockScreen lock = Robolectric.buildActivity(LockScreen.class).setup().get();
        String today = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(new Date());
        assertEquals(today, ((TextView) lock.findViewById(R.id.DateView)).getText().toString().trim());
        // UnLock answers a double tap with the same timing the drawer test uses.
        DrawerTest.doubleTap(lock.findViewById(R.id.UnLock));
        assertEquals(HomeScreen.class.getName(), started());
    }
}
