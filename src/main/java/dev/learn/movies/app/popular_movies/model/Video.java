package dev.learn.movies.app.popular_movies.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A video of a title; its key names it on the video site.
 */
public class Video {
    @Expose
    @SerializedName("key")
    private String key;

    /**
     * Null when the JSON has no "key".
     */
    public String getKey() {
        return key;
    }
}
