/*
 * Checks the grids that the navigation drawer opens in MainActivity. A category's first page fills
 * the grid, the next page loads at the footer, side-by-side grid fragments each load their own
 * category, a tapped item yields a detail intent, and empty or offline lists show the error view
 * or a toast. start creates a fresh AppHost and launches MainActivity before every test. The
 * helpers grid, errorText and scrollToEnd all act on that one activity, so a drawer tap changes
 * what they read.
 */
package dev.learn.movies.app.popular_movies.activities;

import static dev.learn.movies.app.popular_movies.activities.AppHost.goOffline;
import static dev.learn.movies.app.popular_movies.activities.AppHost.list;
import static dev.learn.movies.app.popular_movies.activities.AppHost.settle;
import static dev.learn.movies.app.popular_movies.activities.AppHost.tapDrawer;
import static dev.learn.movies.app.popular_movies.activities.AppHost.waitForItems;
import static dev.learn.movies.app.popular_movies.activities.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import dev.learn.movies.app.popular_movies.fragments.DiscoverFragment;
import dev.learn.movies.app.popular_movies.fragments.TvShowsFragment;
import dev.learn.movies.app.popularmovies_udacity.R;

/**
 * The grids that the drawer opens.
 */
@RunWith(RobolectricTestRunner.class)
public class GridScreensTest {
    private AppHost host;
    /**
     * The launched activity; drawer taps swap the grid inside it, and the helpers read its views.
     */
    private Activity main;

    @Before
    public void start() throws Exception {
        host = new AppHost();
        main = AppHost.launch().get();
    }

    @After
    public void stop() {
        host.stop();
    }

    private RecyclerView grid() {
        return list(main, R.id.recycler_view_media_list);
    }

    /**
     * Asserts the error view is VISIBLE before reading it, so the text returned is never left over
     * from a hidden view.
     */
    private String errorText() {
        TextView error = main.findViewById(R.id.text_view_error_message);
        assertEquals(View.VISIBLE, error.getVisibility());
        return error.getText().toString();
    }

    /**
     * Scrolls to the last adapter position, the footer, then settles so any load the scroll
     * triggers has run before assertions.
     */
    private void scrollToEnd() {
        grid().scrollToPosition(grid().getAdapter().getItemCount() - 1);
        settle();
    }

    @Test
    public void moviesOfACategoryFillTheGridAndTheNextPageLoadsAtTheEnd() {
        // Top rated fills the grid to 21 adapter items, the title is shown in the toolbar, and its
        // request path is recorded.
        tapDrawer(main, R.id.nav_movies_top_rated);
        waitForItems(main, R.id.recycler_view_media_list, 21);
        assertEquals("Top rated", ((TextView) main.findViewById(R.id.text_view_toolbar_title)).getText().toString());
        assertTrue(host.stub.requests().contains("/3/movie/top_rated"));

        // Position 20 is the footer, visible while more pages may follow. Page two brings the
        // count to 26, which puts the footer at 25.
        assertEquals(View.VISIBLE, AppHost.item(main, R.id.recycler_view_media_list, 20).getVisibility());
        waitForItems(main, R.id.recycler_view_media_list, 26);
        // The third page is empty, which ends the paging and the footer.
        waitUntil(() -> AppHost.item(main, R.id.recycler_view_media_list, 25).getVisibility() == View.GONE);
    }

    /**
     * Reads the count through the fragment's own view, since all four grids share layout_content
     * and a lookup on the activity would find only one of them.
     */
    private static int items(Fragment grid) {
        return ((RecyclerView) grid.getView().findViewById(R.id.recycler_view_media_list)).getAdapter().getItemCount();
    }

    @Test
    public void gridsSideBySideEachLoadTheirOwnCategory() {
        // The fragment already in layout_content is the launched grid. Three more are added to the
        // same container, and commitNow makes them live before waiting begins.
        Fragment popular = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.layout_content);
        Fragment topRated = DiscoverFragment.newInstance("top_rated");
        Fragment popularShows = TvShowsFragment.newInstance("popular");
        Fragment topRatedShows = TvShowsFragment.newInstance("top_rated");
        ((FragmentActivity) main).getSupportFragmentManager().beginTransaction().add(R.id.layout_content, topRated)
                .add(R.id.layout_content, popularShows).add(R.id.layout_content, topRatedShows).commitNow();
        // All four must reach 21 items each, so no grid's load lands in another's adapter.
        waitUntil(() -> items(popular) == 21 && items(topRated) == 21 && items(popularShows) == 21 && items(topRatedShows) == 21);
    }

    @Test
    public void tvShowsOfACategoryFillTheGrid() {
        // Airing today fills only 2 items: one show and the footer. Tapping position 0 yields an
        // intent carrying that show's id, title and the tv_shows type.
        tapDrawer(main, R.id.nav_tv_airing_today);
        waitForItems(main, R.id.recycler_view_media_list, 2);
        Intent detail = AppHost.tap(main, R.id.recycler_view_media_list, 0);
        assertEquals(101, detail.getLongExtra("resource_id", 0));
        assertEquals("Show 101", detail.getStringExtra("resource_title"));
        assertEquals("tv_shows", detail.getStringExtra("resource_type"));
    }

    @Test
    public void emptyFavoritesAndBookmarksSaySo() {
        // Favorites and bookmarks each show their own empty message rather than the generic
        // "Nothing found".
        tapDrawer(main, R.id.nav_favorites);
        waitUntil(() -> errorText().equals("No favorites found"));
        tapDrawer(main, R.id.nav_bookmarks);
        waitUntil(() -> errorText().equals("No bookmarks found"));
    }

    @Test
    public void offlineTheFirstPageShowsTheMessageAndLaterPagesAToast() {
        // After a full first page, going offline and scrolling to the footer fails the next page.
        // That failure shows as a toast and hides the footer at position 20, and the loaded titles
        // stay.
        tapDrawer(main, R.id.nav_tv_popular);
        waitForItems(main, R.id.recycler_view_media_list, 21);
        goOffline();
        scrollToEnd();
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, AppHost.item(main, R.id.recycler_view_media_list, 20).getVisibility());

        // A category opened while offline has no page at all, so the error view replaces the grid,
        // which is GONE.
        tapDrawer(main, R.id.nav_movies_now_playing);
        assertEquals("No network connection", errorText());
        assertEquals(View.GONE, grid().getVisibility());
    }

    @Test
    public void aCategoryWithNoTitlesShowsTheErrorView() {
        tapDrawer(main, R.id.nav_movies_upcoming);
        // Waits until the upcoming request is recorded, then settles so its empty answer is
        // handled before the message is read.
        waitUntil(() -> host.stub.requests().contains("/3/movie/upcoming"));
        settle();
        assertEquals("Nothing found", errorText());
    }
}
