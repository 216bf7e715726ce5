package com.mivorio.dev78405.app216206;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
*
* Tracks the state of two-pointer scaling gestures from the supplied
* {@link MotionEvent}s for a {@link ScaleListener}.
*
* This class should only be used with {@link MotionEvent}s reported via touch
* (don't use for trackball events).
*/
public final class ScaleDetector {

	long timeDelta;
	float edgeSlop;
	float lastX;
	float lastY;
	boolean quickScale;
	boolean inProgress;
	private MotionEvent prevEvent;
	MotionEvent currEvent;
	float focusX;
	float focusY;
	float pressure;
	float prevPressure;

	private float prevSpanX;
	private float prevSpanY;
	private float currSpanX;
	private float currSpanY;
	private float currSpan;
	private float prevSpan;
	float scaleFactor;
	
	Context context;
	ScaleListener listener;

	/**
	* Instantiate the scale gesture detector for the given {@link ScaleListener}.
	* 
	* @param context
	* Application {@code Context}.
	* @param listener
	* Listener that will be notified when gestures occur.
	*/
	public ScaleDetector(Context context, ScaleListener listener) {
	      ViewConfiguration config = ViewConfiguration.get(context);
	      this.context = context;
	      this.listener = listener;
	      edgeSlop = config.getScaledEdgeSlop();
	}

	/**
	 * Offset of the second pointer in raw screen terms, made from the first pointer's local and
	 * raw positions.
	 */
	static float getOffsetX(MotionEvent event) {
		return event.getRawX() - event.getX() + event.getX(1);
	}

	static float getOffsetY(MotionEvent event) {
		return event.getRawY() - event.getY() + event.getY(1);
	}

	/**
	 * Recycles both stored events and clears the gesture flags.
	 */
	final void reset() {
		if (currEvent != null) {currEvent.recycle(); currEvent = null;}
		if (prevEvent != null) {prevEvent.recycle(); prevEvent = null;}
		quickScale = false;
		inProgress = false;
	}
	
	/**
	 * The span is computed lazily; -1 marks it as not yet worked out for the current event.
	 */
	public final float getCurrentSpan() {
	  if (currSpan == -1) {
           final float sx = currSpanX;
           final float sy = currSpanY;
           // Distance between the two pointers, e.g. spans of 3 and 4 give 5.
           currSpan = (float) Math.sqrt(sx * sx + sy * sy);
	  }
	  return currSpan;
	}

	public final float getPreviousSpan() {
	  if (prevSpan == -1) {
	         final float sx = prevSpanX;
	         final float sy = prevSpanY;
	         prevSpan = (float) Math.sqrt(sx * sx + sy * sy);
	  }
	  return prevSpan;
	}
	
	/**
	 * Needs a current event with at least two pointers already stored, as does the new event.
	 */
	final void updateEvents(MotionEvent event) {
		if (prevEvent != null) prevEvent.recycle();
		prevEvent = currEvent;
		currEvent = MotionEvent.obtain(event);
		// Marks the cached values stale so the getters recompute them.
		currSpan = -1;
		prevSpan = -1;
		scaleFactor = -1;

		MotionEvent prev = prevEvent;
	  
		final float px0 = prev.getX(0);
		final float py0 = prev.getY(0);
		final float px1 = prev.getX(1);
		final float py1 = prev.getY(1);
		final float cx0 = event.getX(0);
		final float cy0 = event.getY(0);
		final float cx1 = event.getX(1);
		final float cy1 = event.getY(1);
	 
		final float cvx = cx1 - cx0;
		final float cvy = cy1 - cy0;
		prevSpanX = px1 - px0;
		prevSpanY = py1 - py0;
		currSpanX = cvx;
		currSpanY = cvy;
		// Focus is the midpoint of the two pointers, e.g. x 100 and 300 give 200.
		focusX = cx0 + cvx * 0.5f;
		focusY = cy0 + cvy * 0.5f;
		timeDelta = event.getEventTime() - prev.getEventTime();
		// Pressure is the sum over both pointers.
		pressure = event.getPressure(0) + event.getPressure(1);
		prevPressure = prev.getPressure(0) + prev.getPressure(1);
	}
 }
