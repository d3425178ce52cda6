/*
 * Shows a paged grid of movies for one category, adding each new page to the end of the list.
 * onCreate builds the grid layout manager and the scroll listener. onCreateView builds the
 * binding, view-state helper and adapter, and onActivityCreated either restores the saved list or
 * calls loadMovies; each step uses objects made by the one before. loadMovies restarts loader 300
 * for the current page, and onDataLoaded parses the JSON and appends the results to the movies
 * list, which the adapter, clicks and saved state all read. The page number decides whether a
 * failure replaces the whole screen or only ends the adapter's loading state.
 */
package dev.learn.movies.app.popular_movies.fragments;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;

import dev.learn.movies.app.popular_movies.activities.DetailActivity;
import dev.learn.movies.app.popular_movies.adapters.ItemClickListener;
import dev.learn.movies.app.popular_movies.adapters.MovieListAdapter;
import dev.learn.movies.app.popular_movies.databinding.FragmentMediaGridBinding;
import dev.learn.movies.app.popular_movies.loaders.MediaLoaderCallbacks;
import dev.learn.movies.app.popular_movies.model.MediaItem;
import dev.learn.movies.app.popular_movies.model.movie.MoviesResponse;
import dev.learn.movies.app.popular_movies.utils.ImageLoader;
import dev.learn.movies.app.popular_movies.utils.ImageUrls;
import dev.learn.movies.app.popular_movies.utils.LoaderHelper;
import dev.learn.movies.app.popular_movies.utils.ActionChain;
import dev.learn.movies.app.popular_movies.views.EndlessScrollListener;
import dev.learn.movies.app.popularmovies_udacity.R;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Discover Fragment responsible for showing Now Playing, Upcoming, Popular and Top Rated movies.
 *
 * @see MovieListAdapter
 */
public class DiscoverFragment extends Fragment implements ItemClickListener,
                                                          MediaLoaderCallbacks.LoaderResultListener {
    /**
     * One Gson instance is reused to parse every page response in onDataLoaded.
     */
    private final Gson gson = new Gson();
    private FragmentMediaGridBinding binding;
    private MediaLoaderCallbacks loaderCallbacks;
    /**
     * Replaced in onCreateView by the "type" argument; "discover" is also the fallback when the
     * arguments lack that key.
     */
    private String category = "discover";
    private LoaderHelper viewState;
    private MovieListAdapter adapter;
    /**
     * Set in onCreate to 3 columns on a landscape tablet and 2 otherwise; the span lookup reads it
     * so the last item covers a full row.
     */
    private int spanCount = 2;
    private GridLayoutManager gridLayoutManager;
    /**
     * Number of the page to fetch next, starting at 1; onLoadMore overwrites it, and it survives
     * recreation only when the list was saved.
     */
    private int page = 1;
    /**
     * Holds every page received so far; the adapter is handed this same list after each append,
     * and click positions index into it.
     */
    private List<MediaItem> movies;
    private EndlessScrollListener scrollListener;
    private Context context;

    /**
     * The category is stored under "type" and read back in onCreateView, so it is in place before
     * the first load in onActivityCreated.
     */
    public static DiscoverFragment newInstance(@NonNull final String type) {
        DiscoverFragment fragment = new DiscoverFragment();

        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);

        return fragment;
    }

    private void loadMovies() {
        ActionChain.with(context)
         .ifConnected(new ActionChain.ConnectionCallback() {
             @Override
             public void perform() {
                 URL movieUrl = null;

                 // Only these four category values produce a URL; any other, including the default
                 // "discover", leaves movieUrl null, and that null is what goes into the loader
                 // arguments.
                 switch (category) {
                     case "now_playing":
                         movieUrl = ImageUrls.buildNowPlayingUrl(page);
                         break;
                     case "upcoming":
                         movieUrl = ImageUrls.buildUpcomingUrl(page);
                         break;
                     case "popular":
                         movieUrl = ImageUrls.buildPopularUrl(page);
                         break;
                     case "top_rated":
                         movieUrl = ImageUrls.buildTopRatedUrl(page);
                         break;
                 }

                 Bundle args = new Bundle();
                 args.putSerializable("url_extra", movieUrl);

                 // No request is made while the fragment has no activity.
                 if (getActivity() != null && getLoaderManager() != null) {
                     // Loader id 300 must match onLoadFinished; restarting drops any earlier page
                     // request still running. The fragment's own loader manager keeps each
                     // category's pages apart.
                     getLoaderManager().restartLoader(
                             300,
                             args,
                             loaderCallbacks);
                 }
             }
         })
         .otherwise(new ActionChain.ConnectionCallback() {
             @Override
             public void perform() {
                 // Offline on the first page there is nothing to show, so the error view replaces
                 // the grid; on a later page the loaded items stay, a toast appears and the
                 // adapter leaves its loading state.
                 if (page == 1) {
                     ImageLoader.showNoConnectionError(
                             context,
                             binding.textViewErrorMessage);
                     viewState.showError();
                 } else {
                     Toast.makeText(context,
                                    getResources().getString(R.string
                                                                     .no_network_connection_error_message),
                                    Toast.LENGTH_SHORT)
                          .show();
                     adapter.setLoading(false);
                     adapter.notifyDataSetChanged();
                 }
             }
         })
         .execute();
    }

    @Override
    public void onDataLoaded(final Loader loader, final String response) {
        MoviesResponse movieResponse;

        switch (loader.getId()) {
            case 300:
                // A null response, a null results list and an empty results list all count as no
                // data.
                movieResponse = response == null ? null : gson.fromJson(response,
                                                                             MoviesResponse.class);

                if (movieResponse == null || movieResponse.getResults() == null ||
                        movieResponse.getResults()
                                         .isEmpty()) {
                    // On page 1 no data means an empty screen, so the error view shows; on a later
                    // page it only ends the loading state, so a second page with zero results
                    // leaves the first page's items on screen.
                    if (page == 1) {
                        viewState.showError();
                    } else {
                        adapter.setLoading(false);
                        adapter.notifyDataSetChanged();
                    }

                    return;
                }

                List<MediaItem> movieList = movieResponse.getResults();

                // Only the first successful page switches from progress to content; later pages
                // join a grid that is already visible.
                if (page == 1) {
                    viewState.showContent();
                }

                // Appending instead of replacing builds the endless list: after two pages of 20
                // results, movies holds 40 items.
                movies.addAll(movieList);
                adapter.setMovies(movies);
                break;
        }
    }

    @Override
    public void onItemClick(final ViewGroup parent, final View view, final int position) {
        // Positions outside the movies list are ignored, so a click that maps to no loaded movie
        // starts nothing.
        if (position >= 0 && position < movies.size()) {
            MediaItem selectedMovie = movies.get(position);
            Intent startDetail = new Intent(context, DetailActivity.class);
            startDetail.putExtra("resource_id", selectedMovie.getId());
            startDetail.putExtra("resource_title", selectedMovie.getTitle());
            // The detail screen gets the movie id, its title and the fixed type "movies".
            startDetail.putExtra("resource_type", "movies");
            startActivity(startDetail);
        }
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The "response" key is written only for a non-empty list, so a first start or an empty
        // saved list falls through to a fresh load.
        if (savedInstanceState != null && savedInstanceState.containsKey("response")) {
            movies = savedInstanceState.getParcelableArrayList("response");
            adapter.setMovies(movies);
            viewState.showContent();
        } else {
            loadMovies();
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is captured once and reused by the loader callbacks, the grid manager,
        // ActionChain and the detail intent.
        context = getContext();
        movies = new ArrayList<>();
        loaderCallbacks = new MediaLoaderCallbacks(context, this);

        final boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        final boolean isLandscape = getResources().getBoolean(R.bool.is_land);

        spanCount = (isTablet && isLandscape) ? 3
                                              : 2;
        gridLayoutManager = new GridLayoutManager(context, spanCount);
        // The last item spans the whole row
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(final int position) {
                // With spanCount 2 and getItemCount() of 11, position 10 returns 2 and every other
                // position returns 1.
                return position == adapter.getItemCount() - 1 ? spanCount : 1;
            }
        });

        if (savedInstanceState != null) {
            // Read before the scroll listener is built, so after recreation the listener starts
            // from the saved page and not from 1.
            page = savedInstanceState.getInt("page", 1);
        }

        // onLoadMore gets the next page number from the listener, puts the adapter in its loading
        // state, stores the page in the fragment's field (the parameter has the same name, hence
        // the qualified name) and fetches it.
        scrollListener = new EndlessScrollListener(page, gridLayoutManager) {
            @Override
            public void onLoadMore(final int page,
                               final int totalItemsCount,
                               final RecyclerView view) {
                adapter.setLoading(true);
                DiscoverFragment.this.page = page;
                loadMovies();
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_media_grid, container, false);
        // The helper switches the screen among the grid, the progress bar and the error text.
        viewState = LoaderHelper.with(context)
                                         .withContent(binding.recyclerViewMediaList)
                                         .withProgress(binding.progressBarLoading)
                                         .withError(binding.textViewErrorMessage);
        View view = binding.getRoot();

        if (getArguments() != null) {
            category = getArguments().getString("type", "discover");
        }

        binding.recyclerViewMediaList.setHasFixedSize(true);
        // The grid manager and scroll listener come from onCreate, so onCreate must run before
        // this view is built.
        binding.recyclerViewMediaList.setLayoutManager(gridLayoutManager);
        adapter = new MovieListAdapter(this);
        binding.recyclerViewMediaList.setAdapter(adapter);
        binding.recyclerViewMediaList.addOnScrollListener(scrollListener);

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Nothing is saved for an empty list, so onActivityCreated then loads again and onCreate
        // leaves page at 1.
        if (!movies.isEmpty()) {
            outState.putInt("page", page);
            // movies is created as an ArrayList in onCreate or restored through
            // getParcelableArrayList, which returns one, so the cast holds.
            outState.putParcelableArrayList("response", (ArrayList<? extends Parcelable>) movies);
        }
    }
}
