/*
 * Runs one HTTP GET per loader id through LoaderManager and hands the body text to the listener.
 * onCreateLoader wraps the URL from the args in an AsyncTaskLoader whose background work calls
 * fetch. The result comes back on the main thread through onLoadFinished.
 */
package dev.learn.movies.app.popular_movies.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the URL given as "url_extra" off the main thread and hands the response body, or null when
 * there is no URL or the request fails, to its listener.
 */
public class MediaLoaderCallbacks implements LoaderManager.LoaderCallbacks<String> {
    private final Context context;
    private final LoaderResultListener listener;

    public MediaLoaderCallbacks(Context context, LoaderResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    static String fetch(URL url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            // Any status other than 200 counts as failure, so the body of a 404, for example, is
            // never read and the listener gets null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // Copies the stream in 8 KB chunks until read returns -1, then decodes all the
                // bytes as UTF-8 at once, so a multi-byte character split across two chunks still
                // decodes correctly.
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, read);
                }
                return body.toString("UTF-8");
            }
        } catch (IOException e) {
            return null;
        } finally {
            // Runs on every path, including the early return and the IOException.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @NonNull
    @Override
    public Loader<String> onCreateLoader(int id, Bundle args) {
        // A missing bundle or key leaves url null, and loadInBackground then returns null without
        // making a request.
        final URL url = args == null ? null : (URL) args.getSerializable("url_extra");
        return new AsyncTaskLoader<String>(context) {
            @Override
            protected void onStartLoading() {
                // Forces a fresh fetch each time the loader starts, because this loader keeps no
                // delivered result to hand back again.
                forceLoad();
            }

            @Override
            public String loadInBackground() {
                return url == null ? null : fetch(url);
            }
        };
    }

    @Override
    public void onLoadFinished(@NonNull Loader<String> loader, String data) {
        listener.onDataLoaded(loader, data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<String> loader) {
    }

    public interface LoaderResultListener {
        void onDataLoaded(Loader loader, String json);
    }
}
