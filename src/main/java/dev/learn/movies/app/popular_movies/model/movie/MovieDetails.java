/*
 * Holds a movie's details and moves them between three forms: JSON through Gson's SerializedName
 * keys, a Parcel for passing between Android components, and ContentValues or a Cursor row for a
 * local database. toContentValues flattens the shared Media fields and the movie fields into named
 * columns, joining genre names into one string. fromCursor reverses this from the first row of a
 * cursor. The Parcel constructor and writeToParcel must keep the same field order.
 */
package dev.learn.movies.app.popular_movies.model.movie;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import dev.learn.movies.app.popular_movies.model.Genre;
import dev.learn.movies.app.popular_movies.model.Media;

import java.util.ArrayList;
import java.util.List;

/**
 * Object for holding movie data.
 */

public class MovieDetails extends Media implements Parcelable {

    /**
     * Android uses CREATOR to rebuild a MovieDetails from a Parcel through the protected
     * constructor, and to create typed arrays of it.
     */
    public static final Creator<MovieDetails> CREATOR = new Creator<MovieDetails>() {
        @Override
        public MovieDetails createFromParcel(Parcel in) {
            return new MovieDetails(in);
        }

        @Override
        public MovieDetails[] newArray(int size) {
            return new MovieDetails[size];
        }
    };

    @Expose
    @SerializedName("imdb_id")
    private String imdbId;

    @Expose
    @SerializedName("release_date")
    private String releaseDate;

    @Expose
    @SerializedName("budget")
    private long budget;

    @Expose
    @SerializedName("revenue")
    private long revenue;

    @Expose
    @SerializedName("runtime")
    private long runtime;

    @Expose
    @SerializedName("tagline")
    private String tagline;

    @Expose
    @SerializedName("title")
    private String title;

    public MovieDetails() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; the two flags come back from
     * single bytes, so any nonzero byte means true.
     */
    protected MovieDetails(Parcel in) {
        backdropPath = in.readString();
        id = in.readLong();
        overview = in.readString();
        posterPath = in.readString();
        releaseDate = in.readString();
        runtime = in.readLong();
        status = in.readString();
        tagline = in.readString();
        title = in.readString();
        voteAverage = in.readDouble();
        voteCount = in.readLong();
        imdbId = in.readString();
        budget = in.readLong();
        revenue = in.readLong();
        favored = in.readByte() != 0;
        bookmarked = in.readByte() != 0;
    }

    /**
     * Column names here must match those read by fromCursor, since the two methods form a round
     * trip.
     */
    public static ContentValues toContentValues(MovieDetails details) {
        ContentValues contentValues = new ContentValues();

        // Media values
        contentValues.put("media_id", details.getId());
        contentValues.put("overview", details.getOverview());
        contentValues.put("poster_path", details.getPosterPath());
        contentValues.put("backdrop_path", details.getBackdropPath());
        contentValues.put("vote_avg", details.getVoteAverage());
        contentValues.put("vote_count", details.getVoteCount());
        // Each name is followed by a comma, so genres Action and Drama give "Action,Drama,", and a
        // null or empty list gives an empty string.
        StringBuilder genreBuilder = new StringBuilder();
        List<Genre> genres = details.getGenres();
        if (genres != null && !genres.isEmpty()) {
            for (Genre genre : genres) {
                genreBuilder.append(genre.getName()).append(",");
            }
        }
        contentValues.put("genres", genreBuilder.toString());
        contentValues.put("status", details.getStatus());
        // Flags are stored as integers 1 or 0, and fromCursor treats only 1 as true.
        contentValues.put("is_favored", details.isFavored() ? 1 : 0);
        contentValues.put("is_bookmarked", details.isBookmarked() ? 1 : 0);

        // Movie values
        contentValues.put("title", details.getTitle());
        contentValues.put("tagline", details.getTagline());
        contentValues.put("release_date", details.getReleaseDate());
        contentValues.put("runtime", details.getRuntime());
        return contentValues;
    }

    /**
     * Only the first row is read. If the cursor has no rows, moveToFirst is false and a fresh
     * MovieDetails comes back with id 0, false flags and null fields.
     */
    public static MovieDetails fromCursor(Cursor cursor) {
        MovieDetails details = new MovieDetails();
        if (cursor.moveToFirst()) {
            // Media values
            details.setId(cursor.getLong(cursor.getColumnIndex("media_id")));
            details.setOverview(cursor.getString(cursor.getColumnIndex("overview")));
            details.setPosterPath(cursor.getString(cursor.getColumnIndex("poster_path")));
            details.setBackdropPath(cursor.getString(cursor.getColumnIndex("backdrop_path")));
            details.setVoteAverage(cursor.getDouble(cursor.getColumnIndex("vote_avg")));
            details.setVoteCount(cursor.getLong(cursor.getColumnIndex("vote_count")));
            String genreString = cursor.getString(cursor.getColumnIndex("genres"));
            List<Genre> genres = new ArrayList<>();
            // String.split drops trailing empty parts, so "Action,Drama," yields two names; an
            // empty string yields none.
            String[] genreNames = genreString.isEmpty() ? new String[0] : genreString.split(",");
            for (String genre : genreNames) {
                // Only names are stored, so each rebuilt Genre gets id 0.
                genres.add(new Genre(0, genre));
            }
            details.setGenres(genres);
            details.setStatus(cursor.getString(cursor.getColumnIndex("status")));
            details.setFavored(cursor.getInt(cursor.getColumnIndex("is_favored")) == 1);
            details.setBookmarked(cursor.getInt(cursor.getColumnIndex("is_bookmarked")) == 1);

            // Movie values
            details.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            details.setTagline(cursor.getString(cursor.getColumnIndex("tagline")));
            details.setReleaseDate(cursor.getString(cursor.getColumnIndex("release_date")));
            details.setRuntime(cursor.getLong(cursor.getColumnIndex("runtime")));
        }
        return details;
    }

    public void setRuntime(long runtime) {
        this.runtime = runtime;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public long getRuntime() {
        return runtime;
    }

    public String getTagline() {
        return tagline;
    }

    public String getTitle() {
        return title;
    }

    /**
     * imdbId, budget and revenue come only from JSON or a Parcel. toContentValues does not store
     * them, so after fromCursor they stay null or 0.
     */
    public String getImdbId() {
        return imdbId;
    }

    public long getBudget() {
        return budget;
    }

    public long getRevenue() {
        return revenue;
    }

    /**
     * Writes the Media fields and the movie fields interleaved in one fixed order, with the two
     * flags as bytes 1 or 0. Changing the order here requires the same change in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(backdropPath);
        parcel.writeLong(id);
        parcel.writeString(overview);
        parcel.writeString(posterPath);
        parcel.writeString(releaseDate);
        parcel.writeLong(runtime);
        parcel.writeString(status);
        parcel.writeString(tagline);
        parcel.writeString(title);
        parcel.writeDouble(voteAverage);
        parcel.writeLong(voteCount);
        parcel.writeString(imdbId);
        parcel.writeLong(budget);
        parcel.writeLong(revenue);
        parcel.writeByte((byte) (favored ? 1 : 0));
        parcel.writeByte((byte) (bookmarked ? 1 : 0));
    }
}
