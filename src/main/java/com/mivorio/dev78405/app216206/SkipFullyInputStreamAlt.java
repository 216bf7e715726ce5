/*
 * Input stream wrapper whose skip loops until n bytes are skipped or the stream runs out.
 */
package com.mivorio.dev78405.app216206;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipFullyInputStreamAlt extends FilterInputStream {
	  public SkipFullyInputStreamAlt(InputStream is) {
	    super(is);
	  }

	  @Override
	  public final long skip(long n) throws IOException {
	    long totalBytes = 0L;
	    while (totalBytes < n) {
	      long bytes = in.skip(n - totalBytes);
	      // A zero skip is followed by a single-byte read. End of stream (-1) ends the loop early;
	      // otherwise that byte counts as skipped.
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
