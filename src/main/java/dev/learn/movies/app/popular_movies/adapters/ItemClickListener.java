package dev.learn.movies.app.popular_movies.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * Provides callback when a layout inflated by {@link RecyclerView.ViewHolder} is clicked.
 */
public interface ItemClickListener {
    /**
     * The parent is the RecyclerView the holder was created for; the position may be
     * RecyclerView.NO_POSITION.
     */
    void onItemClick(ViewGroup parent, View view, int position);
}
