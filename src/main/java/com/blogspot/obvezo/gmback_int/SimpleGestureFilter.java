/*
 * Wraps a GestureDetector that calls back into this same object, and forwards the owner's touch
 * events to it. Flings that pass the distance and direction checks, and double taps, are passed on
 * to the SimpleGestureListener.
 */
package com.blogspot.obvezo.gmback_int;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns the touches that Quote hands on into swipes and double taps.
 * A finger moving left to right reports 3, right to left reports 4.
 */
public class SimpleGestureFilter extends GestureDetector.SimpleOnGestureListener {

	public interface SimpleGestureListener {
		void onSwipe(int direction);
		void onDoubleTap();
	}

	private static final int SWIPE_MIN_DISTANCE = 100;

	private final GestureDetector detector;
	private final SimpleGestureListener listener;

	public SimpleGestureFilter(Activity context, SimpleGestureListener sgl) {
		this.detector = new GestureDetector(context, this);
		this.listener = sgl;
	}

	/**
	 * The owner must pass every touch event here, or the detector sees no gestures.
	 */
	public void onTouchEvent(MotionEvent event) {
		this.detector.onTouchEvent(event);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		float dx = e2.getX() - e1.getX();
		// For example, dx = 80 fails, and dx = 250 with dy = 300 fails as mostly vertical;
		// returning false leaves the fling unhandled.
		if (Math.abs(dx) < SWIPE_MIN_DISTANCE || Math.abs(dx) < Math.abs(e2.getY() - e1.getY())) {
			return false;
		}
		this.listener.onSwipe(dx > 0 ? 3 : 4);
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		this.listener.onDoubleTap();
		return true;
	}
}
