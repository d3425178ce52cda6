/*
 * Shows a grid of TV shows for one category and loads further pages as the user scrolls. The
 * category comes from the "type" argument and picks the URL in loadPage. Each request restarts
 * loader 400 through MediaLoaderCallbacks, whose JSON reaches onDataLoaded and is appended to the
 * shared movies list that backs the adapter. The page field holds the page last asked for, so the
 * load and no-connection paths both tell the first page (full error screen) from later ones (only
 * the loading row stops). The list and page are saved when non-empty, and a restored list is shown
 * without reloading.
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
import dev.learn.movies.app.popular_movies.model.tv.TvListPage;
import dev.learn.movies.app.popular_movies.utils.ActionChain;
import dev.learn.movies.app.popular_movies.utils.ImageLoader;
import dev.learn.movies.app.popular_movies.utils.ImageUrls;
import dev.learn.movies.app.popular_movies.utils.LoaderHelper;
import dev.learn.movies.app.popular_movies.views.EndlessScrollListener;
import dev.learn.movies.app.popularmovies_udacity.R;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ConstantConditions")
public class TvShowsFragment extends Fragment implements ItemClickListener,
    MediaLoaderCallbacks.LoaderResultListener {
  private final Gson gson = new Gson();
  /**
   * Replaced by the "type" argument in onCreateView, before loadPage first runs in
   * onActivityCreated.
   */
  private String category = "discover";
  private MovieListAdapter adapter;
  private GridLayoutManager layoutManager;
  /**
   * The 1-based page last requested; the scroll listener updates it before each loadPage.
   */
  private int page = 1;
  /**
   * Holds every loaded page in order; the same list is passed to the adapter after each append.
   */
  private List<MediaItem> movies;
  private MediaLoaderCallbacks loaderCallbacks;
  private EndlessScrollListener scrollListener;
  private FragmentMediaGridBinding binding;
  private LoaderHelper loaderHelper;
  private Context context;
  /**
   * Column count, 2 or 3, shared by the layout manager and the span lookup.
   */
  private int spanCount = 2;

  public TvShowsFragment() {
  }

  public static TvShowsFragment newInstance(String category) {
    TvShowsFragment fragment = new TvShowsFragment();
    Bundle args = new Bundle();
    args.putString("type", category);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * With no connection, page 1 shows the full error screen, while a later page gets a toast and
   * the adapter's loading flag is cleared.
   */
  private void loadPage(final int requestedPage) {
    ActionChain.with(context)
        .ifConnected(new ActionChain.ConnectionCallback() {

          @Override
          public void perform() {
            URL url = null;
            // Any category that matches no case leaves url null, which is still put into the
            // extras.
            switch (category) {
              case "popular":
                url = ImageUrls.buildPopularTvShowsUrl(requestedPage);
                break;
              case "top_rated":
                url = ImageUrls.buildTopRatedTvShowsUrl(requestedPage);
                break;
              case "airing_today":
                url = ImageUrls.buildAiringTodayUrl(requestedPage);
                break;
              case "on_the_air":
                url = ImageUrls.buildOnTheAirUrl(requestedPage);
                break;
              default:
                break;
            }

            Bundle extras = new Bundle();
            extras.putSerializable("url_extra", url);


            // restartLoader with the fixed id 400 drops any earlier request of this fragment, so
            // only the newest page is delivered; other grids have loader managers of their own.
            if (getActivity() != null && getLoaderManager() != null)
              getLoaderManager()
                  .restartLoader(400,
                      extras, loaderCallbacks);

          }
        })
        .otherwise(new ActionChain.ConnectionCallback() {

          @Override
          public void perform() {
            // Only the first page owns the full-screen error state; later pages keep the items
            // already shown.
            if (requestedPage == 1) {
              ImageLoader.showNoConnectionError(context, binding.textViewErrorMessage);
              loaderHelper.showError();
            } else {
              Toast.makeText(context, getResources().getString(R.string
                  .no_network_connection_error_message), Toast.LENGTH_SHORT).show();
              adapter.setLoading(false);
              adapter.notifyDataSetChanged();
            }

          }
        })
        .execute();
  }

  @Override
  public void onDataLoaded(Loader loader, String json) {
    switch (loader.getId()) {
      case 400:
        // This local page shadows the field, so the checks below use this.page for the requested
        // page number.
        TvListPage page = json == null ? null : gson.fromJson(json, TvListPage.class);
        // An empty or unparsed result on page 1 shows the error screen; on later pages it only
        // clears the loading flag and redraws the list.
        if (page == null || page.getResults() == null || page.getResults().isEmpty()) {
          if (this.page == 1) {
            loaderHelper.showError();
          } else {
            adapter.setLoading(false);
            adapter.notifyDataSetChanged();
          }
        } else {
          // Only page 1 switches the helper to content; later pages are appended to a grid that is
          // already visible.
          if (this.page == 1) {
            loaderHelper.showContent();
          }
          movies.addAll(page.getResults());
          adapter.setMovies(movies);
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onItemClick(ViewGroup parent, View view, int position) {
    // Positions outside the loaded list, such as a trailing row past the last show, are ignored.
    if (position >= 0 && position < movies.size()) {
      MediaItem item = movies.get(position);
      Intent intent = new Intent(context, DetailActivity.class);
      intent.putExtra("resource_id",
          item.getId());
      intent.putExtra("resource_title", item
          .getTitle());
      intent.putExtra("resource_type",
          "tv_shows");
      startActivity(intent);
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // "response" is saved only when the list is non-empty, so a missing key means page 1 is loaded
    // again.
    if (savedInstanceState == null || !savedInstanceState.containsKey("response")) {
      loadPage(1);
    } else {
      movies = savedInstanceState.getParcelableArrayList("response");
      adapter.setMovies(movies);
      loaderHelper.showContent();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = getContext();

    movies = new ArrayList<>();
    loaderCallbacks = new MediaLoaderCallbacks(context, this);
    boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
    boolean isLand = getResources().getBoolean(R.bool.is_land);
    // Three columns on a tablet in landscape, otherwise two.
    spanCount = isTablet && isLand ? 3 : 2;
    layoutManager = new GridLayoutManager(context, spanCount);
    // The lookup reads adapter, which is set in onCreateView; it is only queried during layout,
    // after that.
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        // the last item spans the full row
        return position == adapter.getItemCount() - 1 ? spanCount : 1;
      }
    });
    // The saved page is read before the scroll listener is built, so endless scrolling goes on
    // from it.
    if (savedInstanceState != null && savedInstanceState.containsKey("page")) {
      page = savedInstanceState.getInt("page", 1);
    }
    scrollListener = new EndlessScrollListener(page, layoutManager) {
      @Override
      public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        // The onLoadMore parameter shadows the field, so the field is set through the outer-class
        // reference before loading.
        TvShowsFragment.this.adapter.setLoading(true);
        TvShowsFragment.this.page = page;
        loadPage(page);
      }
    };
  }

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_media_grid, container, false);
    loaderHelper =
        LoaderHelper.with(context)
            .withContent(binding.recyclerViewMediaList).withProgress(binding.progressBarLoading)
            .withError(binding.textViewErrorMessage);
    View root = binding.getRoot();

    if (this.getArguments() != null) {
      category = this.getArguments().getString("type", "discover");
    }
    // Fixed size lets the RecyclerView skip a relayout of itself when items change.
    binding.recyclerViewMediaList.setHasFixedSize(true);
    binding.recyclerViewMediaList.setLayoutManager(layoutManager);
    adapter = new MovieListAdapter(this);
    binding.recyclerViewMediaList.setAdapter(adapter);
    binding.recyclerViewMediaList.addOnScrollListener(scrollListener);
    return root;
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Nothing is saved while the list is empty. The cast holds because movies is always an
    // ArrayList, whether made in onCreate or restored from getParcelableArrayList.
    if (!movies.isEmpty()) {
      outState.putInt("page", page);
      outState.putParcelableArrayList("response", (ArrayList<? extends Parcelable>) movies);
    }
  }
}
