package com.mivorio.dev78405.app216206;

/**
*
* The listener for receiving notifications when scale gestures occur.
*/

public interface ScaleListener {
      /**
       * Called as a scale gesture progresses.
       */
      boolean onScale(ScaleDetector detector);
}
