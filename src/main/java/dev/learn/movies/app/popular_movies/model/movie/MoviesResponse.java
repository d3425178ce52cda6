/*
 * Wraps the results array of a movie list JSON response as MediaItem objects; getResults returns
 * null when the key is absent.
 */
package dev.learn.movies.app.popular_movies.model.movie;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import dev.learn.movies.app.popular_movies.model.MediaItem;

import java.util.List;

public class MoviesResponse {
    @Expose
    @SerializedName("results")
    private List<MediaItem> results = null;

    public List<MediaItem> getResults() {
        return results;
    }
}
