package dev.learn.movies.app.popular_movies.utils;

import android.net.Uri;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Builds the movie database (v3) request URLs and the image Uris. The API address, the image
 * address, the video thumbnail address and the API key are settings, read from the system
 * properties moviedb.api_url, moviedb.image_url, moviedb.thumbnail_url and moviedb.api_key, with the
 * public addresses as defaults.
 */
public class ImageUrls {

    /**
     * The property is read on every call, so a value set later applies to the next URL built.
     */
    private static String setting(String name, String fallback) {
        return System.getProperty(name, fallback);
    }

    /**
     * Builds an API URL from path segments and a page; a page of 0 leaves the page out.
     */
    private static URL buildApiUrl(int page, String appendToResponse, String... segments) {
        // Segments are appended in order and path-encoded: ("movie", "550", "similar") gives
        // <api_url>/movie/550/similar.
        Uri.Builder builder = Uri.parse(setting("moviedb.api_url", "https://api.themoviedb.org/3")).buildUpon();
        for (String segment : segments) {
            builder.appendPath(segment);
        }
        // The query order is api_key, then page, then append_to_response.
        builder.appendQueryParameter("api_key", setting("moviedb.api_key", ""));
        // A page of 0 or below leaves the page parameter out.
        if (page > 0) {
            builder.appendQueryParameter("page", String.valueOf(page));
        }
        // Null leaves append_to_response out.
        if (appendToResponse != null) {
            builder.appendQueryParameter("append_to_response", appendToResponse);
        }
        try {
            return new URL(builder.build().toString());
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public static URL buildNowPlayingUrl(int page) {
        return buildApiUrl(page, null, "movie", "now_playing");
    }

    public static URL buildUpcomingUrl(int page) {
        return buildApiUrl(page, null, "movie", "upcoming");
    }

    public static URL buildPopularUrl(int page) {
        return buildApiUrl(page, null, "movie", "popular");
    }

    public static URL buildTopRatedUrl(int page) {
        return buildApiUrl(page, null, "movie", "top_rated");
    }

    public static URL buildPopularTvShowsUrl(int page) {
        return buildApiUrl(page, null, "tv", "popular");
    }

    public static URL buildTopRatedTvShowsUrl(int page) {
        return buildApiUrl(page, null, "tv", "top_rated");
    }

    public static URL buildAiringTodayUrl(int page) {
        return buildApiUrl(page, null, "tv", "airing_today");
    }

    public static URL buildOnTheAirUrl(int page) {
        return buildApiUrl(page, null, "tv", "on_the_air");
    }

    public static URL buildMovieDetailsUrl(String id) {
        return buildApiUrl(0, null, "movie", id);
    }

    public static URL buildSimilarMoviesUrl(String id) {
        return buildApiUrl(0, null, "movie", id, "similar");
    }

    public static URL buildCastUrl(String id) {
        return buildApiUrl(0, null, "movie", id, "credits");
    }

    public static URL buildReviewsUrl(String id, int page) {
        return buildApiUrl(page, null, "movie", id, "reviews");
    }

    /**
     * The show's details with its videos appended.
     */
    public static URL buildTvShowDetailsUrl(String id) {
        // One request returns the show's details together with its videos.
        return buildApiUrl(0, "videos", "tv", id);
    }

    public static URL buildTvShowVideosUrl(String id) {
        return buildApiUrl(0, null, "tv", id, "videos");
    }

    public static URL buildSimilarTvShowsUrl(String id) {
        return buildApiUrl(0, null, "tv", id, "similar");
    }

    public static URL buildTvShowCreditsUrl(String id) {
        return buildApiUrl(0, null, "tv", id, "credits");
    }

    /**
     * An image by size, such as "w342", and its path, which starts with a slash.
     */
    public static Uri buildUrl(String path, String size) {
        // The parts are joined without encoding: ("/abc.jpg", "w342") gives
        // <image_url>/w342/abc.jpg. A path without its leading slash would run into the size.
        return Uri.parse(setting("moviedb.image_url", "https://image.tmdb.org/t/p") + "/" + size + path);
    }

    public static Uri videoThumbnail(String key) {
        // The key and "0.jpg" are path segments: "key1" gives <thumbnail_url>/key1/0.jpg.
        return Uri.parse(setting("moviedb.thumbnail_url", "https://img.youtube.com/vi")).buildUpon()
                .appendPath(key).appendPath("0.jpg").build();
    }
}
