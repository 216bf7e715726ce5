/*
 * Serves files from the app's assets to other apps through content URIs, treating the URI path
 * without its leading slash as the asset name. The open methods return an asset file descriptor,
 * and query returns a one-row cursor describing the file. Every URI is reported as image/jpeg, and
 * insert, update and delete change nothing.
 */
package com.mivorio.dev78405.app216206;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
	private AssetManager assets;

	@Override
	public boolean onCreate() {
		assets = getContext().getAssets();
		return true;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		// The type is fixed and does not depend on the requested file.
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode)
			throws FileNotFoundException {

		// Drops the leading "/", so a URI path "/Gallery12985/x.jpg" becomes the asset name
		// "Gallery12985/x.jpg".
		String filename = uri.getPath().substring(1);
		if (filename == null) {
			throw new FileNotFoundException("Unable to open file: " + uri);
		}

		try {
			// openFd works only for assets stored uncompressed; for any other asset it throws
			// IOException, which is reported as FileNotFoundException.
			return assets.openFd(filename);
		} catch (IOException e) {
			throw new FileNotFoundException("Unable to open file: " + uri);
		}
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode)
			{
		return null;
	}

	@Override
	public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeType,
		Bundle opts) throws FileNotFoundException {
		String filename = uri.getPath().substring(1);
		if (filename == null) {
			throw new FileNotFoundException("Unable to open file: " + uri);
		}

		try {
			return assets.openFd(filename);
		} catch (IOException e) {
			throw new FileNotFoundException("Unable to open file: " + uri);
		}
		
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		String filename = uri.getPath().substring(1);

		// Stays 0 when the asset can't be opened or its descriptor is null, and the SIZE column is
		// then left out.
		long filesize = 0;
		if (filename != null) {
			try {
				AssetFileDescriptor descriptor = assets.openFd(filename);
				if (descriptor != null) {
					filesize = descriptor.getLength();
					descriptor.close();
				}
			} catch (IOException e) {
			}
		}

		final String[] columns;

		// Two column layouts: SIZE is included only when a length was read, so a file of length 0
		// also has no size column.
		if (filesize == 0) {
			 columns = new String[] { MediaStore.MediaColumns.DISPLAY_NAME,
					 MediaStore.MediaColumns.MIME_TYPE,
					 MediaStore.MediaColumns.DATA };
		} else {
			 columns = new String[] { MediaStore.MediaColumns.DISPLAY_NAME,
					 MediaStore.MediaColumns.SIZE,
					 MediaStore.MediaColumns.MIME_TYPE,
					 MediaStore.MediaColumns.DATA };
		}

		final MatrixCursor cursor = new MatrixCursor(columns);

		if (filesize == 0) {
			// The display name and DATA both hold only the last path segment; for
			// ".../gallery/a.jpg" both are "a.jpg".
			cursor.addRow(new Object[] { uri.getLastPathSegment(),
					"image/jpeg", uri.getLastPathSegment()});
		} else {
			cursor.addRow(new Object[] { uri.getLastPathSegment(), filesize,
					"image/jpeg", uri.getLastPathSegment()});
		}
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}
}
