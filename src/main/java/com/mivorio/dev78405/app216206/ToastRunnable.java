/*
 * Shows the stored message as a short toast, with the RssService as context, each time run is
 * called.
 */
package com.mivorio.dev78405.app216206;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
	
	final RssService service;
    String message;

    public ToastRunnable(RssService service, final String message) {
      this.service = service;
      this.message = message;
    }

    @Override
    public final void run() {
      Toast.makeText(service, this.message, Toast.LENGTH_SHORT).show();
    }
  }
