/*
 * Drives the Tutorial activity through Robolectric, clicking its buttons and checking the text,
 * the picture visibility and, after Save, the values read back through HomeScreenTest's data() and
 * the activity name reported by started(). Each step's assertions depend on the clicks before it,
 * so the order of the test cannot change.
 */
package com.telretro.yotam.mylauncher;

import static com.telretro.yotam.mylauncher.HomeScreenTest.data;
import static com.telretro.yotam.mylauncher.HomeScreenTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    @Test
    public void nextWalksTheStepsAndSaveEndsTheTutorial() {
        // setup() runs the activity through its creation lifecycle, so the first text checked is
        // the welcome text shown before any click.
        Tutorial tutorial = Robolectric.buildActivity(Tutorial.class).setup().get();
        TextView explain = tutorial.findViewById(R.id.ExplainText);
        String welcome = explain.getText().toString();
        assertTrue(welcome.startsWith("Welcome"));
        // Prev on the opening screen is expected to leave the welcome text unchanged rather than
        // move to an earlier step.
        tutorial.findViewById(R.id.PrevButton).performClick();
        assertEquals(welcome, explain.getText().toString());

        int[] pictures = {R.id.FirstImg, R.id.SecondImg, R.id.ThirdImg, R.id.FourthImg, R.id.FifthImg, R.id.SixthImg};
        for (int step = 0; step < 6; step++) {
            tutorial.findViewById(R.id.NextButton).performClick();
            assertEquals(tutorial.Text[step], explain.getText().toString());
            for (int picture = 0; picture < 6; picture++) {
                // For step 2, only ThirdImg is expected VISIBLE and the other five GONE.
                assertEquals(picture == step ? View.VISIBLE : View.GONE, tutorial.findViewById(pictures[picture]).getVisibility());
            }
        }
        // The seventh Next shows Text[6], hides the tutorial layout and reveals Save.
        tutorial.findViewById(R.id.NextButton).performClick();
        assertEquals(tutorial.Text[6], explain.getText().toString());
        assertEquals(View.GONE, tutorial.findViewById(R.id.TutorialLayout).getVisibility());
        assertEquals(View.VISIBLE, tutorial.findViewById(R.id.Save).getVisibility());

        ((EditText) tutorial.findViewById(R.id.UserName)).setText("Dana");
        ((EditText) tutorial.findViewById(R.id.Phone1)).setText("0501234567");
        ((EditText) tutorial.findViewById(R.id.Phone2)).setText("0507654321");
        tutorial.findViewById(R.id.Save).performClick();
        assertEquals("Dana", data().getString("UserName", ""));
        assertEquals("0501234567", data().getString("Phone1", ""));
        assertEquals("0507654321", data().getString("Phone2", ""));
        assertTrue(data().getBoolean("FinishedTutorial", false));
        assertEquals(HomeScreen.class.getName(), started());

        // With FinishedTutorial saved as true just above, launching HomeScreen is expected to
        // leave started() reporting nothing.
        Robolectric.buildActivity(HomeScreen.class).setup();
        assertNull(started());
    }
}
