/*
 * Downloads and decodes a bitmap from a URL over a URLConnection. It returns null when the URL is
 * malformed, when connecting or reading fails, or when the data cannot be decoded.
 */
package com.mivorio.dev78405.app216206;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class RemoteBitmapLoader {
	private static final String TAG = RemoteBitmapLoader.class.getName();

	// Download the image from url
	public static Bitmap loadBitmap(String url) {
	  return fetchBitmap(url);
	}

	private static Bitmap fetchBitmap(String urlString) {
		InputStream is = null;
		SkipFullyInputStream sis = null;
		Bitmap bitmap = null;

		try {
			URL url = new URL(urlString);
			URLConnection connection;
			connection = url.openConnection();
			connection.connect();
			is = connection.getInputStream();
			// The decoder reads through SkipFullyInputStream, whose skip keeps going until it
			// reaches the requested count or the end of the stream.
			sis = new SkipFullyInputStream(is);
			bitmap = BitmapFactory.decodeStream(sis);

		} catch (MalformedURLException e) {
		} catch (IOException e) {
		} finally {
			try {
				if (is != null) is.close();
				if (sis != null) sis.close();
			} catch (IOException ie) {
			}
		}

		return bitmap;
	}
}
