/*
 * Shows a grid of movie posters followed by one loading footer, using FooterAdapter's view-type
 * scheme. getItemCount adds one to the movie count, and FooterAdapter marks the last position as
 * type 1 and all the others as type 2. onCreateViewHolder inflates a PosterHolder or a
 * FooterHolder to match. FooterAdapter's onBindViewHolder then binds posters by position or passes
 * the loading flag to the footer. Poster taps go to the listener with the RecyclerView and the
 * adapter position.
 */
package dev.learn.movies.app.popular_movies.adapters;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import dev.learn.movies.app.popular_movies.utils.ImageLoader;
import dev.learn.movies.app.popular_movies.utils.ImageUrls;
import dev.learn.movies.app.popular_movies.model.MediaItem;
import dev.learn.movies.app.popularmovies_udacity.R;

import java.util.ArrayList;
import java.util.List;

public class MovieListAdapter extends FooterAdapter {

    private final ItemClickListener listener;
    private List<MediaItem> movies = new ArrayList<>();

    public MovieListAdapter(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setMovies(List<MediaItem> movies) {
        this.movies = movies;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer: 20 movies give 21 items, with positions 0 to 19 as posters
        // and position 20 as the footer. An empty list still yields 1, the footer alone; the list
        // must not be null.
        return movies.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        RecyclerView.ViewHolder viewHolder;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Type 2 is a regular item, anything else the footer
        if (viewType == 2) {
            View itemRoot = inflater.
                    inflate(R.layout.item_poster, parent, false);

            // This is 0 before the parent has been measured, and the poster then gets no minimum
            // height.
            int height = parent.getMeasuredHeight();

            PosterHolder holder = new PosterHolder(parent, itemRoot);
            viewHolder = holder;
            holder.setPosterHeight(height);

        } else {
            View footerRoot = inflater.inflate(R.layout.item_footer_loader,
                    parent, false);

            viewHolder = new FooterHolder(footerRoot);
        }
        return viewHolder;
    }

    private class PosterHolder extends ItemHolder implements View.OnClickListener {

        private final ImageView poster;
        private final ViewGroup parent;


        public PosterHolder(ViewGroup parent, View view) {
            super(view);
            poster = view.findViewById(R.id.image_view_poster);
            poster.setOnClickListener(this);
            this.parent = parent;

        }

        // Bind a movie position
        @Override
        public void bind(int position) {

            // This is called only for type 2 positions, which are always below movies.size(), so
            // the footer slot is never looked up here.
            MediaItem movie = movies.get(position);

            if (movie != null) {

                String posterPath = movie.getPosterPath();
                // A null path clears whatever image the recycled view last showed.
                if (posterPath != null) {

                    Uri url = ImageUrls.buildUrl(posterPath, "w500");
                    ImageLoader.load(poster, url);
                } else {
                    ImageLoader.load(poster, null);
                }
            }
        }

        public void setPosterHeight(int height) {
            // Default height of the view for the grid display
            poster.setMinimumHeight(height / 2);
        }

        // Handle click events for each item view
        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            listener.onItemClick(parent, v, position);
        }
    }
}
