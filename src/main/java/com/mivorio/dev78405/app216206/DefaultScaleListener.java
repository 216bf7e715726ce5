package com.mivorio.dev78405.app216206;

/**
*
* A convenience implementation of {@link ScaleListener} whose
* {@link ScaleListener#onScale(ScaleDetector)} returns {@code true}.
*
* @see com.mivorio.dev78405.app216206.ScaleDetector
* @see com.mivorio.dev78405.app216206.ScaleListener
*/

public class DefaultScaleListener implements ScaleListener {

      @Override
      public boolean onScale(ScaleDetector detector) {
             // Always accepts the scale event.
             return true;
      }

}
