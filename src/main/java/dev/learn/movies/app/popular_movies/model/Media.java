/*
 * Holds the fields shared by movie and TV details: JSON-mapped poster, backdrop, rating, genre and
 * status fields plus two local flags. The fields are protected so MovieDetails and TvDetails can
 * assign them directly in their Parcel constructors. Their fromCursor methods fill the fields
 * through the setters, and their toContentValues methods read them through the getters. No logic
 * lives here beyond plain access.
 */
package dev.learn.movies.app.popular_movies.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Base media class for movie and tv
 */

public class Media {

    @Expose
    @SerializedName("backdrop_path")
    protected String backdropPath;

    @Expose
    @SerializedName("id")
    protected long id;

    @Expose
    @SerializedName("overview")
    protected String overview;

    @Expose
    @SerializedName("poster_path")
    protected String posterPath;

    @Expose
    @SerializedName("vote_average")
    protected double voteAverage;

    @Expose
    @SerializedName("vote_count")
    protected long voteCount;

    /**
     * Genres arrive as a JSON list of objects but are stored as one comma-joined string of names,
     * so after a database round trip each Genre has id 0.
     */
    @Expose
    @SerializedName("genres")
    protected List<Genre> genres;

    @Expose
    @SerializedName("status")
    protected String status;

    /**
     * Favored and bookmarked have no JSON key. They start false and are set only from a Parcel or
     * from the is_favored and is_bookmarked columns, which are stored as 1 or 0.
     */
    protected boolean favored = false;
    protected boolean bookmarked = false;

    public String getBackdropPath() {
        return backdropPath;
    }

    public void setVoteAverage(double voteAverage) {
        this.voteAverage = voteAverage;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setBackdropPath(String backdropPath) {
        this.backdropPath = backdropPath;
    }

    public void setGenres(List<Genre> genres) {
        this.genres = genres;
    }

    public void setFavored(boolean favored) {
        this.favored = favored;
    }

    public long getId() {
        return id;
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public void setVoteCount(long voteCount) {
        this.voteCount = voteCount;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public String getOverview() {
        return overview;
    }

    public void setPosterPath(String posterPath) {
        this.posterPath = posterPath;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getVoteAverage() {
        return voteAverage;
    }

    public long getVoteCount() {
        return voteCount;
    }

    public List<Genre> getGenres() {
        return genres;
    }

    public String getStatus() {
        return status;
    }

    public boolean isFavored() {
        return favored;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }
}
