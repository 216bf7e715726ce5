/*
 * Serves the channels and items tables of one SQLite database through a content provider. Uris are
 * matched to three codes: all channels, one channel by id, and all items. table() picks the table
 * for a uri and throws on any other uri, and selection() narrows a single-channel uri to its _id,
 * so query, update and delete share the same routing. insert for channels first looks the link up
 * and returns the existing channel's uri instead of adding a row.
 */
package com.mivorio.dev78405.app216206;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Feed channels and their items, over SQLite.
 */
public class FeedProvider extends ContentProvider {

	/**
	 * ChannelsTable and ItemsTable build their content uris from this authority.
	 */
	static final String AUTHORITY = "com.mivorio.dev78405.app216206.provider." + FeedProvider.class.getSimpleName();

	private static final int CHANNELS = 1;
	private static final int CHANNEL = 2;
	private static final int ITEMS = 3;
	private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		matcher.addURI(AUTHORITY, "channels", CHANNELS);
		// '#' matches only a numeric segment: "channels/5" is CHANNEL, and "channels/abc" matches
		// nothing.
		matcher.addURI(AUTHORITY, "channels/#", CHANNEL);
		matcher.addURI(AUTHORITY, "items", ITEMS);
	}

	private SQLiteOpenHelper database;

	@Override
	public boolean onCreate() {
		// Tables are created on the first open of "feeds.db" at version 1.
		database = new SQLiteOpenHelper(getContext(), "feeds.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE channels (_id INTEGER PRIMARY KEY AUTOINCREMENT, link TEXT UNIQUE, title TEXT, last_update TEXT)");
				// items.channel_id holds a channels._id; FeedParser deletes and inserts a
				// channel's items by it.
				db.execSQL("CREATE TABLE items (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER, title TEXT, summary TEXT, description TEXT, content TEXT, link TEXT, media_link TEXT, pubdate TEXT, _data TEXT, thumb TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	/**
	 * A channel's own uri adds its id to the selection.
	 */
	private static String selection(Uri uri, String selection) {
		if (matcher.match(uri) == CHANNEL) {
			// For "channels/5" with selection "title=?" this gives "(title=?) AND (_id=5)"; with a
			// null or empty selection, just "_id=5".
			return DatabaseUtils.concatenateWhere(selection, "_id=" + ContentUris.parseId(uri));
		}
		return selection;
	}

	private static String table(Uri uri) {
		switch (matcher.match(uri)) {
		case CHANNELS:
		case CHANNEL:
			return "channels";
		case ITEMS:
			return "items";
		default:
			// An unmatched uri fails every operation with IllegalArgumentException.
			throw new IllegalArgumentException("Unknown uri: " + uri);
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return database.getReadableDatabase().query(table(uri), projection, selection(uri, selection), selectionArgs, null, null, sortOrder);
	}

	/**
	 * Inserting a channel link that is already there gives that channel's uri and adds nothing.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = database.getWritableDatabase();
		String table = table(uri);
		if (table.equals("channels")) {
			Cursor existing = db.query(table, new String[] {"_id"}, "link=?", new String[] {values.getAsString("link")}, null, null, null);
			try {
				if (existing.moveToFirst()) {
					return ContentUris.withAppendedId(ChannelsTable.CONTENT_URI, existing.getLong(0));
				}
			} finally {
				// The cursor is closed in finally, so it is also closed on the early return.
				existing.close();
			}
		}
		long id = db.insert(table, null, values);
		// SQLiteDatabase.insert returns -1 on failure, which is reported as a null uri.
		return id == -1 ? null : ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return database.getWritableDatabase().update(table(uri), values, selection(uri, selection), selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return database.getWritableDatabase().delete(table(uri), selection(uri, selection), selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
