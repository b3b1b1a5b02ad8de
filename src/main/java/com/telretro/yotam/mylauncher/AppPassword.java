/*
 * Keypad screen that guards an app behind a four-digit code. onCreate reads a package name from
 * "SetAppsName" and the expected code stored under that name. Each keypad button calls Password,
 * which appends the button's label; at four characters it either launches the package or vibrates
 * and resets. Volume-key presses record a timestamp that onBackPressed checks, so back launches
 * the package only within about two seconds of a volume press.
 */
package com.telretro.yotam.mylauncher;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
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

public class AppPassword extends Activity {

    String AppName,WantedPassword;
    TextView PasswordText;

    Context context;

    int ReadingBlock=100;
    String Password="";
    private SharedPreferences Data;
    private SharedPreferences.Editor DataEdit;
    private static final String PREFERENCES_NAME_PRIVATE = "Key";
    private static final int PREFERENCES_MODE_PRIVATE = MODE_PRIVATE;
    boolean ForceClose;
    long TimeSound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_password);

        context= getApplicationContext();
        Data= context.getSharedPreferences(PREFERENCES_NAME_PRIVATE, PREFERENCES_MODE_PRIVATE);
        DataEdit = Data.edit();

        AppName=Data.getString("SetAppsName","");
        WantedPassword=Data.getString(AppName,"");
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void Password(View v){
        PasswordText=(TextView)findViewById(R.id.PasswordText);
        // Appends the tapped button's text, so tapping "7" then "3" builds "73".
        Password=Password+((Button)v).getText().toString();
        PasswordText.setText(Password);
        // The displayed length is checked after every append. A match launches the app and clears
        // the buffer; a mismatch clears both the buffer and the display, so a fifth digit is never
        // entered.
        if(PasswordText.length()==4){
            if(Objects.equals(PasswordText.getText().toString(), WantedPassword)){
                Intent LaunchIntent= getPackageManager().getLaunchIntentForPackage(AppName);
                startActivity(LaunchIntent);
                Password="";
            }
            else{
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                // A short 50 ms vibration signals a wrong code.
                vibrator.vibrate(50);
                Password="";
                PasswordText.setText(Password);

            }
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_VOLUME_DOWN:
                        ForceClose=true;
                        // Stored in whole seconds, not milliseconds, so the window in
                        // onBackPressed is counted in seconds.
                        TimeSound=(System.currentTimeMillis()/1000);
                        // Returns before super.dispatchKeyEvent is reached, unlike every other
                        // key.
                        return false;

                    case KeyEvent.KEYCODE_VOLUME_UP:
                        ForceClose=true;
                        TimeSound=(System.currentTimeMillis()/1000);
                        return false;

                    default:
                        break;
                }

            // The inner switch's break leaves only the inner switch, so every other event reaches
            // this default and then the super call.
            default:
                break;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back never calls super, so the back key alone never leaves this screen.
        if(ForceClose) {
            // For example, a volume press at second 100 and back at 102 gives 2 and launches the
            // app; back at 103 does nothing.
            if (((System.currentTimeMillis()/1000) - TimeSound) <= 2) {
                Intent LaunchIntent= getPackageManager().getLaunchIntentForPackage(AppName);
                startActivity(LaunchIntent);
            }
        }
    }
}
