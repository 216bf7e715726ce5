/*
 * Wraps a stream so that skip covers the full requested distance unless the stream ends first.
 */
package com.mivorio.dev78405.app216206;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipFullyInputStream extends FilterInputStream {
	
    public SkipFullyInputStream(InputStream in) {
        super(in);
    }
 
    @Override
    public final long skip(long bytesToSkip) throws IOException {
        long n = 0;
        long skipped = 0;
        while (n < bytesToSkip) {
               skipped = in.skip(bytesToSkip - n);                  
               // A zero skip is ambiguous, so one byte is read: end of stream returns early,
               // otherwise that byte counts as skipped. For example, skip(10) over inner skips of
               // 4, then 0 plus a read byte, then 5 returns 10.
               if (skipped == 0) {
                      if (read() < 0) {
                            return n; 
                      } else {
                   	 	    	skipped = 1;
                      }                                                                            
                }
                n += skipped;
         }
         return n;
   }
}
