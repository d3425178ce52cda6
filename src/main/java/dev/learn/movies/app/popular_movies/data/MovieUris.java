/*
 * Builds the base content URIs for the favorites, bookmarks and media providers, each as the
 * content scheme, the provider's authority and one path segment named after it.
 */
package dev.learn.movies.app.popular_movies.data;

import android.net.Uri;

public class MovieUris {
    /**
     * These authorities must equal the strings each provider registers in its UriMatcher, or URIs
     * built from them match nothing.
     */
    private static final String favoritesAuthority = "dev.learn.movies.app.popular_movies.favorites";
    private static final String bookmarksAuthority = "dev.learn.movies.app.popular_movies.bookmarks";
    private static final String mediaAuthority = "dev.learn.movies.app.popular_movies.media";

    public static final Uri FAVORITES_URI = Uri.parse("content://" + favoritesAuthority).buildUpon().appendPath("favorites").build();
    public static final Uri BOOKMARKS_URI = Uri.parse("content://" + bookmarksAuthority).buildUpon().appendPath("bookmarks").build();
    public static final Uri MEDIA_URI = Uri.parse("content://" + mediaAuthority).buildUpon().appendPath("media").build();
}
