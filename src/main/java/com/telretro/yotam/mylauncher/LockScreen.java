/*
 * Lock screen that shows the date and an unlock image. A double tap on the image opens HomeScreen
 * and sets "isInLockScreen" to false in the shared "Key" preferences.
 */
package com.telretro.yotam.mylauncher;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class LockScreen extends Activity {
    ImageView unlock;
    TextView DateView;
    String Date = "";
    private SharedPreferences Data;
    private SharedPreferences.Editor DataEdit;

    /**
     * This is the same file name HomeScreen and PINLock use, so the flag written here is visible
     * to them.
     */
    private static final String PREFERENCES_NAME_PRIVATE = "Key";
    private static final int PREFERENCES_MODE_PRIVATE = MODE_PRIVATE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen);
        Data = getSharedPreferences(PREFERENCES_NAME_PRIVATE, PREFERENCES_MODE_PRIVATE);
        DataEdit = Data.edit();
        unlock = (ImageView)findViewById(R.id.UnLock);
        DateView = (TextView)findViewById(R.id.DateView);
        // The date is formatted once, when the activity is created, and is not refreshed while the
        // screen stays open.
        SimpleDateFormat dateformat = new SimpleDateFormat("MMM dd, yyyy  ", Locale.getDefault());
        Calendar c = Calendar.getInstance();
        Date = dateformat.format(c.getTime());
        DateView.setText(Date);
        // The flag is cleared after HomeScreen is started. apply() updates the in-memory value at
        // once and writes it to disk in the background.
        unlock.setOnTouchListener(new OnDoubleTapListener(this){
            @Override
            public void onDoubleTap(MotionEvent e) {
                Intent intent = new Intent(getApplicationContext(), HomeScreen.class);
                startActivity(intent);
                DataEdit.putBoolean("isInLockScreen", false);
                DataEdit.apply();
            }
        });
    }
}
