/*
 * Shows the details of one TV show: its header, info and content sections, a horizontal seasons
 * strip, and the cast, similar-shows and video sections that come from BaseDetailFragment. On a
 * fresh start, onActivityCreated queries the local media URI for the show with cursor loader 12
 * and queues network loaders for similar shows (601) and credits (701). If no stored row comes
 * back, onLoadFinished asks the details endpoint (200) when connected, and otherwise shows the
 * no-connection error. Stored and fetched details both end in bindDetails, which reads the shared
 * details field, so onCreateView must already have set binding and loaderHelper. On recreation the
 * fields come from the saved bundle and no loader is started here.
 */
package dev.learn.movies.app.popular_movies.fragments;

import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import dev.learn.movies.app.popular_movies.adapters.SeasonsAdapter;
import dev.learn.movies.app.popular_movies.data.MovieUris;
import dev.learn.movies.app.popular_movies.databinding.TvShowDetailBaseBinding;
import dev.learn.movies.app.popular_movies.model.Genre;
import dev.learn.movies.app.popular_movies.model.MediaItem;
import dev.learn.movies.app.popular_movies.model.ResultsPage;
import dev.learn.movies.app.popular_movies.model.credits.Credits;
import dev.learn.movies.app.popular_movies.model.tv.Person;
import dev.learn.movies.app.popular_movies.model.tv.Season;
import dev.learn.movies.app.popular_movies.model.tv.TvDetails;
import dev.learn.movies.app.popular_movies.model.tv.TvListPage;
import dev.learn.movies.app.popular_movies.utils.ActionChain;
import dev.learn.movies.app.popular_movies.utils.ImageLoader;
import dev.learn.movies.app.popular_movies.utils.ImageUrls;
import dev.learn.movies.app.popular_movies.utils.LoaderHelper;
import dev.learn.movies.app.popularmovies_udacity.R;

import java.net.URL;
import java.util.List;

@SuppressWarnings("ConstantConditions")
public class TvShowDetailFragment extends BaseDetailFragment<TvDetails> {
  /**
   * Horizontal layout manager for the seasons strip, built in onCreate and attached in
   * onCreateView.
   */
  private RecyclerView.LayoutManager seasonsLayoutManager;
  private SeasonsAdapter seasonsAdapter;
  private TvShowDetailBaseBinding binding;
  /**
   * Drives only the seasons section: it shows progress from onCreateView until bindDetails calls
   * showContent or showError.
   */
  private LoaderHelper loaderHelper;

  public TvShowDetailFragment() {
  }

  /**
   * Stores the id and title under the keys onActivityCreated reads back; an id of 0 makes the
   * fragment show errors instead of loading anything.
   */
  public static TvShowDetailFragment newInstance(long resourceId, String resourceTitle) {
    TvShowDetailFragment fragment = new TvShowDetailFragment();
    Bundle arguments = new Bundle();

    arguments.putLong("resource_id", resourceId);
    arguments.putString("resource_title", resourceTitle);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Adapter and layout manager are made here so they exist before onCreateView attaches them to
    // the seasons list.
    seasonsAdapter = new SeasonsAdapter(getActivity(), this);
    seasonsLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_tv_show_detail, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  protected void bindDetails() {
    // details is null when the JSON for loader 200 was null, so the whole page goes to its error
    // state and the host is told the load failed.
    if (details == null) {
      contentHelper.showError();
      detailCallback.onLoadFailed();
      return;
    }

    String title;
    String runtime;
    String status;
    double voteAverage;
    String voteAverageString;
    String voteCountString;
    String posterImagePath;
    String backdropImagePath;
    String overview;
    String numEpisodes;
    String numSeasons;
    String firstAirDate;
    String lastAirDate;
    List<Genre> genres;
    List<Person> createdBy;
    List<Season> seasons;


    voteAverage = details.getVoteAverage();
    backdropImagePath = details.getBackdropPath();
    posterImagePath = details.getPosterPath();

    title = details.getName();
    // Falls back to 0 when the runtime list is null or empty; otherwise only the first entry is
    // used, e.g. runtimes [45, 60] give 45 followed by the min string.
    runtime = "0 " + getString(R.string.min);
    if (details.getEpisodeRunTime() != null && !details.getEpisodeRunTime().isEmpty()) {
      runtime = details.getEpisodeRunTime().get(0) + " " + getString(R.string.min);
    }
    status = details.getStatus();
    voteAverageString = String.valueOf(voteAverage);
    // The vote count is wrapped in parentheses, e.g. 1234 becomes "(1234)".
    voteCountString = "(" + details.getVoteCount() + ")";
    overview = details.getOverview();
    numEpisodes = details.getNumberOfEpisodes() + " " + getString(R.string.episodes);
    numSeasons = details.getNumberOfSeasons() + " " + getString(R.string.seasons);
    firstAirDate = details.getFirstAirDate();
    lastAirDate = details.getLastAirDate();
    genres = details.getGenres();
    createdBy = details.getCreatedBy();
    seasons = details.getSeasons();


    // The backdrop goes to the host through the callback, while the poster is loaded into this
    // layout; a null path leaves that image untouched.
    if (backdropImagePath != null) {
      Uri backdropImageUri = ImageUrls.buildUrl(backdropImagePath, "w780");
      detailCallback.setBackdrop(backdropImageUri);
    }
    if (posterImagePath != null) {
      Uri posterImageUri = ImageUrls.buildUrl(posterImagePath, "w342");
      ImageLoader.load(binding.layoutTvShowInfoInclude.itemPosterInclude.posterImage,
          posterImageUri);
    }

    binding.layoutTvShowInfoInclude.textViewTvShowTitle.setText(title);
    binding.layoutTvShowInfoInclude.textViewTvShowRuntime.setText(runtime);
    binding.layoutTvShowInfoInclude.textViewTvShowNumSeasons.setText(numSeasons);
    binding.layoutTvShowInfoInclude.textViewTvShowNumEpisodes.setText(numEpisodes);
    // An empty status hides the view instead of leaving a blank line.
    if (!TextUtils.isEmpty(status)) {
      binding.layoutTvShowInfoInclude.textViewTvShowStatus.setText(status);
    } else {
      binding.layoutTvShowInfoInclude.textViewTvShowStatus.setVisibility(View.GONE);
    }

    // populateGenres returns how many entries it added, and zero hides both the heading and the
    // container so no empty section shows.
    int numberOfGenres = ImageLoader.populateGenres(genres,
        binding.layoutTvShowContentInclude.layoutGenres, context);
    if (numberOfGenres == 0) {
      binding.layoutTvShowContentInclude.textViewMovieGenresTitle.setVisibility(View.GONE);
      binding.layoutTvShowContentInclude.layoutGenres.setVisibility(View.GONE);
    }
    // Same rule as genres: with no creators, the heading and container are hidden.
    int numberOfCreators = ImageLoader.populateCreatedBy(createdBy,
        binding.layoutTvShowContentInclude.layoutCreatedBy, context);
    if (numberOfCreators == 0) {
      binding.layoutTvShowContentInclude.textViewCreatedByTitle.setVisibility(View.GONE);
      binding.layoutTvShowContentInclude.layoutCreatedBy.setVisibility(View.GONE);
    }

    // The vote average is passed to the rating bar as is, with no rescaling to the bar's star
    // count.
    binding.layoutTvShowInfoInclude.layoutRatingInclude.ratingBar.setRating((float) voteAverage);
    binding.layoutTvShowInfoInclude.layoutRatingInclude.textViewRating.setText(voteAverageString);
    binding.layoutTvShowInfoInclude.layoutRatingInclude.textViewRatingNum.setText(voteCountString);
    if (!TextUtils.isEmpty(overview)) {
      binding.layoutTvShowContentInclude.textViewTvShowPlot.setText(overview);
    } else {
      binding.layoutTvShowContentInclude.textViewTvShowPlot.setText(getString(R.string
          .no_plot_available));
    }
    // Dates go through formatDate only when non-empty; otherwise the not-available text is shown.
    if (!TextUtils.isEmpty(firstAirDate)) {
      binding.layoutTvShowContentInclude.textViewFirstAirDate.setText(ImageLoader.formatDate(firstAirDate));
    } else {
      binding.layoutTvShowContentInclude.textViewFirstAirDate.setText(getString(R.string.not_available));
    }
    if (!TextUtils.isEmpty(lastAirDate)) {
      binding.layoutTvShowContentInclude.textViewLastAirDate.setText(ImageLoader.formatDate(lastAirDate));
    } else {
      binding.layoutTvShowContentInclude.textViewLastAirDate.setText(getString(R.string
          .not_available));
    }
    // Seasons have their own helper, so a missing or empty season list shows an error in that
    // strip only, while the rest of the page still shows content.
    if (seasons == null || seasons.isEmpty()) {
      loaderHelper.showError();
    } else {
      seasonsAdapter.setSeasons(seasons);
      loaderHelper.showContent();
    }
    detailCallback.setHomepage(details.getHomepage());
    detailCallback.setFavored(details.isFavored());
    // The page is revealed and the host told of success only after every field above has been set.
    contentHelper.showContent();
    detailCallback.onLoadCompleted();

    // The posted runnable runs after bindDetails returns, on the looper of the calling thread, and
    // reads details at that time.
    new Handler().post(new Runnable() {
      @Override
      public void run() {
        bindVideos(details.getVideos());
      }
    });
  }

  @Override
  public void onLoadFinished(Loader loader, Cursor data) {
    // A null or empty cursor means the show has no stored row, so the network is tried instead.
    if (data == null || !data.moveToFirst()) {
      ActionChain.with(context)
          .ifConnected(new ActionChain.ConnectionCallback() {
            @Override
            public void perform() {
              // The result of loader 200 arrives in onDataLoaded, which parses it and calls
              // bindDetails.
              startNetworkLoader(ImageUrls.buildTvShowDetailsUrl(String.valueOf(resourceId)), 200);
            }
          })
          .otherwise(new ActionChain.ConnectionCallback() {
            @Override
            public void perform() {
              ImageLoader.showNoConnectionError(context, binding.textViewErrorMessage);
              contentHelper.showError();
              detailCallback.onLoadFailed();
            }
          })
          .execute();
    } else {
      // Only the show's own cursor loader (12) is handled; any other id is ignored.
      switch (loader.getId()) {
        case 12:
          details = TvDetails.fromCursor(data);
          bindDetails();
          // A stored row keeps no videos, so they are asked for on their own.
          startNetworkLoader(ImageUrls.buildTvShowVideosUrl(String.valueOf(resourceId)), 201);
          break;
        default:
          break;
      }
    }
  }

  @Override
  public void onDataLoaded(Loader loader, String json) {
    switch (loader.getId()) {
      case 200:
        // Null JSON gives null details, which bindDetails turns into the error state.
        details = json != null ? gson.fromJson(json, TvDetails.class) : null;
        bindDetails();
        break;
      case 201:
        ResultsPage videosPage =
            json != null ? gson.fromJson(json, ResultsPage.class) : null;
        // Videos are shown only when the page parsed and has at least one result; otherwise the
        // video section is marked unavailable.
        if (videosPage != null && videosPage.getResults() != null && !videosPage.getResults()
            .isEmpty()) {
          videosHelper.setVideos(videosPage.getResults()).show();
        } else {
          videosHelper.showUnavailable();
        }
        break;
      case 601:
        TvListPage similarTvShowsPage =
            json != null ? gson.fromJson(json, TvListPage.class) : null;
        // When parsing gives nothing, similarList keeps its earlier value, but bindSimilar is
        // still called so the section is updated either way.
        if (similarTvShowsPage != null) {
          similarList = similarTvShowsPage.getResults();
        }
        bindSimilar();
        break;
      case 701:
        // Only the cast part of the credits is used.
        Credits cast = json != null ? gson.fromJson(json, Credits.class) : null;
        if (cast != null) {
          castList = cast.getCast();
        }
        bindCast();
        break;
      default:
        break;
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // A null bundle means a fresh start, with the id read from the arguments; otherwise everything
    // is restored from the saved bundle.
    if (savedInstanceState == null) {
      resourceId = getArguments().getLong("resource_id", 0);
      resourceTitle = getArguments().getString("resource_title", "");
      if (resourceId != 0) {
        final URL similarShowsUrl = ImageUrls.buildSimilarTvShowsUrl(String.valueOf(resourceId));
        final URL castUrl = ImageUrls.buildTvShowCreditsUrl(String.valueOf(resourceId));

        // Builds MEDIA_URI/tv_shows/<id>, e.g. id 1399 gives a path ending in tv_shows/1399.
        startCursorLoader(MovieUris.MEDIA_URI.buildUpon().appendPath("tv_shows")
            .appendPath(String.valueOf(resourceId)).build(), 12);

        // Each network loader is started only if its URL builder returned a non-null URL.
        runTask(new Runnable() {
          @Override
          public void run() {
            if (similarShowsUrl != null) {
              startNetworkLoader(similarShowsUrl, 601);
            }

            if (castUrl != null) {
              startNetworkLoader(castUrl, 701);
            }

          }
        });
      } else {
        // With id 0 there is no show to load, so the page, cast and similar sections all show
        // their error state and no loader is started.
        contentHelper.showError();
        castHelper.showError();
        similarHelper.showError();
      }
    } else {
      // On restore, the fields are read back and bound directly, with no loader restarted.
      resourceId = savedInstanceState.getLong("resource_id");
      resourceTitle = savedInstanceState.getString("resource_title");
      details = savedInstanceState.getParcelable("details");
      similarList = savedInstanceState.getParcelableArrayList("similar");
      castList = savedInstanceState.getParcelableArrayList("cast");
      bindDetails();
      bindCast();
      bindSimilar();

    }
  }

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // binding is set here and used by bindDetails and the load callbacks, so they depend on the
    // view having been created.
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tv_show_details, container,
        false);
    View root = binding.getRoot();

    //setup recycler view
    binding.layoutSimilarInclude.recyclerViewSimilar.setLayoutManager(similarLayoutManager);
    binding.layoutSimilarInclude.recyclerViewSimilar.setAdapter(similarAdapter);
    // Nested scrolling is turned off on each list so it does not take part in nested scrolling
    // with its parent.
    binding.layoutSimilarInclude.recyclerViewSimilar.setNestedScrollingEnabled(false);


    binding.layoutCastInclude.recyclerViewCast.setLayoutManager(castLayoutManager);
    binding.layoutCastInclude.recyclerViewCast.setAdapter(castAdapter);
    binding.layoutCastInclude.recyclerViewCast.setNestedScrollingEnabled(false);

    binding.layoutSimilarInclude.textViewSimilarTitle.setText(getString(R.string.similar_tv_shows));

    binding.layoutSeasonsInclude.recyclerViewSeasons.setLayoutManager(seasonsLayoutManager);
    binding.layoutSeasonsInclude.recyclerViewSeasons.setAdapter(seasonsAdapter);
    binding.layoutSeasonsInclude.recyclerViewSeasons.setNestedScrollingEnabled(false);

    //setup loader callbacks
    loaderHelper = LoaderHelper.with(context);
    // The seasons strip starts in progress and stays there until bindDetails decides between
    // content and error.
    loaderHelper.withRoot(binding.layoutSeasonsInclude.getRoot())
        .withContent(binding.layoutSeasonsInclude.recyclerViewSeasons)
        .withProgress(binding.layoutSeasonsInclude.progressBarSeasons).showProgress();
    // The page-level helper gets the root layout, error text and progress bar; unlike the section
    // helpers, it is not put into progress here.
    contentHelper.withContent(binding.rootLayout).withError(binding.textViewErrorMessage)
        .withProgress(binding.progressBar);
    similarHelper.withRoot(binding.layoutSimilarInclude.getRoot())
        .withContent(binding.layoutSimilarInclude.recyclerViewSimilar)
        .withProgress(binding.layoutSimilarInclude.progressBarSimilar)
        .showProgress();
    castHelper.withRoot(binding.layoutCastInclude.getRoot())
        .withContent(binding.layoutCastInclude.recyclerViewCast)
        .withProgress(binding.layoutCastInclude.progressBar)
        .showProgress();
    // Hands the poster view to the base class.
    setPosterView(binding.layoutTvShowInfoInclude.itemPosterInclude.getRoot());
    return root;
  }

  @Override
  public void onItemClick(ViewGroup parent, View view, int position) {
    // Only clicks in the similar list are handled. They replace this fragment in layout_outlet
    // with a new instance for the clicked show, then tell the host the content changed.
    switch (parent.getId()) {
      case R.id.recycler_view_similar:
        MediaItem tvShow = similarList.get(position);
        if (tvShow != null && getActivity() != null && getActivity().getSupportFragmentManager() !=
            null) {
          getActivity().getSupportFragmentManager().beginTransaction()
              .replace(R.id.layout_outlet, newInstance(tvShow.getId(), tvShow.getTitle()))
              .commit();
          detailCallback.onContentReplaced();
        }
        break;
      default:
        break;
    }
  }
}
