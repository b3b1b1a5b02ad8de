/*
 * Sorts a fling on a view into one of four directions and calls the matching method, each empty
 * until a subclass overrides it. onTouch passes every event to a GestureDetector, whose onFling
 * compares where the gesture started and where it ended.
 */
package com.telretro.yotam.mylauncher;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener { //calls the swipe method of a fling's direction
    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true; // keep receiving the rest of the gesture
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();
                // The larger displacement picks the axis, and a tie goes to the vertical one. A
                // fling from (0,0) to (120,40) is a right swipe; one to (-50,-50) is up, since
                // screen y grows downward.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (diffX > 0) {
                        onSwipeRight();
                    } else {
                        onSwipeLeft();
                    }
                } else if (diffY > 0) {
                    onSwipeDown();
                } else {
                    onSwipeUp();
                }
                // The fling is always reported as handled, whichever direction was called.
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }
}
