/*
 * Shows a grid of video thumbnails, one per Video, and reports taps through ItemClickListener.
 * setVideos replaces the list and redraws it. Each holder builds a thumbnail URL from the video's
 * key through ImageUrls.videoThumbnail and loads it, or clears the image when there is no key. The
 * whole row view is the click target.
 */
package dev.learn.movies.app.popular_movies.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import dev.learn.movies.app.popular_movies.utils.ImageLoader;
import dev.learn.movies.app.popular_movies.utils.ImageUrls;
import dev.learn.movies.app.popular_movies.model.Video;
import dev.learn.movies.app.popularmovies_udacity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class to display video thumbnails in a grid layout.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ItemClickListener listener;
    /**
     * Starts empty, so getItemCount is 0 before any videos are set; a list passed in later must
     * not be null.
     */
    private List<Video> videos = new ArrayList<>();

    public VideoAdapter(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        viewHolder.bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View itemView = inflater.inflate(R.layout.item_video_grid, parent, false);
        // The RecyclerView is given to the holder so the click callback can name its source list.
        return new VideoViewHolder(parent, itemView);
    }

    private class VideoViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {


        final ViewGroup parent;
        final ImageView thumb;

        public VideoViewHolder(ViewGroup parent, View itemView) {
            super(itemView);
            this.parent = parent;

            thumb = itemView.findViewById(R.id.image_view_video_thumb);
            itemView.setOnClickListener(this);
        }

        private void bind(int position) {
            Video video = videos.get(position);
            // A null entry is skipped entirely, which leaves the holder's previous image in place.
            if (video != null) {
                String key = video.getKey();

                // Videos without a key show no thumbnail, and the recycled image is cleared.
                if (key != null) {
                    ImageLoader.load(thumb, ImageUrls.videoThumbnail(key));
                } else {
                    ImageLoader.load(thumb, null);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // A null listener is allowed here, and taps are then ignored instead of failing.
            if (listener != null) {
                listener.onItemClick(parent, v, getAdapterPosition());
            }
        }
    }
}
