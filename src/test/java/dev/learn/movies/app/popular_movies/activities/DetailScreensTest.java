/*
 * End-to-end checks of the movie and TV show detail screens, each run against a fresh AppHost
 * catalogue with MainActivity launched. A test reaches a detail screen the way a user does: it
 * picks a drawer category, waits for its list, taps the first poster and starts DetailActivity
 * with the intent that tap produced. It then waits for loaded text and compares it with values
 * derived from the catalogue, and works the similar titles, favourites, bookmarks, reviews,
 * outside links and videos. Stored favourites and bookmarks are checked by counting rows through
 * the content resolver.
 */
package dev.learn.movies.app.popular_movies.activities;

import static dev.learn.movies.app.popular_movies.activities.AppHost.menu;
import static dev.learn.movies.app.popular_movies.activities.AppHost.open;
import static dev.learn.movies.app.popular_movies.activities.AppHost.tap;
import static dev.learn.movies.app.popular_movies.activities.AppHost.tapDrawer;
import static dev.learn.movies.app.popular_movies.activities.AppHost.waitForItems;
import static dev.learn.movies.app.popular_movies.activities.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;

import dev.learn.movies.app.popular_movies.data.MovieUris;
import dev.learn.movies.app.popularmovies_udacity.R;

/**
 * The detail screens, reached from the grids, and what their buttons and menus do.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {
    private AppHost host;
    private Activity main;

    /**
     * A new host per test gives a new stub, port and catalogue, so requests recorded in one test
     * never reach the next.
     */
    @Before
    public void start() throws Exception {
        host = new AppHost();
        main = AppHost.launch().get();
    }

    @After
    public void stop() {
        // Shuts the stub down so the next test's host can start its own.
        host.stop();
    }

    /** Opens the first title of a drawer category, as a tap on its poster does. */
    private Activity openFirst(int category, int items) {
        tapDrawer(main, category);
        waitForItems(main, R.id.recycler_view_media_list, items);
        // The tap only records an intent, so the detail activity is started here from that intent.
        return open(DetailActivity.class, tap(main, R.id.recycler_view_media_list, 0)).get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int stored(Uri list) {
        // Counts every row behind the given content URI; try-with-resources closes the cursor.
        try (Cursor cursor = main.getContentResolver().query(list, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void movieDetailsShowEverySectionAndASimilarMovieInPlace() {
        Activity detail = openFirst(R.id.nav_movies_now_playing, 2);
        waitUntil(() -> text(detail, R.id.text_view_movie_title).startsWith("Movie 1"));
        // The year comes from the same date the catalogue gave movie 1, ten days back, so the
        // check holds even when that date falls in the previous year.
        assertEquals("Movie 1 (" + LocalDate.now().minusDays(10).getYear() + ")", text(detail, R.id.text_view_movie_title));
        assertEquals("101 min", text(detail, R.id.text_view_movie_runtime));
        assertEquals("Released", text(detail, R.id.text_view_movie_status));
        // Movie 1's rating is 1 % 10 = 1, shown as 1.0, and its 10 * 1 = 10 votes are shown in
        // brackets.
        assertEquals("1.0", text(detail, R.id.text_view_rating));
        assertEquals("(10)", text(detail, R.id.text_view_rating_num));
        assertEquals("\u201CTagline 1\u201D", text(detail, R.id.text_view_movie_tagline));
        // A budget of 1000000 and revenue of 3000000 come out through US currency formatting with
        // no cents.
        assertEquals("$1,000,000", text(detail, R.id.text_view_budget));
        assertEquals("$3,000,000", text(detail, R.id.text_view_revenue));
        assertEquals("About Movie 1", text(detail, R.id.text_view_movie_plot));
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.layout_genres)).getChildCount());
        waitForItems(detail, R.id.recycler_view_cast, 2);
        // Two similar movies are expected: movies 2 and 3, which share movie 1's genre.
        waitForItems(detail, R.id.recycler_view_similar, 2);

        // Tapping a similar poster reloads this same screen instead of starting an activity, so
        // the title changes in place to that of the first similar entry.
        AppHost.item(detail, R.id.recycler_view_similar, 0).findViewById(R.id.image_view_poster).performClick();
        waitUntil(() -> text(detail, R.id.text_view_movie_title).startsWith("Movie 3"));
    }

    @Test
    public void tvShowDetailsShowEverySectionAndASimilarShowInPlace() {
        Activity detail = openFirst(R.id.nav_tv_airing_today, 2);
        waitUntil(() -> text(detail, R.id.text_view_tv_show_title).equals("Show 101"));
        // 45 is the show's one episode run time, 3 its season count and 20 its episode count.
        assertEquals("45 min", text(detail, R.id.text_view_tv_show_runtime));
        assertEquals("3 seasons", text(detail, R.id.text_view_tv_show_num_seasons));
        assertEquals("20 episodes", text(detail, R.id.text_view_tv_show_num_episodes));
        assertEquals("1.0", text(detail, R.id.text_view_rating));
        assertEquals("About Show 101", text(detail, R.id.text_view_tv_show_plot));
        assertEquals("Not available", text(detail, R.id.text_view_last_air_date));
        // Two creators give two chips in the created-by layout.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.layout_created_by)).getChildCount());
        waitForItems(detail, R.id.recycler_view_seasons, 3);
        waitForItems(detail, R.id.recycler_view_cast, 3);
        // Only show 102 shares show 101's genre, so there is a single similar show.
        waitForItems(detail, R.id.recycler_view_similar, 1);

        AppHost.item(detail, R.id.recycler_view_similar, 0).findViewById(R.id.image_view_poster).performClick();
        waitUntil(() -> text(detail, R.id.text_view_tv_show_title).equals("Show 102"));
    }

    @Test
    public void aFavoriteIsListedAndOpensFromItsStoredRowUntilItIsRemoved() {
        Activity detail = openFirst(R.id.nav_movies_now_playing, 2);
        waitUntil(() -> detail.findViewById(R.id.btn_fav).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.btn_fav).performClick();
        // The row is written before the click returns, so it can be counted without waiting.
        assertEquals(1, stored(MovieUris.FAVORITES_URI));

        tapDrawer(main, R.id.nav_favorites);
        waitForItems(main, R.id.recycler_view_media_list, 1);
        // Clearing the recorded requests makes the next check see only what reopening fetched.
        host.stub.requests().clear();
        Activity again = open(DetailActivity.class, tap(main, R.id.recycler_view_media_list, 0)).get();
        waitUntil(() -> text(again, R.id.text_view_movie_title).startsWith("Movie 1"));
        // Opened from the favourites list, the movie is shown from its stored row without asking
        // the server for its details.
        assertFalse(host.stub.requests().contains("/3/movie/1"));

        again.findViewById(R.id.btn_fav).performClick();
        assertEquals(0, stored(MovieUris.FAVORITES_URI));
    }

    @Test
    public void aBookmarkIsListedAndTheActionShowsItsState() {
        Activity detail = openFirst(R.id.nav_tv_airing_today, 2);
        waitUntil(() -> text(detail, R.id.text_view_tv_show_title).equals("Show 101"));
        // The bookmark action's title follows the stored state: Bookmark before the action and
        // Remove bookmark after it.
        assertEquals("Bookmark", menu(detail).findItem(R.id.action_bookmark).getTitle().toString());
        menu(detail).performIdentifierAction(R.id.action_bookmark, 0);
        assertEquals("Remove bookmark", menu(detail).findItem(R.id.action_bookmark).getTitle().toString());

        tapDrawer(main, R.id.nav_bookmarks);
        waitForItems(main, R.id.recycler_view_media_list, 1);
        // The bookmarked entry opens as a TV show, which the intent marks in its resource_type
        // extra.
        assertEquals("tv_shows", tap(main, R.id.recycler_view_media_list, 0).getStringExtra("resource_type"));

        // Using the action a second time removes the bookmark, leaving no stored rows.
        menu(detail).performIdentifierAction(R.id.action_bookmark, 0);
        assertEquals(0, stored(MovieUris.BOOKMARKS_URI));
    }

    @Test
    public void reviewsOpenFromTheRatingAndPageByScrolling() {
        Activity detail = openFirst(R.id.nav_movies_now_playing, 2);
        waitUntil(() -> menu(detail).findItem(R.id.action_user_reviews).isVisible());
        detail.findViewById(R.id.layout_rating).performClick();
        Intent reviews = shadowOf(detail).getNextStartedActivity();
        assertEquals("reviews", reviews.getStringExtra("resource_type"));

        ActivityController<AdditionalInfoActivity> info = open(AdditionalInfoActivity.class, reviews);
        // With 25 reviews, 21 rows after the first load and 26 after the next page means one row
        // more than the reviews shown; at 26 that extra row sits at position 25.
        waitForItems(info.get(), R.id.recycler_view_user_reviews, 21);
        assertEquals("Author 1", ((TextView) ((ViewGroup) AppHost.item(info.get(), R.id.recycler_view_user_reviews, 0)).getChildAt(0)).getText().toString());
        // Scrolling to row 20, the last row of the first load, brings in the next page.
        AppHost.item(info.get(), R.id.recycler_view_user_reviews, 20);
        waitForItems(info.get(), R.id.recycler_view_user_reviews, 26);

        // Recreated, the list goes on from the third page, which is empty and ends the paging.
        info.recreate();
        waitUntil(() -> AppHost.item(info.get(), R.id.recycler_view_user_reviews, 25).getVisibility() == View.GONE);
        assertEquals(26, AppHost.list(info.get(), R.id.recycler_view_user_reviews).getAdapter().getItemCount());
    }

    @Test
    public void imdbOpensInAViewer() {
        Activity movie = openFirst(R.id.nav_movies_now_playing, 2);
        waitUntil(() -> text(movie, R.id.text_view_movie_title).startsWith("Movie 1"));
        menu(movie).performIdentifierAction(R.id.action_imdb, 0);
        Intent imdb = shadowOf(movie).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, imdb.getAction());
        // The link is the fixed title address followed by movie 1's catalogue imdb_id, tt001.
        assertEquals("https://www.imdb.com/title/tt001", imdb.getDataString());
    }

    @Test
    public void theHomepageOpensInAViewerAndIsNotOfferedWithoutOne() {
        Activity show = openFirst(R.id.nav_tv_airing_today, 2);
        waitUntil(() -> menu(show).findItem(R.id.action_homepage).isVisible());
        menu(show).performIdentifierAction(R.id.action_homepage, 0);
        assertEquals("https://show101.test/", shadowOf(show).getNextStartedActivity().getDataString());

        AppHost.item(show, R.id.recycler_view_similar, 0).findViewById(R.id.image_view_poster).performClick();
        waitUntil(() -> text(show, R.id.text_view_tv_show_title).equals("Show 102"));
        // Show 102 has no homepage, so once it has loaded in place the action is hidden.
        assertFalse(menu(show).findItem(R.id.action_homepage).isVisible());
    }

    @Test
    public void aChosenVideoPlaysAndAShowWithoutVideosSaysSo() {
        Activity show = openFirst(R.id.nav_tv_airing_today, 2);
        waitUntil(() -> text(show, R.id.text_view_tv_show_title).equals("Show 101"));
        // Settling lets the videos arrive before the dialog is opened.
        AppHost.settle();
        menu(show).performIdentifierAction(R.id.action_videos, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView videos = dialog.findViewById(R.id.recycler_view_video_grid);
        assertEquals(2, videos.getAdapter().getItemCount());
        AppHost.settle();
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first video's key, key1, becomes the watch link that the tap opens.
        assertEquals("https://www.youtube.com/watch?v=key1", shadowOf(show).getNextStartedActivity().getDataString());

        AppHost.item(show, R.id.recycler_view_similar, 0).findViewById(R.id.image_view_poster).performClick();
        waitUntil(() -> text(show, R.id.text_view_tv_show_title).equals("Show 102"));
        menu(show).performIdentifierAction(R.id.action_videos, 0);
        TextView none = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.text_view_video_grid_error_message);
        // Show 102 has no videos, so the dialog shows its error message instead of a grid.
        assertEquals(View.VISIBLE, none.getVisibility());
    }
}
