package dev.learn.movies.app.popular_movies.data.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import dev.learn.movies.app.popular_movies.data.MoviesDbHelper;

import java.util.List;

/**
 * Read-only lookup of one cached media row by its media type and id; every write operation throws.
 */
public class MediaProvider extends ContentProvider {
    private static final UriMatcher uriMatcher = buildUriMatcher();

    private MoviesDbHelper dbHelper;
    private Context context;

    private static final int CODE_MEDIA_BY_ID = 300;

    private static UriMatcher buildUriMatcher () {
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = "dev.learn.movies.app.popular_movies.media";
        // Matches media/{type}/{numeric id}; segment 1 is the media type and segment 2 the id.
        uriMatcher.addURI(authority, "media/*/#", CODE_MEDIA_BY_ID);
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
        Cursor moviesCursor = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        switch (uriMatcher.match(uri)) {
            case CODE_MEDIA_BY_ID:
                List<String> segments = uri.getPathSegments();
                if (segments != null && segments.size() > 2) {
                    // Filters on type and id, so a movie and a TV show with the same id stay apart.
                    moviesCursor = db.query("media", projection, "media_type = ? AND media_id = ? ",
                            new String[] { segments.get(1), segments.get(2) }, null, null, sortOrder);
                }
                context.getContentResolver().notifyChange(uri, null);
                // Returns null if the segment check fails, though the matcher normally guarantees
                // three segments.
                return moviesCursor;
        }
        throw new UnsupportedOperationException("Unknown uri: " + uri);
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        throw new UnsupportedOperationException("Unknown action");
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String selection, @Nullable String[] selectionArgs) {
        throw new UnsupportedOperationException("Unknown action");
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        throw new UnsupportedOperationException("Unknown action");
    }
}
