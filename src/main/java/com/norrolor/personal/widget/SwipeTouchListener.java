/*
 * Touch listener that feeds every event into a GestureDetector and sorts flings into four swipe
 * directions. A fling counts only along its dominant axis, and only when it covers more than 100
 * pixels at more than 100 pixels per second on that axis. The four swipe methods are empty hooks
 * for subclasses to override.
 */
package com.norrolor.personal.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener {

  private GestureDetector gestureDetector;

  public SwipeTouchListener(Context ctx) {
    gestureDetector = new GestureDetector(ctx, new SwipeGestureListener());
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return gestureDetector.onTouchEvent(event);
  }

  private final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onDown(MotionEvent e) {
      // Returning true here makes onTouch return true for the down event, so the rest of the
      // gesture keeps reaching this listener.
      return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      boolean result = false;
      try {
        float diffY = e2.getY() - e1.getY();
        float diffX = e2.getX() - e1.getX();
        // Equal distances on both axes take the vertical branch.
        if (Math.abs(diffX) > Math.abs(diffY)) {
          // For diffX -150, diffY 30 and velocityX -800 this is a left swipe; at diffX 80 nothing
          // fires.
          if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
            if (diffX > 0) {
              onSwipeRight();
            } else {
              onSwipeLeft();
            }
          }
        } else {
          if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
            if (diffY > 0) {
              onSwipeDown();
            } else {
              onSwipeUp();
            }
          }
        }
      } catch (Exception exception) {
        exception.printStackTrace();
      }
      return result;
    }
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
