/*
 * Wraps the results array of a JSON response as a list of Video objects; getResults returns null
 * when the key is absent.
 */
package dev.learn.movies.app.popular_movies.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultsPage {
    @Expose
    @SerializedName("results")
    private List<Video> results = null;

    public List<Video> getResults() {
        return results;
    }
}
