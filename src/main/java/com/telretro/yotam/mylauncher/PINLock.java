/*
 * PIN lock screen. Each digit button appends its text, and once four characters are entered they
 * are compared with "PINPassword". A match opens HomeScreen, while a mismatch vibrates and clears
 * the entry. Pressing a volume key and then Back within about two seconds also opens HomeScreen,
 * and so does the Restart button. onCreate and that bypass both clear "StartLock" in the shared
 * preferences.
 */
package com.telretro.yotam.mylauncher;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Objects;

public class PINLock extends Activity {
    private SharedPreferences Data;
    private SharedPreferences.Editor DataEdit;
    Button Restart;
    String Password = "";
    TextView PasswordText;
    int ReadingBlock = 100;
    String PasswordWanted = "";
    String NeedPassword;
    /**
     * Holds the time of the last volume press, in whole seconds.
     */
    long TimeSound;
    /**
     * Set to true by either volume key, and read and cleared in onBackPressed.
     */
    boolean ForceClose = false;

    private static final String PREFERENCES_NAME_PRIVATE = "Key";
    private static final int PREFERENCES_MODE_PRIVATE = MODE_PRIVATE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinlock);
        Data = getSharedPreferences(PREFERENCES_NAME_PRIVATE, PREFERENCES_MODE_PRIVATE);
        DataEdit = Data.edit();
        Restart = (Button)findViewById(R.id.Restart);
        Restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent HomeScreen = new Intent(getApplicationContext(), HomeScreen.class);
                startActivity(HomeScreen);
            }
        });
        // "StartLock" is cleared as soon as the lock screen is created, before any PIN has been
        // entered.
        DataEdit.putString("StartLock", "");
        DataEdit.apply();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void Password(View view){
        PasswordWanted = Data.getString("PINPassword", "");
        PasswordText = (TextView)findViewById(R.id.PasswordText);
        Password = Password + ((Button)view).getText().toString();
        PasswordText.setText(Password);
        // Checks the length of the displayed text. For example, pressing "1", "2", "3" and "4"
        // gives "1234", which is then compared with the stored PIN.
        if (PasswordText.length() == 4){
            if (Objects.equals(PasswordText.getText().toString(), PasswordWanted)){
                Intent HomeScreen = new Intent(getApplicationContext(), HomeScreen.class);
                startActivity(HomeScreen);
                Password = "";
            }else {
                Vibrator ClickVibration = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                // Vibrates for 50 ms, then clears both the buffer and the display so the next
                // digit starts a new entry.
                ClickVibration.vibrate(50);
                Password = "";
                PasswordText.setText(Password);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        // A volume key press arms the back button for a forced exit
        if (action == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    ForceClose = true;
                    TimeSound = System.currentTimeMillis() / 1000;
                    // Returning without calling super stops the volume press here, so it goes no
                    // further into this activity's views.
                    return false;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    ForceClose = true;
                    TimeSound = System.currentTimeMillis() / 1000;
                    return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed(){
        if (ForceClose) {
            // Both times are truncated to whole seconds, so the window is between about 2 and 3
            // seconds. For example, a volume press at 10.9 s stores 10, and Back at 12.95 s gives
            // 12 − 10 = 2, which passes even though 2.05 s have elapsed.
            if ((System.currentTimeMillis() / 1000) - TimeSound <= 2) {
                Intent HomeScreen = new Intent(getApplicationContext(), HomeScreen.class);
                startActivity(HomeScreen);
                NeedPassword = "";
                DataEdit.putString("StartLock", "");
                DataEdit.apply();
            } else {
                // An old volume press disarms the bypass, so a new volume press is needed. super
                // is never called, so Back alone does nothing here.
                ForceClose = false;
            }
        }
    }
}
