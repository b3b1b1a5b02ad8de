/*
 * Shows the lost-phone screen while lockdown is active and builds its message from preferences
 * written elsewhere. The owner's name and two numbers come from the tutorial's Save step, and the
 * sender number comes from the SMS receiver. A long press on a hidden view clears "isInLockDown"
 * and opens HomeScreen.
 */
package com.telretro.yotam.mylauncher;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class TotalLockdown extends Activity { //this class is when LOCKDOWN mode
    private static final String PREFERENCES_NAME_PRIVATE = "Key";
    private static final int PREFERENCES_MODE_PRIVATE = MODE_PRIVATE;
    private SharedPreferences Data;
    private SharedPreferences.Editor DataEdit;
    TextView LostText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_lockdown);
        Data = getSharedPreferences(PREFERENCES_NAME_PRIVATE, PREFERENCES_MODE_PRIVATE);
        DataEdit = Data.edit();
        // Written by SMS_Reciever when a lockdown text arrives; it holds the last locking sender.
        final String LockNumber = Data.getString("LockingNumber", null);

        LostText = (TextView)findViewById(R.id.foundText);
        // A key that was never saved comes back null and is concatenated as the text "null", so
        // that line of the message reads null.
        String putText = "This Phone Was Lost.\n" + //selects from the settings the text that put in the locked screen
                "If Found Please Return It To Me.\n" +
                "Thank You In Advance,\n\n" +
                Data.getString("UserName", null)+"\n\n"+Data.getString("Phone1", null)+"\n"+
                Data.getString("Phone2", null);
        putText =  putText+ "\n\nThis Phone Was Locked By: \n"+LockNumber;
        LostText.setText(putText);
        TextView HiddenButton = (TextView)findViewById(R.id.HiddenButton);
        HiddenButton.setOnLongClickListener(new View.OnLongClickListener() { //hidden button that can close the lockdown mode

            @Override
            public boolean onLongClick(View view) {
                DataEdit.putBoolean("isInLockDown", false);
                DataEdit.apply();

                Intent HomeScreen = new Intent(getApplicationContext(), HomeScreen.class);
                startActivity(HomeScreen);
                // Returning false leaves the long press unconsumed by this listener.
                return false;
            }
        });
    }
}
