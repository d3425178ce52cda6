/*
 * Sets up and drives the whole app under Robolectric for end-to-end tests. The constructor builds
 * a JSON catalogue of movies and shows, starts MovieDbStub on it, and points the app's API, image
 * and thumbnail addresses at the stub through system properties. Tests then call launch or open
 * and work the screens with tapDrawer, tap and item. Loaders run on their own threads while
 * Robolectric's main looper is paused, so every wait goes through step: waitUntil polls a
 * condition and fails if it never holds, and settle runs a fixed number of steps. stop must be
 * called after each test to shut the stub down.
 */
package dev.learn.movies.app.popular_movies.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.StringReader;
import java.time.Duration;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import dev.learn.movies.app.popularmovies_udacity.R;
import moviedb.MovieDbStub;

/**
 * Runs the app as a user does: the movie database stand-in on a free port of this machine with a
 * catalogue made here, MainActivity started, then taps.
 */
class AppHost {
    /**
     * Open to the tests so they can read and clear the paths the app requested.
     */
    final MovieDbStub stub;

    /**
     * 25 movies, none still to come: 1 out in cinemas, 1 to 3 sharing a genre, 1 with 25 reviews
     * and cast. 22 shows: 101 airs today, has videos, a homepage and 3 seasons; 101 and 102 share a genre.
     */
    AppHost() throws IOException {
        LocalDate today = LocalDate.now();
        JsonObject catalogue = new JsonObject();
        JsonArray movies = new JsonArray();
        for (int id = 1; id <= 25; id++) {
            // Rating is the id modulo 10 and popularity is the id itself: movie 1 rates 1.0, movie
            // 10 rates 0.0, and movie 3 is more popular than movie 2.
            JsonObject movie = title(id, "title", "Movie " + id, id % 10, id);
            // Movie 1 came out ten days before the run and every other movie id years before it,
            // so movie 2 is two years old and no movie is dated in the future.
            movie.addProperty("release_date", (id == 1 ? today.minusDays(10) : today.minusYears(id)).toString());
            movie.addProperty("runtime", 100 + id);
            movie.addProperty("imdb_id", "tt00" + id);
            movie.addProperty("tagline", "Tagline " + id);
            movie.addProperty("budget", 1000000L * id);
            movie.addProperty("revenue", 3000000L * id);
            // Movies 1 to 3 share genre 18; each other movie gets its own genre, 100 plus its id,
            // so only those three have a genre in common.
            movie.add("genres", genres(id <= 3 ? 18 : 100 + id, id <= 3 ? "Drama" : "Genre " + id));
            if (id == 1) {
                movie.add("cast", list(2, "name", "Actor ", "character", "Role "));
                movie.add("reviews", list(25, "author", "Author ", "content", "Review "));
            }
            movies.add(movie);
        }
        JsonArray shows = new JsonArray();
        for (int id = 101; id <= 122; id++) {
            JsonObject show = title(id, "name", "Show " + id, id % 10, id);
            // id % 9 + 1 always lies between 1 and 9, so a single zero pad makes a valid day; show
            // 101 gives 101 % 9 = 2, so day 3.
            show.addProperty("first_air_date", "2020-01-0" + (id % 9 + 1));
            show.addProperty("number_of_episodes", 20);
            show.addProperty("number_of_seasons", id == 101 ? 3 : 1);
            show.add("genres", genres(id <= 102 ? 35 : id, id <= 102 ? "Comedy" : "Genre " + id));
            if (id == 101) {
                show.addProperty("homepage", "https://show101.test/");
                show.add("created_by", list(2, "name", "Creator ", "id", ""));
                show.add("seasons", list(3, "poster_path", "/season", "name", "Season "));
                show.add("videos", list(2, "key", "key", "site", "YouTube"));
                show.add("cast", list(3, "name", "Actor ", "character", "Role "));
                JsonArray airs = new JsonArray();
                airs.add(today.toString());
                show.add("episode_air_dates", airs);
                JsonArray runtimes = new JsonArray();
                runtimes.add(45);
                show.add("episode_run_time", runtimes);
            }
            shows.add(show);
        }
        catalogue.add("movie", movies);
        catalogue.add("tv", shows);
        // Port 0 lets the stub take any free port, and port() reports the one it got.
        stub = MovieDbStub.start(0, new StringReader(catalogue.toString()));
        String address = "http://127.0.0.1:" + stub.port();
        // These must be set before any activity starts, because the app's URL builders read the
        // properties on every call; the API key is left unset.
        System.setProperty("moviedb.api_url", address + "/3");
        System.setProperty("moviedb.image_url", address + "/t/p");
        System.setProperty("moviedb.thumbnail_url", address + "/vi");
    }

    private static JsonObject title(int id, String nameKey, String name, double rating, double popularity) {
        JsonObject title = new JsonObject();
        title.addProperty("id", id);
        title.addProperty(nameKey, name);
        title.addProperty("overview", "About " + name);
        title.addProperty("poster_path", "/poster" + id + ".png");
        title.addProperty("backdrop_path", "/backdrop" + id + ".png");
        title.addProperty("vote_average", rating);
        title.addProperty("vote_count", 10 * id);
        title.addProperty("popularity", popularity);
        title.addProperty("status", "Released");
        return title;
    }

    private static JsonArray genres(int id, String name) {
        JsonObject genre = new JsonObject();
        genre.addProperty("id", id);
        genre.addProperty("name", name);
        JsonArray genres = new JsonArray();
        genres.add(genre);
        return genres;
    }

    /**
     * Builds count objects numbered from 1, with key set to prefix plus the number and otherKey
     * set to otherPrefix plus the number; list(2, "name", "Actor ", ...) gives Actor 1 and Actor
     * 2.
     */
    private static JsonArray list(int count, String key, String prefix, String otherKey, String otherPrefix) {
        JsonArray list = new JsonArray();
        for (int i = 1; i <= count; i++) {
            JsonObject item = new JsonObject();
            item.addProperty(key, prefix + i);
            item.addProperty(otherKey, otherPrefix + i);
            list.add(item);
        }
        return list;
    }

    void stop() {
        stub.stop();
    }

    static void goOffline() {
        // With no active network, the app's connectivity check takes its offline branch.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Runs the main thread for a moment, and gives the loaders' threads a moment too. */
    private static void step() {
        // Virtual main-thread time moves 20 ms and real time 10 ms, so posted callbacks and
        // background work both make progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main thread run until the condition holds, while the loaders work. */
    static void waitUntil(BooleanSupplier condition) {
        // At most 500 steps, about five real seconds of sleeping, run before the final assertion
        // decides.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            step();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Lets the loaders that are running finish. */
    static void settle() {
        for (int i = 0; i < 30; i++) {
            step();
        }
    }

    static ActivityController<MainActivity> launch() {
        // setup takes the activity through create, start and resume, so its views exist when the
        // test looks for them.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static void tapDrawer(Activity main, int item) {
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
        settle();
    }

    static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The item at a position of a list, scrolled into view. */
    static View item(Activity activity, int listId, int position) {
        RecyclerView list = list(activity, listId);
        list.scrollToPosition(position);
        // Idling lets the RecyclerView lay out the scrolled-to position, so it has a view holder
        // to return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void waitForItems(Activity activity, int id, int count) {
        waitUntil(() -> list(activity, id).getAdapter() != null && list(activity, id).getAdapter().getItemCount() == count);
    }

    /** Taps the item at a position of a list and returns the intent that the tap started. */
    static Intent tap(Activity activity, int listId, int position) {
        View item = item(activity, listId, position);
        View poster = item.findViewById(R.id.image_view_poster);
        (poster != null ? poster : item).performClick();
        settle();
        // Takes the next recorded intent off the shadow's queue; Robolectric records the intent
        // instead of launching the activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The menu that the activity's toolbar shows. */
    static Menu menu(Activity activity) {
        settle();
        // Settling first lets loaders that change the menu finish before it is read.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller;
    }
}
