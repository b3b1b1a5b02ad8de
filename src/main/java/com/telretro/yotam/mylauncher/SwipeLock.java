/*
 * Shows a lock screen that a swipe in any direction dismisses by opening HomeScreen. A volume key
 * press arms ForceClose and records the time in whole seconds. A back press within two seconds of
 * that also opens HomeScreen and clears "StartLock" in the shared "Key" preferences; the gesture
 * detection itself comes from OnSwipeTouchListener.
 */
package com.telretro.yotam.mylauncher;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;

public class SwipeLock extends Activity {  //WALL LOCK IMPLEMENTATION
    private static final String PREFERENCES_NAME_PRIVATE = "Key";
    private static final int PREFERENCES_MODE_PRIVATE = MODE_PRIVATE;
    private SharedPreferences Data;
    private SharedPreferences.Editor DataEdit;

    String NeedPassword;
    boolean ForceClose;
    long TimeSound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_lock);

            Data = getSharedPreferences(PREFERENCES_NAME_PRIVATE, PREFERENCES_MODE_PRIVATE);
            DataEdit = Data.edit();
            findViewById(R.id.Swipe).setOnTouchListener(new OnSwipeTouchListener(SwipeLock.this) {

                @Override
                public void onSwipeRight() {
                    Finish();
                }

                @Override
                public void onSwipeLeft() {
                    Finish();
                }

                @Override
                public void onSwipeUp() {
                    Finish();
                }

                @Override
                public void onSwipeDown() {
                    Finish();
                }

            });

        }

    /**
     * Leaves by starting HomeScreen; finish() is not called here.
     */
    public void Finish() {
        Intent HomeScreen = new Intent(getApplicationContext(), HomeScreen.class);
        startActivity(HomeScreen);
    }




    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Only the key-down arms the force close, and it returns false without passing the
                // event to super; the matching key-up still goes to super.
                if (action == KeyEvent.ACTION_DOWN) {
                    ForceClose =true;
                    TimeSound = System.currentTimeMillis()/1000;
                    return false;
                }
                return super.dispatchKeyEvent(event);
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_DOWN) {
                    ForceClose =true;
                    TimeSound = System.currentTimeMillis()/1000;
                    return false;
                }
                return super.dispatchKeyEvent(event);
            default:
                return super.dispatchKeyEvent(event);
        }
    } //end of turning forece close to true in case user pressed Voluem button

    @Override
    public void onBackPressed() {
        if(ForceClose){
            long ThisTime = System.currentTimeMillis()/1000;
            // Times are whole seconds, so the window is uneven: a volume press at 100.9 s stores
            // 100 and a back press at 102.8 s gives 102, a gap of 2 that still passes.
            if((ThisTime-TimeSound) <= 2){

                Intent HomeScreen = new Intent(getApplicationContext(), HomeScreen.class);
                startActivity(HomeScreen);
                NeedPassword="";

                DataEdit.putString("StartLock", "");
                DataEdit.apply();
            }else{
                // A late back press only disarms; super.onBackPressed is never called, so back
                // alone never leaves this screen.
                ForceClose=false;
            }
        }
    }
}
