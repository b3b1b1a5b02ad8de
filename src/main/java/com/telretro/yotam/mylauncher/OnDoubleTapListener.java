/*
 * Turns the touches on a view into one onDoubleTap call: onTouch hands every event to a
 * GestureDetector, and its listener forwards a recognised double tap to onDoubleTap, which is
 * empty until a subclass overrides it.
 */
package com.telretro.yotam.mylauncher;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnDoubleTapListener implements View.OnTouchListener { //calls onDoubleTap when the view is tapped twice
    private final GestureDetector gestureDetector;

    public OnDoubleTapListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true; // keep receiving the rest of the gesture
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                OnDoubleTapListener.this.onDoubleTap(e);
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Passing the detector's result back lets the view keep receiving the gesture's events.
        return gestureDetector.onTouchEvent(event);
    }

    public void onDoubleTap(MotionEvent e) {
    }
}
