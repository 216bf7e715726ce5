/*
 * Input stream wrapper whose skip keeps going until n bytes have been skipped or the stream ends.
 */
package com.mivorio.dev78405.app216206;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipFullyInputStream2 extends FilterInputStream {
	  public SkipFullyInputStream2(InputStream is) {
	    super(is);
	  }

	  @Override
	  public final long skip(long n) throws IOException {
	    long totalBytes = 0L;
	    while (totalBytes < n) {
	      long bytes = in.skip(n - totalBytes);
	      // When the wrapped stream skips nothing, one byte is read to tell a stall from the end
	      // of the stream. A -1 stops the loop, so the count returned can be less than n.
	      if (bytes == 0L) {
	        int b = this.read();
	        if (b < 0) break;
	        bytes = 1L;
	      }

	      totalBytes += bytes;
	    }

	    return totalBytes;
	  }
	}
