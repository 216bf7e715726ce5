/*
 * Eases from 0 at t=0 to e at t=d, slowing near the end; t=d/2 gives 0.875e.
 */
package com.mivorio.dev78405.app216206;

public final class CubicEaseOut {
	  public static float interpolate(float t, float e, float d) {
		  t /= d;
		  t--;
		  return e*(t*t*t + 1) + 0.0f;
	   }
}
