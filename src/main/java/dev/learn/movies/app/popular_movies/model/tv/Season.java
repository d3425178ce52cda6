package dev.learn.movies.app.popular_movies.model.tv;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One season of a TV show; stored with the show as JSON in the seasons_json column.
 */
public class Season {
    @Expose
    @SerializedName("poster_path")
    private String posterPath;

    /**
     * Null when the JSON has no "poster_path".
     */
    public String getPosterPath() {
        return posterPath;
    }
}
