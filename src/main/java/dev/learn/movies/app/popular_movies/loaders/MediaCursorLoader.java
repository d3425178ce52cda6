/*
 * Adapts LoaderManager callbacks to a content query. Each loader is a CursorLoader for the Uri
 * stored under "url_extra", and every finished cursor goes to the one listener given at
 * construction.
 */
package dev.learn.movies.app.popular_movies.loaders;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

/**
 * Queries the content Uri given as "url_extra" off the main thread and hands the cursor to its
 * listener.
 */
public class MediaCursorLoader implements LoaderManager.LoaderCallbacks<Cursor> {
    private final Context context;
    private final CursorLoadListener listener;

    public MediaCursorLoader(Context context, CursorLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // args must not be null here; the Uri comes back as the Parcelable that startCursorLoader
        // stored. A null projection, selection and sort order leave the choice to the provider,
        // which means all columns in FavoritesProvider's case.
        Uri uri = args.getParcelable("url_extra");
        return new CursorLoader(context, uri, null, null, null, null);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        listener.onLoadFinished(loader, data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }

    public interface CursorLoadListener {
        void onLoadFinished(Loader loader, Cursor cursor);
    }
}
