package dev.learn.movies.app.popular_movies.utils;

import android.content.Context;
import android.view.View;

/**
 * Switches a screen or a section between its progress, content and error states. A section that
 * has a root but no error view is hidden as a whole on error.
 */
public class LoaderHelper {
    private View root;
    private View content;
    private View progress;
    private View error;

    public static LoaderHelper with(Context context) {
        // The context is not used.
        return new LoaderHelper();
    }

    public LoaderHelper withRoot(View root) {
        this.root = root;
        return this;
    }

    public LoaderHelper withContent(View content) {
        this.content = content;
        return this;
    }

    public LoaderHelper withProgress(View progress) {
        this.progress = progress;
        return this;
    }

    public LoaderHelper withError(View error) {
        this.error = error;
        return this;
    }

    private void show(View shown) {
        // Every set view except the chosen one is hidden, so only one state shows. Unset views are
        // left as they are.
        for (View view : new View[]{content, progress, error}) {
            if (view != null) {
                view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
            }
        }
        if (root != null) {
            // On showError with no error view, shown is null, so the whole root is hidden. Any
            // other state shows the root.
            root.setVisibility(shown == null ? View.GONE : View.VISIBLE);
        }
    }

    public void showProgress() {
        show(progress);
    }

    public void showContent() {
        show(content);
    }

    public void showError() {
        show(error);
    }
}
