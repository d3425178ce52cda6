/*
 * Lists the user reviews for one resource id, fetching a further page each time the vertical list
 * is scrolled near its end. loadReviews checks connectivity, and fetchReviews restarts loader 102
 * on the activity's loader manager with the URL for the current page field. The JSON returns
 * through onDataLoaded, and showReviews appends it to the shared reviews list. The scroll listener
 * sets page before each fetch, so both the URL and the first-versus-later page handling read that
 * one field. The id, page and list are saved every time and restored in onCreate and onCreateView.
 */
package dev.learn.movies.app.popular_movies.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;

import dev.learn.movies.app.popular_movies.adapters.ReviewsAdapter;
import dev.learn.movies.app.popular_movies.databinding.FragmentUserReviewsBinding;
import dev.learn.movies.app.popular_movies.loaders.MediaLoaderCallbacks;
import dev.learn.movies.app.popular_movies.model.movie.Review;
import dev.learn.movies.app.popular_movies.model.movie.ReviewsPage;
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
public class UserReviewsFragment extends Fragment implements MediaLoaderCallbacks.LoaderResultListener {
  private FragmentUserReviewsBinding binding;
  private LoaderHelper loaderHelper;
  private Context context;
  private List<Review> reviews;
  private ReviewsAdapter adapter;
  private RecyclerView.LayoutManager layoutManager;
  private MediaLoaderCallbacks loaderCallbacks;
  private int page = 1;
  /**
   * Zero means no id was given, and in that case no reviews are requested.
   */
  private long resourceId;
  private final Gson gson = new Gson();
  private EndlessScrollListener scrollListener;

  public UserReviewsFragment() {
  }

  public static UserReviewsFragment newInstance(long resourceId) {
    UserReviewsFragment fragment=new UserReviewsFragment();
    Bundle args=new Bundle();
    args.putLong("resource_id",resourceId);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * An empty or null batch shows the error screen on page 1 and only clears the loading row on
   * later pages; a non-empty batch is appended to the whole list and handed to the adapter.
   */
  private void showReviews(List<Review> newReviews) {
    if (newReviews == null || newReviews.isEmpty()) {
      if (this.page == 1) {
        loaderHelper.showError();
      } else {
        adapter.setLoading(false);
        adapter.notifyDataSetChanged();
      }
    } else {
      if (this.page == 1) {
        loaderHelper.showContent();
      }
      reviews.addAll(newReviews);
      adapter.setReviews(reviews);
    }
  }

  /**
   * With no connection, page 1 shows the full error text, while later pages get a toast and the
   * loading row is cleared.
   */
  private void loadReviews(final long movieId) {

    ActionChain.with(context)
        .ifConnected(new ActionChain.ConnectionCallback() {

          @Override
          public void perform() {
            fetchReviews(movieId);


          }
        })
        .otherwise(new ActionChain.ConnectionCallback() {

          @Override
          public void perform() {
            if (page == 1) {
              ImageLoader.showNoConnectionError(context, binding.errorMessage);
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

  private void fetchReviews(final long movieId) {
    // The page comes from the field, not a parameter, so callers must set it first; e.g. after the
    // listener sets page 3, the URL asks for page 3.
    URL url = ImageUrls.buildReviewsUrl(String.valueOf(movieId), page);
    Bundle extras = new Bundle();
    extras.putSerializable("url_extra", url);
    // The loader lives on the activity's loader manager under the fixed id 102; restartLoader
    // drops any earlier request with that id.
    if (getActivity() != null && getActivity()
        .getSupportLoaderManager() != null)
      getActivity().getSupportLoaderManager()
          .restartLoader(102, extras, loaderCallbacks);
  }

  @Override
  public void onDataLoaded(Loader loader, String json) {
    // This local shadows the page field and holds only the parsed response.
    ReviewsPage page;
    switch (loader.getId()) {
      case 102:
        page = json == null ? null : gson.fromJson(json, ReviewsPage.class);
        showReviews(page == null ? null : page.getResults());
        break;
      default:
        break;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = getContext();
    reviews = new ArrayList<>();
    layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    loaderCallbacks = new MediaLoaderCallbacks(context, this);
    adapter = new ReviewsAdapter();
    if (savedInstanceState != null) {
      // The page comes back before the scroll listener is built, so scrolling goes on from the
      // last fetched page.
      page = savedInstanceState.getInt("page", 1);
    }
    scrollListener = new EndlessScrollListener(page, layoutManager) {

      @Override
      public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        // The field is set before loadReviews because fetchReviews builds its URL from it.
        UserReviewsFragment.this.page = page;
        adapter.setLoading(true);
        loadReviews(resourceId);

      }
    };
  }

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_reviews, container, false);
    loaderHelper =
        LoaderHelper.with(context).withContent(binding.recyclerView)
            .withProgress(binding.progressBar).withError(binding.errorMessage);
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.setHasFixedSize(true);
    binding.recyclerView.setAdapter(adapter);
    binding.recyclerView.addOnScrollListener(scrollListener);
    binding.recyclerView
        .addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
    // On a fresh start the id comes from the arguments; on restore it comes from the saved bundle.
    if (savedInstanceState == null) {
      resourceId = getArguments().getLong("resource_id", 0);
      if (resourceId != 0) {
        loadReviews(resourceId);
      }
    } else {
      resourceId = savedInstanceState.getLong("resource_id");
      // The saved list goes through showReviews, so an empty saved list shows the error state; a
      // restored later page shows its list too.
      loaderHelper.showContent();
      showReviews(savedInstanceState.getParcelableArrayList("movie_reviews"));
    }
    return binding.getRoot();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saved on every call, even with an empty list, so a restore always finds these keys.
    outState.putLong("resource_id", resourceId);
    outState.putInt("page", page);
    outState.putParcelableArrayList("movie_reviews", (ArrayList<? extends Parcelable>) reviews);
  }
}
