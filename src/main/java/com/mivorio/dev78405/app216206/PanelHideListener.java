/*
 * Animation listener that sets the panel to GONE when the animation ends, so the hidden panel no
 * longer takes layout space. Start and repeat need no action.
 */
package com.mivorio.dev78405.app216206;

import android.view.View;
import android.view.animation.Animation;

final class PanelHideListener implements Animation.AnimationListener {
	
	final SlidingPanel panel;
	
	PanelHideListener (SlidingPanel panel) {
		this.panel = panel;
	}
    
    @Override
    public void onAnimationEnd(Animation animation)
    {
        panel.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }

    @Override
    public void onAnimationStart(Animation animation)
    {

    }

}
