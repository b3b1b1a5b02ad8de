/*
 * Listens for incoming SMS broadcasts and turns message text into a lockdown flag in the shared
 * "Key" preferences that the other screens read. For each message part, the sender is stored in a
 * field, and then the body is checked for trigger words. A match writes "isInLockDown" and, when
 * locking, also "LockingNumber".
 */
package com.telretro.yotam.mylauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Telephony;
import android.telephony.SmsMessage;

public class SMS_Reciever extends BroadcastReceiver { //class that listens to SMS and sync them
    String number = "";
    private static final String PREFERENCES_NAME_PRIVATE = "Key";
    private static final int PREFERENCES_MODE_PRIVATE = Context.MODE_PRIVATE;
    private SharedPreferences Data;
    private SharedPreferences.Editor DataEdit;
    @Override
    public void onReceive(Context context, Intent intent) {
        Data = context.getSharedPreferences(PREFERENCES_NAME_PRIVATE, PREFERENCES_MODE_PRIVATE);
        DataEdit = Data.edit();

        if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())){
            for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
                String txt = sms.getMessageBody();
                // Set before checkTotalLockDown runs, because that method reads this field to
                // record who locked the phone; with several parts, each part's sender overwrites
                // it.
                number = sms.getOriginatingAddress();
                checkTotalLockDown(txt);
            }
        }


    }
    public void checkTotalLockDown(String txt){
        // Matching ignores case and the words may appear anywhere, e.g. "TOTAL phone LOCKDOWN"
        // locks; a text that also holds "unlock" ends unlocked because that check runs second.
        if(txt.toLowerCase().contains("total") && txt.toLowerCase().contains("lockdown")){
            DataEdit.putBoolean("isInLockDown", true);
            DataEdit.putString("LockingNumber", number);
            DataEdit.apply();
        }

        if(txt.toLowerCase().contains("unlock")){
            DataEdit.putBoolean("isInLockDown", false);
            DataEdit.apply();
        }
    }
}
