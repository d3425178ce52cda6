/*
 * Round-trips movie and TV details through the content providers and through Parcel, and checks
 * how the bookmark and favorite providers share one stored media row. Records are written by
 * inserting toContentValues output at a list URI ending in type and id, and read back with
 * fromCursor on a MEDIA_URI query with the same type and id. The second test runs its checks
 * twice, with bookmarks as the list under test and then favorites, so both providers meet the same
 * rules, including that a row outlives its removal from a list.
 */
package dev.learn.movies.app.popular_movies.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dev.learn.movies.app.popular_movies.model.movie.MovieDetails;
import dev.learn.movies.app.popular_movies.model.tv.TvDetails;

@RunWith(RobolectricTestRunner.class)
public class MediaProvidersTest {
    /**
     * A movie with every field the store and parcel checks read, with two genres so their order
     * can be checked.
     */
    private static final String MOVIE_JSON = "{\"id\":11,\"title\":\"Arrival\",\"imdb_id\":\"tt2543164\","
            + "\"release_date\":\"2016-11-11\",\"runtime\":116,\"status\":\"Released\",\"tagline\":\"Why are they here?\","
            + "\"overview\":\"Linguist\",\"poster_path\":\"/a.jpg\",\"backdrop_path\":\"/b.jpg\",\"vote_average\":7.9,"
            + "\"vote_count\":900,\"budget\":47000000,\"revenue\":203000000,"
            + "\"genres\":[{\"id\":1,\"name\":\"Drama\"},{\"id\":2,\"name\":\"Science Fiction\"}]}";
    /**
     * A show with list fields of several element types (run times, creators, seasons, genres),
     * each of which must come back in order.
     */
    private static final String TV_JSON = "{\"id\":22,\"name\":\"Dark\",\"status\":\"Ended\",\"overview\":\"Winden\","
            + "\"poster_path\":\"/p.jpg\",\"backdrop_path\":\"/d.jpg\",\"vote_average\":8.4,\"vote_count\":300,"
            + "\"first_air_date\":\"2017-12-01\",\"last_air_date\":\"2020-06-27\",\"number_of_episodes\":26,"
            + "\"number_of_seasons\":3,\"episode_run_time\":[60],\"homepage\":\"http://dark.test\","
            + "\"genres\":[{\"id\":3,\"name\":\"Mystery\"}],\"created_by\":[{\"id\":5,\"name\":\"Baran\"},{\"id\":6,\"name\":\"Jantje\"}],"
            + "\"seasons\":[{\"poster_path\":\"/s1.jpg\"},{\"poster_path\":\"/s2.jpg\"}]}";

    private final Gson gson = new Gson();
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * List URIs end in type and id, e.g. BOOKMARKS_URI/movies/11.
     */
    private Uri bookmarkUri(String type, long id) {
        return MovieUris.BOOKMARKS_URI.buildUpon().appendPath(type).appendPath(String.valueOf(id)).build();
    }

    /**
     * Queries the shared media row for a type and id, whichever lists it is on.
     */
    private Cursor stored(String type, long id) {
        return resolver.query(MovieUris.MEDIA_URI.buildUpon().appendPath(type).appendPath(String.valueOf(id)).build(),
                null, null, null, null);
    }

    /**
     * The try-with-resources closes the cursor once the row count is read.
     */
    private int count(Uri uri) {
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void movieAndTvShowComeBackWholeFromTheStoreAndFromAParcel() {
        MovieDetails movie = gson.fromJson(MOVIE_JSON, MovieDetails.class);
        TvDetails tvShow = gson.fromJson(TV_JSON, TvDetails.class);
        // Inserting at a bookmarks URI both stores the full record and sets its bookmark flag, as
        // isBookmarked and isFavored confirm below.
        resolver.insert(bookmarkUri("movies", 11), MovieDetails.toContentValues(movie));
        resolver.insert(bookmarkUri("tv_shows", 22), TvDetails.toContentValues(tvShow));

        MovieDetails storedMovie = MovieDetails.fromCursor(stored("movies", 11));
        assertEquals("Arrival", storedMovie.getTitle());
        assertEquals("Why are they here?", storedMovie.getTagline());
        assertEquals("2016-11-11", storedMovie.getReleaseDate());
        assertEquals(116, storedMovie.getRuntime());
        assertEquals(7.9, storedMovie.getVoteAverage(), 0.001);
        assertEquals(900, storedMovie.getVoteCount());
        // Index 1 checks that genre order survives the store.
        assertEquals("Science Fiction", storedMovie.getGenres().get(1).getName());
        assertTrue(storedMovie.isBookmarked());
        assertFalse(storedMovie.isFavored());

        TvDetails storedShow = TvDetails.fromCursor(stored("tv_shows", 22));
        assertEquals("Dark", storedShow.getName());
        assertEquals(3, storedShow.getNumberOfSeasons());
        assertEquals(26, storedShow.getNumberOfEpisodes());
        // Run times come back as Long values, hence Long.valueOf(60) rather than an int.
        assertEquals(Long.valueOf(60), storedShow.getEpisodeRunTime().get(0));
        assertEquals("Jantje", storedShow.getCreatedBy().get(1).getName());
        assertEquals("/s2.jpg", storedShow.getSeasons().get(1).getPosterPath());
        assertEquals("http://dark.test", storedShow.getHomepage());
        assertEquals("2020-06-27", storedShow.getLastAirDate());

        // Both objects go into one parcel and are read back in the order written.
        // setDataPosition(0) rewinds after writing; without it, reads would start past the data.
        Parcel parcel = Parcel.obtain();
        movie.writeToParcel(parcel, 0);
        tvShow.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MovieDetails parcelledMovie = MovieDetails.CREATOR.createFromParcel(parcel);
        TvDetails parcelledShow = TvDetails.CREATOR.createFromParcel(parcel);
        assertEquals("tt2543164", parcelledMovie.getImdbId());
        assertEquals(203000000, parcelledMovie.getRevenue());
        assertEquals("Arrival", parcelledMovie.getTitle());
        assertEquals("Dark", parcelledShow.getName());
        assertEquals("http://dark.test", parcelledShow.getHomepage());
        assertEquals(3, parcelledShow.getNumberOfSeasons());
    }

    /**
     * Bookmarks and favorites are one provider each, on their own flag of the same media row.
     */
    @Test
    public void eachListUpdatesItsRowListsOnlyItsOwnFlagAndDeleteKeepsTheRow() {
        // Each pair is {list under test, other list}, so the loop runs once for bookmarks and once
        // for favorites.
        Uri[][] lists = {{MovieUris.BOOKMARKS_URI, MovieUris.FAVORITES_URI}, {MovieUris.FAVORITES_URI, MovieUris.BOOKMARKS_URI}};
        for (Uri[] list : lists) {
            Uri own = list[0].buildUpon().appendPath("movies").appendPath("11").build();
            MovieDetails movie = gson.fromJson(MOVIE_JSON, MovieDetails.class);
            // The same id is inserted twice with a changed title; the asserts below show this
            // updates one row instead of adding a second.
            resolver.insert(own, MovieDetails.toContentValues(movie));
            movie.setTitle("Arrival (2016)");
            resolver.insert(own, MovieDetails.toContentValues(movie));
            // Movie 12 goes only on the other list, so a count of 1 shows each list returns only
            // rows carrying its own flag.
            resolver.insert(list[1].buildUpon().appendPath("movies").appendPath("12").build(),
                    MovieDetails.toContentValues(gson.fromJson(MOVIE_JSON.replace(":11,", ":12,"), MovieDetails.class)));

            assertEquals(1, count(list[0]));
            try (Cursor row = stored("movies", 11)) {
                assertEquals(1, row.getCount());
                assertEquals("Arrival (2016)", MovieDetails.fromCursor(row).getTitle());
            }

            // Deleting from the list clears its flag but keeps the media row, which then has
            // neither flag set.
            resolver.delete(own, null, null);
            assertEquals(0, count(list[0]));
            try (Cursor row = stored("movies", 11)) {
                assertEquals(1, row.getCount());
                MovieDetails kept = MovieDetails.fromCursor(row);
                assertFalse(kept.isBookmarked() || kept.isFavored());
            }
            // Takes movie 12 off the other list, because on the next pass that list is under test
            // and its count must be 1.
            resolver.delete(list[1].buildUpon().appendPath("movies").appendPath("12").build(), null, null);
        }
    }
}
