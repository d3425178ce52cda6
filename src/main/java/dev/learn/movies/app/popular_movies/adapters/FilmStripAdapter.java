/*
 * Displays a row of poster images for any list of media items and reports taps through
 * ItemClickListener. setItems replaces the list and redraws all rows. Each holder is sized once
 * from the screen sides captured in the constructor and, on bind, loads the poster of the item at
 * its position. A tap on the poster gives the listener the RecyclerView, the tapped view and the
 * holder's current adapter position.
 */
package dev.learn.movies.app.popular_movies.adapters;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import dev.learn.movies.app.popular_movies.utils.ImageLoader;
import dev.learn.movies.app.popular_movies.utils.ImageUrls;
import dev.learn.movies.app.popular_movies.model.MediaItem;
import dev.learn.movies.app.popularmovies_udacity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class to bind and display a strip of media item posters.
 */
public class FilmStripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The wildcard type lets callers pass a list of any MediaItem subtype; the adapter only reads
     * from it.
     */
    private List<? extends MediaItem> items = new ArrayList<>();
    private final ItemClickListener listener;
    private final int shortSide, longSide;

    public FilmStripAdapter(Activity activity, ItemClickListener listener) {
        this.listener = listener;

        int[] size = ImageLoader.screenSize(activity);
        shortSide = Math.min(size[0], size[1]);
        longSide = Math.max(size[0], size[1]);
    }

    public void setItems(List<? extends MediaItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilmStripViewHolder viewHolder = (FilmStripViewHolder) holder;
        viewHolder.bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View itemView = inflater.inflate(R.layout.item_film_strip, parent, false);
        // The RecyclerView itself is handed to the holder so that clicks can report which list
        // they came from.
        return new FilmStripViewHolder(parent, itemView);
    }

    private class FilmStripViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private final ImageView poster;
        private final ViewGroup parent;

        public FilmStripViewHolder(ViewGroup parent, View itemView) {
            super(itemView);

            poster = itemView.findViewById(R.id.image_view_poster);
            poster.setOnClickListener(this);

            this.parent = parent;

            setPosterSize();
        }

        private void setPosterSize() {
            // A third of the short side wide and the long side over 3.15 tall, so a 1080 by 1920
            // screen gives 360 by 609 pixels.
            int width = shortSide / 3;
            int height = (int) (longSide / 3.15);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            poster.setLayoutParams(params);
        }

        public void bind(int position) {
            MediaItem item = items.get(position);

            if (item != null) {

                Uri posterPath = ImageUrls.buildUrl(item.getPosterPath(), "w500");

                ImageLoader.load(poster, posterPath);
            }
        }

        @Override
        public void onClick(View v) {

            // getAdapterPosition reflects the latest data rather than the position at bind time,
            // and it may be RecyclerView.NO_POSITION while a data change is pending.
            listener.onItemClick(parent, v, getAdapterPosition());
        }
    }
}
