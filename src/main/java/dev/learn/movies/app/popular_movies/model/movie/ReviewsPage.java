/*
 * Wraps the results array of a reviews JSON response as Review objects, or null when the key is
 * absent.
 */
package dev.learn.movies.app.popular_movies.model.movie;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReviewsPage {
    @Expose
    @SerializedName("results")
    private List<Review> results = null;

    public List<Review> getResults() {
        return results;
    }
}
