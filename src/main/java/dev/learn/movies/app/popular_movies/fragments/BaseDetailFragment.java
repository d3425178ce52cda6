/*
 * Base for the movie and TV detail screens. It owns two loader callbacks, one for network
 * responses and one for content cursors, which the subclass starts and whose results it binds.
 * Both kinds of load go through the activity's LoaderManager and are told apart only by loader id.
 * Favorite and bookmark toggles flip the flag on the held details, write it through the content
 * resolver, and then update the activity's button or the menu title. The details and lists go into
 * the saved state, and the hosting activity must implement DetailCallback.
 */
package dev.learn.movies.app.popular_movies.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.google.gson.Gson;

import dev.learn.movies.app.popular_movies.adapters.CastAdapter;
import dev.learn.movies.app.popular_movies.adapters.FilmStripAdapter;
import dev.learn.movies.app.popular_movies.adapters.ItemClickListener;
import dev.learn.movies.app.popular_movies.data.MovieUris;
import dev.learn.movies.app.popular_movies.loaders.MediaCursorLoader;
import dev.learn.movies.app.popular_movies.loaders.MediaLoaderCallbacks;
import dev.learn.movies.app.popular_movies.model.Media;
import dev.learn.movies.app.popular_movies.model.MediaItem;
import dev.learn.movies.app.popular_movies.model.Video;
import dev.learn.movies.app.popular_movies.model.credits.CastMember;
import dev.learn.movies.app.popular_movies.model.movie.MovieDetails;
import dev.learn.movies.app.popular_movies.model.movie.Review;
import dev.learn.movies.app.popular_movies.model.tv.TvDetails;
import dev.learn.movies.app.popular_movies.utils.ActionChain;
import dev.learn.movies.app.popular_movies.utils.ImageLoader;
import dev.learn.movies.app.popular_movies.utils.LoaderHelper;
import dev.learn.movies.app.popular_movies.views.VideoSelectionDialog;
import dev.learn.movies.app.popularmovies_udacity.R;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * What the movie and TV show detail screens share: the loaders, the cast and similar strips, the
 * favorite and bookmark actions, and the saved state. The hosting activity is the DetailCallback.
 */
public abstract class BaseDetailFragment<T extends Media & Parcelable> extends Fragment
        implements ItemClickListener, MediaLoaderCallbacks.LoaderResultListener,
        MediaCursorLoader.CursorLoadListener {
    protected final Gson gson = new Gson();
    protected final ReviewsSection reviewsSection = new ReviewsSection();
    protected final VideosHelper videosHelper = new VideosHelper();
    protected Context context;
    protected long resourceId;
    protected String resourceTitle;
    /**
     * Null until a load delivers it. toggleFavorite, the bookmark action and the menu setup all
     * check for null and do nothing until then.
     */
    protected T details;
    protected List<MediaItem> similarList;
    protected List<CastMember> castList;
    protected FilmStripAdapter similarAdapter;
    protected CastAdapter castAdapter;
    protected RecyclerView.LayoutManager similarLayoutManager;
    protected RecyclerView.LayoutManager castLayoutManager;
    protected LoaderHelper contentHelper;
    protected LoaderHelper similarHelper;
    protected LoaderHelper castHelper;
    protected DetailCallback detailCallback;
    private MediaLoaderCallbacks loaderCallbacks;
    private MediaCursorLoader cursorLoader;
    /**
     * Held from onCreateOptionsMenu so that later calls can retitle or hide these actions. They
     * are null before the menu exists, which setBookmarked and ReviewsSection.apply check.
     */
    private MenuItem bookmarkItem;
    private MenuItem reviewsItem;

    protected abstract void bindDetails();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host activity does not implement
        // DetailCallback.
        detailCallback = (DetailCallback) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never called for
        // this fragment.
        setHasOptionsMenu(true);
        loaderCallbacks = new MediaLoaderCallbacks(context, this);
        cursorLoader = new MediaCursorLoader(context, this);
        similarAdapter = new FilmStripAdapter(getActivity(), this);
        castAdapter = new CastAdapter(getActivity(), this);
        // Uses two separate managers because a RecyclerView's layout manager can belong to only
        // one RecyclerView at a time.
        similarLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        castLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        contentHelper = LoaderHelper.with(context);
        similarHelper = LoaderHelper.with(context);
        castHelper = LoaderHelper.with(context);
    }

    /**
     * restartLoader drops any loader with the same id and starts a new one. All loads share the
     * activity's LoaderManager, so loads that run together need distinct ids. The Uri is stored as
     * a Parcelable under "url_extra", which is where MediaCursorLoader reads it.
     */
    protected void startCursorLoader(Uri uri, int id) {
        Bundle args = new Bundle();
        args.putParcelable("url_extra", uri);
        getActivity().getSupportLoaderManager().restartLoader(id, args, cursorLoader);
    }

    /**
     * The URL is stored as a Serializable under the same key, matching what MediaLoaderCallbacks
     * reads back.
     */
    protected void startNetworkLoader(URL url, int id) {
        Bundle args = new Bundle();
        args.putSerializable("url_extra", url);
        getActivity().getSupportLoaderManager().restartLoader(id, args, loaderCallbacks);
    }

    /**
     * Runs the network requests when connected; offline the cast and similar strips show their
     * error state.
     */
    protected void runTask(final Runnable task) {
        ActionChain.with(context)
                .ifConnected(new ActionChain.ConnectionCallback() {
                    @Override
                    public void perform() {
                        task.run();
                    }
                })
                .otherwise(new ActionChain.ConnectionCallback() {
                    @Override
                    public void perform() {
                        similarHelper.showError();
                        castHelper.showError();
                    }
                })
                .execute();
    }

    protected void bindSimilar() {
        // A null list (not loaded) and an empty list both show the error state, and the adapter is
        // left unchanged.
        if (similarList == null || similarList.isEmpty()) {
            similarHelper.showError();
        } else {
            similarAdapter.setItems(similarList);
            similarHelper.showContent();
        }
    }

    protected void bindCast() {
        if (castList == null || castList.isEmpty()) {
            castHelper.showError();
        } else {
            castAdapter.setCast(castList);
            castHelper.showContent();
        }
    }

    protected void bindVideos(List<Video> videos) {
        // A null or empty list marks the videos unavailable, so the dialog shows its empty view on
        // open; the previous list stays in the helper.
        if (videos == null || videos.isEmpty()) {
            videosHelper.showUnavailable();
        } else {
            videosHelper.setVideos(videos).show();
        }
    }

    /**
     * Sizes the poster from the screen, as the poster strips do.
     */
    protected void setPosterView(View poster) {
        int[] size = ImageLoader.screenSize(getActivity());
        // The width is a third of the shorter side and the height is the longer side divided by
        // 3.15. On a 1080 by 1920 screen that gives 360 by 609, since 1920 / 3.15 ≈ 609.5 and the
        // cast truncates.
        poster.getLayoutParams().width = Math.min(size[0], size[1]) / 3;
        poster.getLayoutParams().height = (int) (Math.max(size[0], size[1]) / 3.15);
    }

    protected void setBookmarked(boolean bookmarked) {
        if (bookmarkItem != null) {
            bookmarkItem.setTitle(bookmarked ? R.string.remove_bookmark : R.string.bookmark);
        }
    }

    /**
     * Stores the title's row in one of the lists (favorites or bookmarks), or takes it out.
     */
    private void store(Uri list, boolean add) {
        // Anything that is not MovieDetails is treated as a TV show.
        boolean movie = details instanceof MovieDetails;
        // Example: a movie with id 550 under the favorites list yields list/movies/550, the type
        // and id path that FavoritesProvider reads from segments 1 and 2.
        Uri uri = list.buildUpon().appendPath(movie ? "movies" : "tv_shows")
                .appendPath(String.valueOf(details.getId())).build();
        if (add) {
            context.getContentResolver().insert(uri, movie ? MovieDetails.toContentValues((MovieDetails) details)
                    : TvDetails.toContentValues((TvDetails) details));
        } else {
            context.getContentResolver().delete(uri, null, null);
        }
    }

    public void toggleFavorite() {
        if (details != null) {
            // The flag flips before storing, so store adds the row when the flag is now true and
            // removes it when false; the button image follows the same value.
            details.setFavored(!details.isFavored());
            store(MovieUris.FAVORITES_URI, details.isFavored());
            detailCallback.setFavored(details.isFavored());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        bookmarkItem = menu.findItem(R.id.action_bookmark);
        reviewsItem = menu.findItem(R.id.action_user_reviews);
        // Menu items are new each time the menu is built, so the bookmark title and the reviews
        // visibility are reapplied from the held state.
        setBookmarked(details != null && details.isBookmarked());
        reviewsSection.apply();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_bookmark:
                if (details != null) {
                    details.setBookmarked(!details.isBookmarked());
                    store(MovieUris.BOOKMARKS_URI, details.isBookmarked());
                    setBookmarked(details.isBookmarked());
                }
                // Returns true even when details are null and nothing changes, so the tap is still
                // consumed.
                return true;
            case R.id.action_videos:
                videosHelper.open();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("resource_id", resourceId);
        outState.putString("resource_title", resourceTitle);
        outState.putParcelable("details", details);
        // putParcelableArrayList needs an ArrayList, so each list is copied; a null list is stored
        // as null.
        outState.putParcelableArrayList("similar", similarList == null ? null : new ArrayList<>(similarList));
        outState.putParcelableArrayList("cast", castList == null ? null : new ArrayList<>(castList));
    }

    /**
     * The detail screen's header and actions, which the hosting activity shows.
     */
    public interface DetailCallback {
        void onLoadFailed();

        void onLoadCompleted();

        void onContentReplaced();

        void setBackdrop(Uri uri);

        void setFavored(boolean favored);

        void setHomepage(String homepage);
    }

    /**
     * The movie's reviews: when there are some, the "user reviews" action is offered.
     */
    protected class ReviewsSection {
        /**
         * Null means there are no reviews; an empty list still counts as present and shows the
         * action.
         */
        private List<Review> reviews;

        ReviewsSection setReviews(List<Review> reviews) {
            this.reviews = reviews;
            return this;
        }

        void show() {
            // Re-applies visibility after setReviews, as in setReviews(list).show().
            apply();
        }

        void hide() {
            reviews = null;
            apply();
        }

        /**
         * Does nothing before the menu is built. onCreateOptionsMenu calls it again once the menu
         * exists, so the stored reviews still take effect.
         */
        private void apply() {
            if (reviewsItem != null) {
                reviewsItem.setVisible(reviews != null);
            }
        }
    }

    /**
     * The show's videos, offered in a VideoSelectionDialog; choosing one opens it.
     */
    protected class VideosHelper {
        /**
         * Starts empty rather than null, so open passes a list even before any load.
         */
        private List<Video> videos = new ArrayList<>();
        /**
         * Set by show and cleared by showUnavailable; it decides whether the dialog shows its
         * video list or its empty view.
         */
        private boolean available;

        VideosHelper setVideos(List<Video> videos) {
            this.videos = videos;
            return this;
        }

        void show() {
            available = true;
        }

        void showUnavailable() {
            available = false;
        }

        private void open() {
            // The dialog is built fresh on each open, so it receives whatever videos are held at
            // that moment.
            VideoSelectionDialog dialog = VideoSelectionDialog.create(context)
                    .setVideos(videos)
                    .setOnVideoSelectedListener(new VideoSelectionDialog.VideoSelectionListener() {
                        @Override
                        public void onVideoSelected(Video video) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://www.youtube.com/watch?v=" + video.getKey())));
                        }
                    });
            dialog.show();
            if (available) {
                dialog.displayVideos();
            } else {
                dialog.displayEmpty();
            }
        }
    }
}
