/*
 * Shows a TV show's seasons as a strip of posters, each captioned with a season number, and
 * reports taps through ItemClickListener. setSeasons replaces the list and redraws it. Each holder
 * gets a fixed poster size from the screen sides captured in the constructor. Binding loads the
 * poster and writes the caption using a string resource looked up through the Activity. A tap
 * anywhere on the row, not just on the poster, reaches the listener with the RecyclerView and the
 * adapter position.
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
import android.widget.TextView;

import dev.learn.movies.app.popular_movies.utils.ImageLoader;
import dev.learn.movies.app.popular_movies.utils.ImageUrls;
import dev.learn.movies.app.popular_movies.model.tv.Season;
import dev.learn.movies.app.popularmovies_udacity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class to bind and display seasons with their poster and season number.
 */
public class SeasonsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ItemClickListener listener;
    private final int shortSide;
    private final int longSide;
    /**
     * Kept to look up the string resource that begins each caption.
     */
    private final Activity activity;
    private List<Season> seasons = new ArrayList<>();

    public SeasonsAdapter(Activity activity, ItemClickListener listener) {
        this.listener = listener;
        this.activity = activity;

        int[] size = ImageLoader.screenSize(activity);
        // The sides are sorted by length so the poster box does not change with orientation.
        shortSide = Math.min(size[0], size[1]);
        longSide = Math.max(size[0], size[1]);
    }

    public void setSeasons(List<Season> seasons) {
        this.seasons = seasons;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return seasons.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SeasonViewHolder viewHolder = (SeasonViewHolder) holder;
        viewHolder.bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View itemView = inflater.inflate(R.layout.item_season, parent, false);
        return new SeasonViewHolder(parent, itemView);
    }

    private class SeasonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView poster;
        private final ViewGroup parent;
        private final TextView label;

        public SeasonViewHolder(ViewGroup parent, View itemView) {
            super(itemView);

            poster = itemView.findViewById(R.id.image_view_season_pic);
            label = itemView.findViewById(R.id.text_view_season_number);
            // The whole row is clickable, so a tap on the caption counts as well as a tap on the
            // poster.
            itemView.setOnClickListener(this);

            this.parent = parent;

            setPosterSize();
        }

        private void setPosterSize() {
            int width = shortSide / 3;
            // A 1080 by 1920 screen gives a poster of 360 by 609 pixels, the same in either
            // orientation.
            int height = (int) (longSide / 3.15);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            poster.setLayoutParams(params);
        }

        public void bind(int position) {

            Season season = seasons.get(position);

            if (season != null) {

                Uri posterUrl =
                        ImageUrls.buildUrl(season.getPosterPath(), "w500");

                ImageLoader.load(poster, posterUrl);

                // The number comes from the list position, not from the season data: position 0 is
                // captioned with the resource text followed by 1, so the list order must match the
                // season order.
                String labelText = activity.getString(R.string.season) + " " + (position + 1);
                label.setText(labelText);
            }
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(parent, v, getAdapterPosition());
        }
    }
}
