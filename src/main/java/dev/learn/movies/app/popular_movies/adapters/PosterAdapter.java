/*
 * Shows posters for the rows of a database Cursor, reading each row's poster_path column and
 * reporting taps through ItemClickListener. setCursor swaps the cursor and rebinds everything.
 * getItemCount reads the row count and treats a missing cursor as an empty list.
 * onCreateViewHolder and onBindViewHolder forward to createPosterHolder and bindPosterHolder.
 * Binding moves the shared cursor to that position's row before reading it, so the cursor's
 * position changes on every bind.
 */
package dev.learn.movies.app.popular_movies.adapters;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import dev.learn.movies.app.popular_movies.utils.ImageLoader;
import dev.learn.movies.app.popular_movies.utils.ImageUrls;
import dev.learn.movies.app.popularmovies_udacity.R;

/**
 * Adapter that loads posters from a cursor using their poster paths and displays them.
 */
public class PosterAdapter extends RecyclerView.Adapter {
    private final ItemClickListener listener;
    /**
     * The adapter only reads from this cursor and never closes it, so its lifetime stays with the
     * caller; null means there is nothing to show.
     */
    private Cursor cursor;

    public PosterAdapter(ItemClickListener listener) {
        this.listener = listener;
    }

    public PosterViewHolder createPosterHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.
                inflate(R.layout.item_poster, parent, false);

        // Half the available layout height
        int height = parent.getMeasuredHeight() / 2;

        PosterViewHolder holder = new PosterViewHolder(parent, view);

        // Default height of the view for the grid display
        holder.poster.setMinimumHeight(height);

        return holder;
    }

    /**
     * Passing null empties the list, since getItemCount then returns 0.
     */
    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
        notifyDataSetChanged();
    }

    public void bindPosterHolder(PosterViewHolder holder, int position) {
        holder.bindPosition(position);
    }

    @Override
    public int getItemCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPosterHolder((PosterViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return createPosterHolder(parent, viewType);
    }

    class PosterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView poster;
        private final ViewGroup parent;

        public PosterViewHolder(ViewGroup parent, View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.image_view_poster);
            poster.setOnClickListener(this);

            this.parent = parent;
        }

        // Bind a movie position
        private void bindPosition(int position) {
            // All holders share one cursor, so it must be moved to the right row before each read.
            // The position stays below getCount because RecyclerView binds only positions under
            // getItemCount.
            cursor.moveToPosition(position);
            String posterPath = cursor.
                    getString(cursor.getColumnIndex("poster_path"));

            // A null path clears the image view, so a recycled holder drops the previous poster.
            if (posterPath != null) {

                Uri url = ImageUrls.buildUrl(posterPath, "w500");

                ImageLoader.load(poster, url);
            } else {
                ImageLoader.load(poster, null);
            }
        }

        // Handle click events for each item view
        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // This may be RecyclerView.NO_POSITION while a data change is pending, and the
            // listener receives it unchanged.
            listener.onItemClick(parent, v, position);
        }
    }
}
