/*
 * Wraps an AlertDialog that shows a list of videos in a two-column grid from a data-bound layout
 * and passes a tapped video to a selection listener. Callers chain the setters from create(),
 * supply the videos, then call show() and switch between the grid and the message view with
 * displayVideos or displayEmpty. The stored list and the adapter share the same videos, so a
 * clicked grid position maps straight back to a Video.
 */
package dev.learn.movies.app.popular_movies.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.databinding.DataBindingUtil;
import dev.learn.movies.app.popular_movies.adapters.ItemClickListener;
import dev.learn.movies.app.popular_movies.adapters.VideoAdapter;
import dev.learn.movies.app.popular_movies.model.Video;
import dev.learn.movies.app.popular_movies.databinding.DialogVideoGridBinding;
import dev.learn.movies.app.popularmovies_udacity.R;

import java.util.List;

public class VideoSelectionDialog implements ItemClickListener {
    private final VideoAdapter adapter;
    private final RecyclerView.LayoutManager layoutManager;
    private final AlertDialog.Builder builder;
    private final DialogVideoGridBinding binding;
    private final Context context;
    private DialogInterface.OnShowListener onShowListener;
    private AlertDialog dialog;
    private VideoSelectionListener listener;
    private List<Video> videos;
    private String title;
    private boolean cancelable = true;

    /**
     * Private, so instances come from create(); the title defaults to the videos string resource.
     * The layout is inflated without a parent because the builder takes its root as the dialog
     * view, and the adapter reports clicks back to this object.
     */
    private VideoSelectionDialog(Context context) {
        this.context = context;
        this.title = this.context.getString(R.string.videos);

        builder = new AlertDialog.Builder(context);
        layoutManager = new GridLayoutManager(context, 2);
        binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.dialog_video_grid, null, false);
        builder.setView(binding.getRoot());

        adapter = new VideoAdapter(this);

        binding.recyclerViewVideoGrid.setLayoutManager(layoutManager);
        binding.recyclerViewVideoGrid.setAdapter(adapter);
    }

    public static VideoSelectionDialog create(Context context) {
        return new VideoSelectionDialog(context);
    }

    /**
     * Shows the grid and hides the spinner and the message; showEmptyView shows only the message
     * instead.
     */
    private void showVideoGrid() {
        binding.recyclerViewVideoGrid.setVisibility(View.VISIBLE);
        binding.progressBarGridLoading.setVisibility(View.GONE);
        binding.textViewVideoGridErrorMessage.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        binding.textViewVideoGridErrorMessage.setVisibility(View.VISIBLE);
        binding.recyclerViewVideoGrid.setVisibility(View.GONE);
        binding.progressBarGridLoading.setVisibility(View.GONE);
    }

    public VideoSelectionDialog setOnShowListener(DialogInterface.OnShowListener listener) {
        this.onShowListener = listener;

        return this;
    }

    public VideoSelectionDialog setOnVideoSelectedListener(VideoSelectionDialog.VideoSelectionListener listener) {
        this.listener = listener;

        return this;
    }

    public VideoSelectionDialog setTitle(String value) {
        this.title = value;

        return this;
    }

    /**
     * The list is kept as well as handed to the adapter, because onItemClick maps the clicked
     * position back through it.
     */
    public VideoSelectionDialog setVideos(List<Video> videos) {
        this.videos = videos;

        adapter.setVideos(videos);

        return this;
    }

    public VideoSelectionDialog setCancelable(boolean value) {
        this.cancelable = value;

        return this;
    }

    public void displayVideos() {
        showVideoGrid();
    }

    @Override
    public void onItemClick(ViewGroup adapterView, View view, int position) {
        // Positions outside the stored list are ignored, and so is every click when no list has
        // been set.
        if (videos != null && position >= 0 && position < videos.size()) {
            listener.onVideoSelected(videos.get(position));
        }
    }

    public void displayEmpty() {
        showEmptyView();
    }

    /**
     * The dialog is built on the first call and reused afterwards, so a title, cancelable flag or
     * show listener set after that does not reach it.
     */
    public void show() {
        if (dialog == null) {
            dialog = builder.setTitle(title).setCancelable(cancelable).create();
            dialog.setOnShowListener(onShowListener);
        }
        dialog.show();
    }

    public interface VideoSelectionListener {
        void onVideoSelected(Video video);
    }
}
