/*
 * Shows a poster grid of locally stored favorites or bookmarks, read through a cursor loader each
 * time the fragment resumes. The "type" argument picks the content URI and the loader id, 500 or
 * 501. onLoadFinished then either shows an empty-state message or gives the cursor to the adapter
 * and keeps it for click lookups. The grid's scroll position is saved in onSaveInstanceState, read
 * back in onCreate and applied once after the first non-empty load. Loaders run through the
 * activity's loader manager, not the fragment's.
 */
package dev.learn.movies.app.popular_movies.fragments;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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

import dev.learn.movies.app.popular_movies.activities.DetailActivity;
import dev.learn.movies.app.popular_movies.adapters.ItemClickListener;
import dev.learn.movies.app.popular_movies.adapters.PosterAdapter;
import dev.learn.movies.app.popular_movies.data.MovieUris;
import dev.learn.movies.app.popular_movies.databinding.FragmentMediaGridBinding;
import dev.learn.movies.app.popular_movies.loaders.MediaCursorLoader;
import dev.learn.movies.app.popular_movies.utils.LoaderHelper;
import dev.learn.movies.app.popularmovies_udacity.R;

public class MediaGridFragment extends Fragment implements ItemClickListener,
                                                           MediaCursorLoader.CursorLoadListener {
    private FragmentMediaGridBinding binding;
    /**
     * Set from the "type" argument in onCreateView; only "favorites" and "bookmarks" lead
     * loadMedia to start a loader, and any other value starts none.
     */
    private String type = "favorites";
    private LoaderHelper viewState;
    /**
     * The last non-empty cursor delivered; onItemClick reads rows from it by position.
     */
    private Cursor cursor;
    private PosterAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private MediaCursorLoader loaderCallbacks;
    private Context context;
    /**
     * Non-null only between recreation and the first non-empty load, when restoreScrollPosition
     * consumes it.
     */
    private Parcelable savedLayoutState = null;

    public static MediaGridFragment newInstance(@NonNull final String type) {
        MediaGridFragment fragment = new MediaGridFragment();

        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);

        return fragment;
    }

    private void loadMedia() {
        Bundle args = new Bundle();
        // Each type has its own loader id, which onLoadFinished uses to choose the empty-state
        // message; restartLoader reruns the query on every call, so rows changed elsewhere appear
        // on the next resume.
        switch (type) {
            case "favorites":
                args.putParcelable("url_extra", MovieUris.FAVORITES_URI);

                // No loader starts while the fragment has no activity.
                if (getActivity() != null && getActivity().getSupportLoaderManager() !=
                        null) {
                    getActivity().getSupportLoaderManager().restartLoader(500,
                                                                          args,
                                                                          loaderCallbacks);
                }

                break;
            case "bookmarks":
                args.putParcelable("url_extra", MovieUris.BOOKMARKS_URI);

                if (getActivity() != null && getActivity().getSupportLoaderManager() !=
                        null) {
                    getActivity().getSupportLoaderManager().restartLoader(501,
                                                                          args,
                                                                          loaderCallbacks);
                }

                break;
        }
    }

    /**
     * Applied only after the adapter has data, since restoring onto an empty list has no positions
     * to scroll to, and only once, so a later reload keeps the current position.
     */
    private void restoreScrollPosition() {
        if (null != savedLayoutState) {
            layoutManager.onRestoreInstanceState(savedLayoutState);
            savedLayoutState = null;
        }
    }

    @Override
    public void onLoadFinished(final Loader loader, final Cursor response) {
        switch (loader.getId()) {
            case 500: {
                // Favorites count as empty when the cursor is null or has zero rows; the message
                // is set before the error view is shown.
                if (response == null || response.getCount() == 0) {
                    binding.textViewErrorMessage.setText(getString(R.string.no_favorites_found));
                    viewState.showError();

                    return;
                }

                // The cursor is kept as well as given to the adapter, so the grid and click
                // handling read the same rows.
                cursor = response;
                adapter.setCursor(cursor);
                viewState.showContent();
                restoreScrollPosition();

                break;
            }

            case 501: {
                // Bookmarks test emptiness with moveToFirst, which fails on zero rows and
                // otherwise leaves the cursor on its first row.
                if (response == null || !response.moveToFirst()) {
                    binding.textViewErrorMessage.setText(getString(R.string.no_bookmarks_found));
                    viewState.showError();

                    return;
                }

                cursor = response;
                adapter.setCursor(cursor);
                viewState.showContent();
                restoreScrollPosition();

                break;
            }
        }
    }

    @Override
    public void onItemClick(final ViewGroup parent, final View view, final int position) {
        // The position must fall inside the current cursor, and nothing happens before a cursor
        // has arrived.
        if (position >= 0 && cursor != null && position < cursor.getCount()) {
            if (cursor.moveToPosition(position)) {
                Intent startDetailIntent = new Intent(context, DetailActivity.class);

                // Columns are looked up by name, so the cursor must carry media_id, title and
                // media_type; the media type is taken from the row, so one grid can open different
                // kinds of detail screens.
                final long resourceId = cursor.getLong(cursor.getColumnIndex("media_id"));
                final String resourceName = cursor.getString(cursor.getColumnIndex("title"));
                final String resourceType = cursor.getString(cursor.getColumnIndex("media_type"));

                startDetailIntent.putExtra("resource_id", resourceId);
                startDetailIntent.putExtra("resource_title", resourceName);
                startDetailIntent.putExtra("resource_type", resourceType);
                startActivity(startDetailIntent);
            }
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        loaderCallbacks = new MediaCursorLoader(context, this);

        final boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        final boolean isLandscape = getResources().getBoolean(R.bool.is_land);
        // Three columns on a landscape tablet, two otherwise.
        final int spanCount = (isTablet && isLandscape) ? 3
                                                        : 2;

        layoutManager = new GridLayoutManager(context, spanCount);

        if (savedInstanceState != null) {
            // Held rather than applied now, because the grid has no items until the first cursor
            // arrives.
            savedLayoutState = savedInstanceState.getParcelable("layout_state");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_media_grid, container, false);
        viewState = LoaderHelper.with(context)
                                         .withContent(binding.recyclerViewMediaList)
                                         .withProgress(binding.progressBarLoading)
                                         .withError(binding.textViewErrorMessage);
        View view = binding.getRoot();

        if (getArguments() != null) {
            // A missing "type" key keeps "favorites".
            type = getArguments().getString("type", "favorites");
        }

        binding.recyclerViewMediaList.setHasFixedSize(true);
        binding.recyclerViewMediaList.setLayoutManager(layoutManager);
        adapter = new PosterAdapter(this);
        binding.recyclerViewMediaList.setAdapter(adapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading in onResume rather than once at creation reruns the query each time the screen
        // returns, for example after coming back from the detail screen.
        loadMedia();
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);

        // The key "layout_state" must match the one read in onCreate.
        if (layoutManager != null) {
            outState.putParcelable("layout_state", layoutManager.onSaveInstanceState());
        }
    }
}
