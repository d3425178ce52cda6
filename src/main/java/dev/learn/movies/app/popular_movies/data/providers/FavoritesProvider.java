/*
 * Content provider over the "media" table for favorites, keyed by a matcher with one list Uri and
 * one per-title Uri whose path carries the media type and id. Querying the list returns the rows
 * whose is_favored is 1. Inserting on a per-title Uri sets the flag on an existing row or creates
 * a new row, and deleting clears the flag. Update is not supported, and any Uri the matcher does
 * not know makes each operation throw UnsupportedOperationException.
 */
package dev.learn.movies.app.popular_movies.data.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import dev.learn.movies.app.popular_movies.data.MoviesDbHelper;

import java.util.List;

/**
 * Exposes favored media rows; a favorite is the is_favored flag on a media row, never a row
 * of its own.
 */
public class FavoritesProvider extends ContentProvider {
    /**
     * Built once per class load and shared by every instance.
     */
    private static final UriMatcher uriMatcher = buildUriMatcher();

    private MoviesDbHelper dbHelper;
    private Context context;

    /**
     * These are the match codes that uriMatcher returns. Any other Uri matches as NO_MATCH and
     * reaches the throw at the end of each method.
     */
    private static final int CODE_FAVORITES = 200;
    private static final int CODE_FAVORITE_BY_MEDIA_ID = 201;

    private static UriMatcher buildUriMatcher () {
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = "dev.learn.movies.app.popular_movies.favorites";
        uriMatcher.addURI(authority, "favorites", CODE_FAVORITES);
        // Matches favorites/{type}/{numeric id}, so segment 1 is the media type and segment 2 the
        // media id.
        uriMatcher.addURI(authority, "favorites/*/#/", CODE_FAVORITE_BY_MEDIA_ID);
        return uriMatcher;
    }

    @Override
    public boolean onCreate() {
        context = getContext();
        dbHelper = new MoviesDbHelper(context);
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        Cursor moviesCursor;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        switch (uriMatcher.match(uri)) {
            case CODE_FAVORITES:
                // The selection is fixed, so the caller's selection and args are ignored.
                // Projection and sortOrder pass through, and a null projection returns all
                // columns.
                moviesCursor = db.query("media", projection, "is_favored = 1 ", null, null, null, sortOrder);
                context.getContentResolver().notifyChange(uri, null);
                return moviesCursor;
        }
        throw new UnsupportedOperationException("Unknown uri: " + uri);
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        // No MIME type is reported for any Uri.
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        long id = -1;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case CODE_FAVORITE_BY_MEDIA_ID:
                List<String> segments = uri.getPathSegments();
                // Needs favorites, type and id segments; with fewer, or null values, nothing is
                // written and id stays -1.
                if (segments != null && segments.size() > 2) {
                    String type = segments.get(1);
                    String mediaId = segments.get(2);
                    if (null != contentValues) {
                        // The flag and the type are written into the caller's ContentValues object
                        // itself, so both the update and any insert store them.
                        contentValues.put("is_favored", 1);
                        contentValues.put("media_type", type);
                        String selection = "media_type = ? AND media_id = ? ";
                        String[] selectionArgs = { type, mediaId };
                        // The update runs first so that a title already stored, for instance as a
                        // bookmark, keeps one row and just gains the flag; the insert runs only
                        // when no row matched. Example: favorites/movies/550 with a stored
                        // bookmark row updates that row, and count is 1.
                        int count = db.update("media", contentValues, selection, selectionArgs);
                        if (count <= 0) {
                            id = db.insert("media", null, contentValues);
                            if (id == -1) {
                                throw new SQLiteException("Failed to insert record: " + uri);
                            }
                        }
                    }
                }
                context.getContentResolver().notifyChange(uri, null);
                // After an update, id stays -1, so the returned Uri ends in /-1; only a fresh
                // insert appends its new row id.
                return ContentUris.withAppendedId(uri, id);
        }
        throw new UnsupportedOperationException("Unknown uri: " + uri);
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String selection, @Nullable String[] selectionArgs) {
        // The flag changes only through insert and delete; every update call throws.
        throw new UnsupportedOperationException("Unknown action");
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = 0;
        switch (uriMatcher.match(uri)) {
            case CODE_FAVORITE_BY_MEDIA_ID:
                List<String> segments = uri.getPathSegments();
                if (segments != null && segments.size() > 1) {
                    String type = segments.get(1);
                    String mediaId = segments.get(2);
                    // Clears the flag instead of deleting the row, since the same row may also
                    // carry is_bookmarked or cached details.
                    String sql = "UPDATE media SET is_favored = 0 WHERE " +
                            "media_type =  ?  AND media_id =  ? ";
                    // try-with-resources closes the compiled statement even if executeUpdateDelete
                    // throws.
                    try (SQLiteStatement statement = db.compileStatement(sql)) {
                        statement.bindAllArgsAsStrings(new String[] { type, mediaId });
                        // executeUpdateDelete returns the number of rows changed, so an unknown
                        // title gives 0 rather than an error.
                        count = statement.executeUpdateDelete();
                    }
                }
                context.getContentResolver().notifyChange(uri, null);
                // Reports the number of rows that the update touched.
                return count;
        }
        throw new UnsupportedOperationException("Unknown uri : " + uri);
    }
}
