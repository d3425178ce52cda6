/*
 * Drives the detail and review screens through AppHost against a stub API, checking what each
 * shows when a title has no data, when the id is zero and when the device is offline, and that
 * recreated screens restore their content without fetching again. Every test gets a fresh AppHost
 * in start, which stop shuts down, so recorded requests and offline state don't carry into the
 * next test. Screens open with intents from intent, and error reads the visible message, giving
 * null while the error view is hidden.
 */
package dev.learn.movies.app.popular_movies.activities;

import static dev.learn.movies.app.popular_movies.activities.AppHost.goOffline;
import static dev.learn.movies.app.popular_movies.activities.AppHost.menu;
import static dev.learn.movies.app.popular_movies.activities.AppHost.open;
import static dev.learn.movies.app.popular_movies.activities.AppHost.settle;
import static dev.learn.movies.app.popular_movies.activities.AppHost.tapDrawer;
import static dev.learn.movies.app.popular_movies.activities.AppHost.waitForItems;
import static dev.learn.movies.app.popular_movies.activities.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import dev.learn.movies.app.popularmovies_udacity.R;

/**
 * What the screens do when a title can't be had, and when they are recreated.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest {
    /**
     * Replaced before and stopped after every test; its stub records the request paths that the
     * assertions inspect.
     */
    private AppHost host;

    @Before
    public void start() throws Exception {
        host = new AppHost();
    }

    @After
    public void stop() {
        host.stop();
    }

    /**
     * Builds an intent with the three extras these tests give a screen. The title is always "T",
     * so assertions rest on the id and the type ("movies", "tv_shows" or "reviews").
     */
    private static Intent intent(Class<?> screen, long id, String type) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("resource_id", id).putExtra("resource_title", "T").putExtra("resource_type", type);
    }

    /**
     * Returns text only while the view is VISIBLE, so null means no message is shown, even if a
     * hidden view still holds old text.
     */
    private static String error(Activity activity) {
        TextView error = activity.findViewById(R.id.text_view_error_message);
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : null;
    }

    @Test
    public void aDetailScreenWithNoTitleShowsItsErrorView() {
        // Id 999 ends on "Nothing found"; waitUntil polls because the result arrives after the
        // screen opens. The favorite button stays GONE, and the action_imdb item reports itself
        // handled yet starts no activity.
        Activity unknown = open(DetailActivity.class, intent(DetailActivity.class, 999, "movies")).get();
        waitUntil(() -> "Nothing found".equals(error(unknown)));
        assertEquals(View.GONE, unknown.findViewById(R.id.btn_fav).getVisibility());
        assertTrue(menu(unknown).performIdentifierAction(R.id.action_imdb, 0));
        assertNull(shadowOf(unknown).getNextStartedActivity());

        // With id 0 the message is asserted without waiting, no /3/tv/ path is ever recorded, and
        // the similar list stays GONE, so a zero id ends before any request is made.
        Activity none = open(DetailActivity.class, intent(DetailActivity.class, 0, "tv_shows")).get();
        assertEquals("Nothing found", error(none));
        assertEquals(View.GONE, none.findViewById(R.id.recycler_view_similar).getVisibility());
        assertTrue(host.stub.requests().stream().noneMatch(request -> request.startsWith("/3/tv/")));

        // Once offline, a fresh detail screen shows the connection message at once instead of
        // "Nothing found".
        goOffline();
        Activity offline = open(DetailActivity.class, intent(DetailActivity.class, 5, "movies")).get();
        assertEquals("No network connection", error(offline));
    }

    @Test
    public void reviewsSayWhenThereAreNoneOrNoConnection() {
        // Reviews for id 2 come back empty and read "Nothing found"; after going offline, the
        // screen for id 1 shows the connection message instead.
        Activity none = open(AdditionalInfoActivity.class, intent(AdditionalInfoActivity.class, 2, "reviews")).get();
        waitUntil(() -> "Nothing found".equals(error(none)));
        goOffline();
        Activity offline = open(AdditionalInfoActivity.class, intent(AdditionalInfoActivity.class, 1, "reviews")).get();
        assertEquals("No network connection", error(offline));
    }

    /** The requests to the API, leaving out the images. */
    private List<String> apiRequests() {
        List<String> api = new ArrayList<>();
        for (String request : host.stub.requests()) {
            // Paths under /3/ are the API calls. Anything else recorded is left out, so images
            // drawn again after recreation don't break the equality check in the recreation test.
            if (request.startsWith("/3/")) {
                api.add(request);
            }
        }
        return api;
    }

    @Test
    public void recreatedScreensComeBackWithoutANewRequest() {
        // Loads three screens fully first: the popular TV grid to 21 items, a movie with 2 similar
        // titles and 2 cast members, and show 101 with 3 cast members.
        ActivityController<MainActivity> main = AppHost.launch();
        tapDrawer(main.get(), R.id.nav_tv_popular);
        waitForItems(main.get(), R.id.recycler_view_media_list, 21);
        ActivityController<DetailActivity> movie = open(DetailActivity.class, intent(DetailActivity.class, 1, "movies"));
        waitForItems(movie.get(), R.id.recycler_view_similar, 2);
        waitForItems(movie.get(), R.id.recycler_view_cast, 2);
        ActivityController<DetailActivity> show = open(DetailActivity.class, intent(DetailActivity.class, 101, "tv_shows"));
        waitForItems(show.get(), R.id.recycler_view_cast, 3);
        // settle lets trailing work finish, so before captures every API request the first loads
        // make.
        settle();
        List<String> before = apiRequests();

        // All three screens are recreated before anything is read. The lists and titles must come
        // back with the same counts and text, and the final equality proves none of it was
        // requested again.
        main.recreate();
        movie.recreate();
        show.recreate();
        settle();
        assertEquals(21, AppHost.list(main.get(), R.id.recycler_view_media_list).getAdapter().getItemCount());
        // Only the first seven characters, "Movie 1", are compared, since the shown title may
        // carry a suffix after the name.
        assertEquals("Movie 1", ((TextView) movie.get().findViewById(R.id.text_view_movie_title)).getText().toString().substring(0, 7));
        assertEquals(2, AppHost.list(movie.get(), R.id.recycler_view_similar).getAdapter().getItemCount());
        assertEquals(2, AppHost.list(movie.get(), R.id.recycler_view_cast).getAdapter().getItemCount());
        assertEquals("Show 101", ((TextView) show.get().findViewById(R.id.text_view_tv_show_title)).getText().toString());
        assertEquals(3, AppHost.list(show.get(), R.id.recycler_view_cast).getAdapter().getItemCount());
        assertEquals(before, apiRequests());
    }
}
