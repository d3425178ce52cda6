/*
 * Shows one movie's details, similar movies, cast and reviews, building on state and helpers from
 * BaseDetailFragment. On a fresh start it queries local storage through cursor loader 11 and, via
 * runTask, starts network loaders 600 (similar), 700 (cast) and 101 (reviews page 1). If no local
 * row is found, onLoadFinished falls back to network loader 100 when connected, or shows the
 * error. Both detail paths end in bindDetails, which fills the views and reports to the host
 * through detailCallback. After recreation the saved data is bound directly, and tapping a similar
 * movie swaps in a new instance for that movie.
 */
package dev.learn.movies.app.popular_movies.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import dev.learn.movies.app.popular_movies.activities.AdditionalInfoActivity;
import dev.learn.movies.app.popular_movies.data.MovieUris;
import dev.learn.movies.app.popular_movies.databinding.MovieDetailBaseBinding;
import dev.learn.movies.app.popular_movies.model.Genre;
import dev.learn.movies.app.popular_movies.model.MediaItem;
import dev.learn.movies.app.popular_movies.model.credits.Credits;
import dev.learn.movies.app.popular_movies.model.movie.MovieDetails;
import dev.learn.movies.app.popular_movies.model.movie.MoviesResponse;
import dev.learn.movies.app.popular_movies.model.movie.ReviewsPage;
import dev.learn.movies.app.popular_movies.utils.ImageLoader;
import dev.learn.movies.app.popular_movies.utils.ImageUrls;
import dev.learn.movies.app.popular_movies.utils.ActionChain;
import dev.learn.movies.app.popularmovies_udacity.R;

import java.net.URL;
import java.util.List;

public class MovieDetailFragment extends BaseDetailFragment<MovieDetails> implements View.OnClickListener {
    private MovieDetailBaseBinding binding;

    /**
     * Stores the id and title under the keys onActivityCreated reads on a fresh start; an id of 0
     * there means nothing is loaded.
     */
    public static MovieDetailFragment newInstance(final long resourceId, final String title) {
        MovieDetailFragment fragment = new MovieDetailFragment();
        Bundle args = new Bundle();
        args.putLong("resource_id", resourceId);
        args.putString("resource_title", title);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Opens the reviews screen for this movie only when connected; there is no offline branch, so
     * offline nothing happens.
     */
    private void showReviews() {
        ActionChain.with(context)
         .ifConnected(new ActionChain.ConnectionCallback() {
             @Override
             public void perform() {
                 Intent reviewsIntent = new Intent(context, AdditionalInfoActivity.class);
                 Bundle args = new Bundle();
                 args.putLong("resource_id", resourceId);
                 args.putString("resource_title", resourceTitle);
                 args.putString("resource_type", "reviews");
                 reviewsIntent.putExtras(args);
                 startActivity(reviewsIntent);
             }
         })
         .execute();
    }

    @Override
    public void onLoadFinished(final Loader loader, final Cursor response) {
        // This check runs before the loader id is examined. A null cursor or one with no rows
        // means the movie is not stored locally, so the details are fetched from the network as
        // loader 100 when connected; otherwise the error view shows and the host is told the load
        // failed.
        if (response == null || !response.moveToFirst()) {
            ActionChain.with(context)
             .ifConnected(new ActionChain.ConnectionCallback() {
                 @Override
                 public void perform() {
                     startNetworkLoader(ImageUrls.buildMovieDetailsUrl(String.valueOf(resourceId)), 100);
                 }
             })
             .otherwise(new ActionChain.ConnectionCallback() {
                 @Override
                 public void perform() {
                     ImageLoader.showNoConnectionError(
                             context,
                             binding.textViewErrorMessage);
                     contentHelper.showError();
                     detailCallback.onLoadFailed();
                 }
             })
             .execute();

            return;
        }

        switch (loader.getId()) {
            case 11:
                // moveToFirst above has already placed the cursor on its first row before it is
                // read here.
                details = MovieDetails.fromCursor(response);
                bindDetails();
                break;
        }
    }

    @Override
    public void onDataLoaded(final Loader loader, final String response) {
        MoviesResponse similarMoviesResponse;
        ReviewsPage reviewsResponse;
        Credits credits;

        switch (loader.getId()) {
            case 100:
                // A null response leaves details null, which bindDetails turns into the error
                // state.
                details = (response == null) ? null : gson.fromJson(response,
                                                                    MovieDetails.class);
                bindDetails();
                break;
            case 101:
                reviewsResponse = (response == null) ? null :
                        gson.fromJson(response, ReviewsPage.class);

                // A null body, null results or an empty list hides the reviews section.
                if (reviewsResponse == null || reviewsResponse.getResults() == null ||
                        reviewsResponse.getResults().isEmpty()) {
                    reviewsSection.hide();
                } else {
                    reviewsSection.setReviews(reviewsResponse.getResults())
                                  .show();
                }

                break;
            case 600:
                similarMoviesResponse = (response == null) ? null :
                        gson.fromJson(response, MoviesResponse.class);

                // A null parse keeps whatever similarList held before, and bindSimilar runs either
                // way.
                if (similarMoviesResponse != null) {
                    similarList = similarMoviesResponse.getResults();
                }

                bindSimilar();
                break;
            case 700:
                credits = (response == null) ? null :
                        gson.fromJson(response, Credits.class);

                // A null parse keeps whatever castList held before, and bindCast runs either way.
                if (credits != null) {
                    castList = credits.getCast();
                }

                bindCast();
                break;
        }
    }

    @Override
    public void onItemClick(final ViewGroup parent, final View view, final int position) {
        // Only clicks from the similar-movies list are handled; the parent view id tells the lists
        // apart.
        switch (parent.getId()) {
            case R.id.recycler_view_similar:
                // The position is used as an index into similarList.
                MediaItem movie = similarList.get(position);

                if (movie != null && getActivity() != null && getActivity()
                                                                   .getSupportFragmentManager() != null) {
                    // The fragment in layout_outlet is replaced by a new one for the chosen movie,
                    // which loads through its own onActivityCreated; the host learns of the swap
                    // through onContentReplaced.
                    getActivity().getSupportFragmentManager().beginTransaction()
                                 .replace(R.id.layout_outlet, newInstance(movie.getId(), movie.getTitle()))
                                 .commit();
                    detailCallback.onContentReplaced();
                }
                break;
        }
    }

    @Override
    protected void bindDetails() {
        // Null details, from a failed parse, an empty network body or a missing saved value, show
        // the error and report failure to the host.
        if (details == null) {
            contentHelper.showError();
            detailCallback.onLoadFailed();
        } else {
            final int movieYear = ImageLoader.getYear(details.getReleaseDate());
            final double rating = details.getVoteAverage();
            final String backdrop = details.getBackdropPath();
            final String poster = details.getPosterPath();
            final String movieName = details.getTitle();
            // A runtime of 120 gives "120 " followed by the min string.
            final String movieRuntime = details.getRuntime() + " " + getString(R.string.min);
            final String movieReleaseStatus = details.getStatus();
            final String userRating = String.valueOf(rating);
            // A vote count of 1234 becomes "(1234)".
            final String votes = "(" + details.getVoteCount() + ")";
            final String slogan = details.getTagline();
            final String plot = details.getOverview();
            final long movieBudget = details.getBudget();
            final long movieRevenue = details.getRevenue();
            final List<Genre> genres = details.getGenres();

            // Load backdrop image
            if (backdrop != null) {
                // The backdrop goes to the host at width w780 instead of being loaded here, while
                // the poster below is loaded into this fragment's own view at w342.
                Uri backdropUri = ImageUrls.buildUrl(backdrop, "w780");
                detailCallback.setBackdrop(backdropUri);
            }

            // Load cover image
            if (poster != null) {
                Uri coverUri = ImageUrls.buildUrl(poster, "w342");
                ImageLoader.load(binding.layoutMovieInfoInclude.itemPoster.posterImage,
                                                   coverUri);
            }

            // Bind movie info block
            binding.layoutMovieInfoInclude.textViewMovieTitle.setText(
                    ImageLoader.formatTitle(movieName, movieYear));
            binding.layoutMovieInfoInclude.textViewMovieRuntime.setText(movieRuntime);

            // An empty or null status hides the view instead of leaving a blank line.
            if (!TextUtils.isEmpty(movieReleaseStatus)) {
                binding.layoutMovieInfoInclude.textViewMovieStatus.setText(movieReleaseStatus);
            } else {
                binding.layoutMovieInfoInclude.textViewMovieStatus.setVisibility(View.GONE);
            }

            // When populateGenres reports zero genres added, the label and the container are both
            // hidden, leaving no empty row.
            if (ImageLoader.populateGenres(genres,
                                               binding.layoutMovieContentInclude.genresLayout,
                                               context) == 0) {
                binding.layoutMovieContentInclude.genresTitle.setVisibility(View.GONE);
                binding.layoutMovieContentInclude.genresLayout.setVisibility(View.GONE);
            }

            // The same vote average feeds the bar, as a float, and the text, so 7.5 shows as
            // "7.5".
            binding.layoutMovieInfoInclude.layoutRating.ratingBar.setRating((float) rating);
            binding.layoutMovieInfoInclude.layoutRating.textViewRating.setText(userRating);
            binding.layoutMovieInfoInclude.layoutRating.textViewRatingNum.setText(votes);

            // Bind movie detail block
            binding.layoutMovieContentInclude.tagline.setText(
                    ImageLoader.formatTagline(context, slogan));
            binding.layoutMovieContentInclude.textViewBudget.setText(
                    ImageLoader.formatCurrency(movieBudget));
            binding.layoutMovieContentInclude.textViewRevenue.setText(
                    ImageLoader.formatCurrency(movieRevenue));

            // An empty or null overview is replaced by the no-plot message.
            if (!TextUtils.isEmpty(plot)) {
                binding.layoutMovieContentInclude.plot.setText(plot);
            } else {
                binding.layoutMovieContentInclude.plot.setText(getString(R.string.no_plot_available));
            }

            detailCallback.setFavored(details.isFavored());

            // Content is shown and the host told of success before the bookmark state is set.
            contentHelper.showContent();
            detailCallback.onLoadCompleted();

            // The Handler is bound to the current thread, and post runs setBookmarked on a later
            // pass of that thread's message loop, after this method and its callers have returned.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    setBookmarked(details.isBookmarked());
                }
            });
        }
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState == null) {
            // On a fresh start the id and title come from the arguments set by newInstance; a
            // missing id defaults to 0.
            resourceId = getArguments().getLong("resource_id", 0);
            resourceTitle = getArguments().getString("resource_title", "");

            if (resourceId != 0) {
                final URL similarUrl = ImageUrls.buildSimilarMoviesUrl(String.valueOf(resourceId));
                final URL castUrl = ImageUrls.buildCastUrl(String.valueOf(resourceId));

                // The local lookup URI is MEDIA_URI followed by "movies" and the id, so id 550
                // ends in movies/550.
                Uri requestUri = MovieUris.MEDIA_URI.buildUpon().appendPath("movies")
                                                    .appendPath(String.valueOf(resourceId))
                                                    .build();
                // The local lookup starts at once; similar movies and cast go through runTask,
                // and each is skipped if its URL could not be built.
                startCursorLoader(requestUri, 11);
                runTask(new Runnable() {
                    @Override
                    public void run() {
                        if (similarUrl != null) {
                            startNetworkLoader(similarUrl, 600);
                        }

                        if (castUrl != null) {
                            startNetworkLoader(castUrl, 700);
                        }

                        // Reviews are requested from their first page.
                        startNetworkLoader(ImageUrls.buildReviewsUrl(String.valueOf(resourceId), 1), 101);
                    }
                });
            } else {
                // Without an id, the main content and the cast and similar sections all show their
                // errors and no loader starts.
                contentHelper.showError();
                castHelper.showError();
                similarHelper.showError();
            }
        } else {
            // After recreation the id, title, details and both lists come from the saved bundle
            // and are bound at once, so no loader starts on this path.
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
    public void onClick(final View v) {
        // Only a tap on the rating layout is handled, and it opens the reviews.
        switch (v.getId()) {
            case R.id.layout_rating:
                showReviews();
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Adds this screen's menu items before calling the base implementation.
        inflater.inflate(R.menu.menu_movie_detail, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        // Inflating the layout for this fragment
        binding = DataBindingUtil.inflate(inflater,
                                            R.layout.fragment_movie_details,
                                            container,
                                            false);
        final View rootView = binding.getRoot();
        // Tapping the rating block reaches onClick, which opens the reviews.
        binding.layoutMovieInfoInclude.layoutRating.getRoot()
               .setOnClickListener(this);

        binding.layoutSimilarInclude.recyclerViewSimilar.setLayoutManager(similarLayoutManager);
        binding.layoutSimilarInclude.recyclerViewSimilar.setAdapter(similarAdapter);
        // Both embedded lists have nested scrolling turned off, so they take no part in nested
        // scrolling with the enclosing layout.
        binding.layoutSimilarInclude.recyclerViewSimilar.setNestedScrollingEnabled(false);

        binding.layoutCastInclude.recyclerViewCast.setLayoutManager(castLayoutManager);
        binding.layoutCastInclude.recyclerViewCast.setAdapter(castAdapter);
        binding.layoutCastInclude.recyclerViewCast.setNestedScrollingEnabled(false);

        binding.layoutSimilarInclude.textViewSimilarTitle.setText(getString(R.string.similar_movies));

        // The content helper switches the whole page among content, error and progress; the
        // similar and cast helpers start in their progress state until their loaders answer.
        contentHelper.withContent(binding.rootLayout)
                          .withError(binding.textViewErrorMessage)
                          .withProgress(binding.progressBar);
        similarHelper.withRoot(binding.layoutSimilarInclude.getRoot())
                           .withContent(binding.layoutSimilarInclude.recyclerViewSimilar)
                           .withProgress(binding.layoutSimilarInclude.progressBarSimilar)
                           .showProgress();
        castHelper.withRoot(binding.layoutCastInclude.getRoot())
                    .withContent(binding.layoutCastInclude.recyclerViewCast)
                    .withProgress(binding.layoutCastInclude.progressBar)
                    .showProgress();

        // The poster view is handed to the base class here, after the binding exists.
        setPosterView(binding.layoutMovieInfoInclude.itemPoster.getRoot());

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handled items return true; any other item falls through to the base implementation and
        // its result.
        boolean result = true;

        switch (item.getItemId()) {
            case R.id.action_imdb:
                ActionChain.with(context)
                 .ifConnected(new ActionChain.ConnectionCallback() {
                     @Override
                     public void perform() {
                         // The IMDb id comes from the details, so nothing opens while they are
                         // loading or after they failed.
                         if (details != null) {
                             ImageLoader.openImdb(context, details.getImdbId());
                         }
                     }
                 })
                 .execute();
                break;
            case R.id.action_user_reviews:
                ActionChain.with(context)
                 .ifConnected(new ActionChain.ConnectionCallback() {
                     @Override
                     public void perform() {
                         showReviews();
                     }
                 })
                 .execute();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }
}
