/*
 * Holds a TV show's details and converts them between JSON via Gson, a Parcel and a database row.
 * toContentValues flattens the shared Media fields and the show fields into named columns: genre
 * and creator names become comma-joined strings, only the first episode run time is kept, and the
 * season list is stored as JSON text. fromCursor reverses this for the first cursor row,
 * rebuilding genres and creators from names and seasons from the JSON text with the shared Gson
 * instance. writeToParcel and the Parcel constructor share one fixed field order.
 */
package dev.learn.movies.app.popular_movies.model.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import dev.learn.movies.app.popular_movies.model.Genre;
import dev.learn.movies.app.popular_movies.model.Media;
import dev.learn.movies.app.popular_movies.model.ResultsPage;
import dev.learn.movies.app.popular_movies.model.Video;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TvDetails extends Media implements Parcelable {

    /**
     * Android calls CREATOR to rebuild a TvDetails through the protected Parcel constructor and to
     * make typed arrays.
     */
    public static final Creator<TvDetails> CREATOR = new Creator<TvDetails>() {
        @Override
        public TvDetails createFromParcel(Parcel in) {
            return new TvDetails(in);
        }

        @Override
        public TvDetails[] newArray(int size) {
            return new TvDetails[size];
        }
    };

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("popularity")
    private double popularity;

    @Expose
    @SerializedName("first_air_date")
    private String firstAirDate;

    @Expose
    @SerializedName("last_air_date")
    private String lastAirDate;

    @Expose
    @SerializedName("number_of_episodes")
    private long numberOfEpisodes;

    /**
     * The JSON gives a list of run times, but only its first entry is stored, so after fromCursor
     * the list has exactly one element.
     */
    @Expose
    @SerializedName("episode_run_time")
    private List<Long> episodeRunTimes = null;

    @Expose
    @SerializedName("number_of_seasons")
    private long numberOfSeasons;

    /**
     * Seasons are kept in storage as JSON text in the seasons_json column and are parsed back in
     * fromCursor.
     */
    @Expose
    @SerializedName("seasons")
    private List<Season> seasons = null;

    /**
     * Creators are stored by name only, so after fromCursor each Person has just a name.
     */
    @Expose
    @SerializedName("created_by")
    private List<Person> createdBy = null;

    @Expose
    @SerializedName("in_production")
    private boolean inProduction;

    @Expose
    @SerializedName("homepage")
    private String homepage;

    /**
     * The show's videos, appended to the details response; a stored row has none.
     */
    @Expose
    @SerializedName("videos")
    private ResultsPage videos;

    /**
     * One Gson instance, reused by toContentValues and fromCursor, turns the season list into JSON
     * text and back.
     */
    private static final Gson gson = new Gson();

    public TvDetails() {
    }

    /**
     * Reads fields in the same order and types that writeToParcel writes them; inProduction comes
     * back from one byte, with nonzero meaning true.
     */
    protected TvDetails(Parcel in) {
        backdropPath = in.readString();
        firstAirDate = in.readString();
        homepage = in.readString();
        id = in.readLong();
        inProduction = in.readByte() != 0;
        lastAirDate = in.readString();
        name = in.readString();
        numberOfEpisodes = in.readLong();
        numberOfSeasons = in.readLong();
        overview = in.readString();
        popularity = in.readDouble();
        posterPath = in.readString();
        status = in.readString();
        voteAverage = in.readDouble();
        voteCount = in.readLong();

    }

    /**
     * Column names must match those fromCursor reads. The show's name goes into the title column
     * that MovieDetails uses for a movie title.
     */
    public static ContentValues toContentValues(TvDetails details) {
        ContentValues contentValues = new ContentValues();

        // Media values
        contentValues.put("media_id", details.getId());
        contentValues.put("overview", details.getOverview());
        contentValues.put("poster_path", details.getPosterPath());
        contentValues.put("backdrop_path", details.getBackdropPath());
        contentValues.put("vote_avg", details.getVoteAverage());
        contentValues.put("vote_count", details.getVoteCount());
        // Each name is followed by a comma: genres Drama and Crime give "Drama,Crime,", and a null
        // or empty list gives an empty string.
        StringBuilder genreBuilder = new StringBuilder();
        List<Genre> genres = details.getGenres();
        if (genres != null && !genres.isEmpty()) {
            for (Genre genre : genres) {
                genreBuilder.append(genre.getName()).append(",");
            }
        }
        contentValues.put("genres", genreBuilder.toString());
        contentValues.put("status", details.getStatus());
        contentValues.put("is_favored", details.isFavored() ? 1 : 0);
        contentValues.put("is_bookmarked", details.isBookmarked() ? 1 : 0);

        // TV values
        contentValues.put("title", details.getName());
        contentValues.put("num_episodes", details.getNumberOfEpisodes());
        contentValues.put("num_seasons", details.getNumberOfSeasons());
        contentValues.put("first_air_date", details.getFirstAirDate());
        contentValues.put("last_air_date", details.getLastAirDate());
        // Only the first run time is kept, so a list of 45 and 60 stores 45. With a null or empty
        // list the column is not put at all.
        if (details.getEpisodeRunTime() != null && !details.getEpisodeRunTime().isEmpty()) {
            contentValues.put("episode_run_time", details.getEpisodeRunTime().get(0));
        }
        // Creators are joined the same way as genres, so two creators A and B give "A,B,".
        StringBuilder creatorBuilder = new StringBuilder();
        List<Person> creators = details.getCreatedBy();
        if (creators != null && !creators.isEmpty()) {
            for (Person creator : creators) {
                creatorBuilder.append(creator.getName()).append(",");
            }
        }
        contentValues.put("created_by", creatorBuilder.toString());
        contentValues.put("homepage", details.getHomepage());
        // Gson turns the season list into a JSON array string. A null list becomes the text null,
        // which fromJson later reads back as null.
        contentValues.put("seasons_json", gson.toJson(details.getSeasons()));

        return contentValues;
    }

    /**
     * Reads only the first row. With no rows the result is a fresh TvDetails with id 0, false
     * flags, and null lists and strings.
     */
    public static TvDetails fromCursor(Cursor cursor) {
        TvDetails details = new TvDetails();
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
            String[] genreNames = genreString.isEmpty() ? new String[0] : genreString.split(",");
            for (String genre : genreNames) {
                // Genres rebuilt from stored names get id 0.
                genres.add(new Genre(0, genre));
            }
            details.setGenres(genres);
            details.setStatus(cursor.getString(cursor.getColumnIndex("status")));
            details.setFavored(cursor.getInt(cursor.getColumnIndex("is_favored")) == 1);
            details.setBookmarked(cursor.getInt(cursor.getColumnIndex("is_bookmarked")) == 1);

            // TV values
            details.setName(cursor.getString(cursor.getColumnIndex("title")));
            details.setNumberOfEpisodes(cursor.getLong(cursor.getColumnIndex("num_episodes")));
            details.setNumberOfSeasons(cursor.getLong(cursor.getColumnIndex("num_seasons")));
            details.setFirstAirDate(cursor.getString(cursor.getColumnIndex("first_air_date")));
            details.setLastAirDate(cursor.getString(cursor.getColumnIndex("last_air_date")));
            // The single stored run time is wrapped in a one-element list, matching
            // toContentValues keeping only the first.
            long episodeRunTime = cursor.getLong(cursor.getColumnIndex("episode_run_time"));
            details.setEpisodeRunTimes(new ArrayList<>(Arrays.asList(episodeRunTime)));
            String creatorString = cursor.getString(cursor.getColumnIndex("created_by"));
            List<Person> creators = new ArrayList<>();
            // Trailing empty parts are dropped by split, so "A,B," yields two creators; an empty
            // string yields none.
            String[] creatorNames = creatorString.isEmpty() ? new String[0] : creatorString.split(",");
            for (String creator : creatorNames) {
                // Each creator is rebuilt from its name alone through Person's one-argument
                // constructor.
                creators.add(new Person(creator));
            }
            details.setCreatedBy(creators);
            details.setHomepage(cursor.getString(cursor.getColumnIndex("homepage")));
            // The anonymous TypeToken subclass keeps the generic type List<Season>, so Gson builds
            // Season objects rather than untyped maps.
            details.setSeasons(gson.<List<Season>>fromJson(
                    cursor.getString(cursor.getColumnIndex("seasons_json")),
                    new TypeToken<List<Season>>() {
                    }.getType()));
        }
        return details;
    }

    public void setCreatedBy(List<Person> createdBy) {
        this.createdBy = createdBy;
    }

    public void setNumberOfEpisodes(long numberOfEpisodes) {
        this.numberOfEpisodes = numberOfEpisodes;
    }

    public void setEpisodeRunTimes(List<Long> episodeRunTimes) {
        this.episodeRunTimes = episodeRunTimes;
    }

    public void setNumberOfSeasons(long numberOfSeasons) {
        this.numberOfSeasons = numberOfSeasons;
    }

    public void setSeasons(List<Season> seasons) {
        this.seasons = seasons;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setFirstAirDate(String firstAirDate) {
        this.firstAirDate = firstAirDate;
    }

    public void setHomepage(String homepage) {
        this.homepage = homepage;
    }

    public void setLastAirDate(String lastAirDate) {
        this.lastAirDate = lastAirDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Person> getCreatedBy() {
        return createdBy;
    }

    /**
     * Returns the full run time list from JSON, or the one-element list built by fromCursor.
     */
    public List<Long> getEpisodeRunTime() {
        return episodeRunTimes;
    }

    public String getFirstAirDate() {
        return firstAirDate;
    }

    public String getHomepage() {
        return homepage;
    }

    public String getLastAirDate() {
        return lastAirDate;
    }

    public String getName() {
        return name;
    }

    public long getNumberOfEpisodes() {
        return numberOfEpisodes;
    }

    public long getNumberOfSeasons() {
        return numberOfSeasons;
    }

    public List<Season> getSeasons() {
        return seasons;
    }

    /**
     * Unwraps the nested results list and returns null when the videos object is absent, so
     * callers must check for null before iterating.
     */
    public List<Video> getVideos() {
        return videos == null ? null : videos.getResults();
    }

    /**
     * Writes the Media and show fields interleaved in one fixed order, with inProduction as byte 1
     * or 0. The Parcel constructor must read them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(backdropPath);
        parcel.writeString(firstAirDate);
        parcel.writeString(homepage);
        parcel.writeLong(id);
        parcel.writeByte((byte) (inProduction ? 1 : 0));
        parcel.writeString(lastAirDate);
        parcel.writeString(name);
        parcel.writeLong(numberOfEpisodes);
        parcel.writeLong(numberOfSeasons);
        parcel.writeString(overview);
        parcel.writeDouble(popularity);
        parcel.writeString(posterPath);
        parcel.writeString(status);
        parcel.writeDouble(voteAverage);
        parcel.writeLong(voteCount);
    }
}
