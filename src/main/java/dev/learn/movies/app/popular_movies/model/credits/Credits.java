/*
 * Wraps the cast array of a credits JSON response; getCast returns null when the key is absent.
 */
package dev.learn.movies.app.popular_movies.model.credits;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Credits {
    @Expose
    @SerializedName("cast")
    private List<CastMember> cast = null;

    public List<CastMember> getCast() {
        return cast;
    }
}
