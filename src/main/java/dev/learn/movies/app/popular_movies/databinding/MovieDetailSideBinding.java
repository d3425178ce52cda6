/*
 * Binds the side-panel movie detail variant. It maps the same eight slots and four includes as
 * MovieDetailBinding, but keeps the outer FrameLayout in a private field instead of the base
 * class's frameLayoutContent, which it leaves null. The public constructor maps views and
 * delegates to a private one, which passes the casts to MovieDetailBaseBinding, clears the tags of
 * both layout views and calls invalidateAll(). Invalidation, execution and pending checks each
 * visit the includes in the order info, content, cast, similar.
 */
package dev.learn.movies.app.popular_movies.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import dev.learn.movies.app.popularmovies_udacity.R;

public class MovieDetailSideBinding extends MovieDetailBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // Included detail section layouts and the binding index of each view with an id
    static {
        // The four section layouts are included under the ConstraintLayout at slot 1 and stored in
        // slots 2 to 5.
        sIncludes.setIncludes(1,
                new String[]{"layout_movie_info", "layout_movie_content", "layout_cast", "layout_similar"},
                new int[]{2, 3, 4, 5},
                new int[]{R.layout.layout_movie_info, R.layout.layout_movie_content, R.layout.layout_cast, R.layout.layout_similar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_view_error_message, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
    }

    /**
     * The outer frame from slot 0 is kept here, so code that reads the base frameLayoutContent on
     * this variant gets null.
     */
    @NonNull
    private final FrameLayout frameLayoutContent2;
    private long mDirtyFlags = -1L;

    public MovieDetailSideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Java requires the delegating this(...) call to come first, so mapBindings(...) runs as
        // its argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MovieDetailSideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Null is passed for the base frameLayoutContent. Every other argument uses the same slot
        // as in MovieDetailBinding.
        super(bindingComponent, root, 4, (LayoutCastBinding) bindings[4], (LayoutMovieContentBinding) bindings[3],
                (MovieInfoBinding) bindings[2], (ConstraintLayout) bindings[1],
                null, (LayoutSimilarBinding) bindings[5],
                (ProgressBar) bindings[7], (TextView) bindings[6]);
        this.rootLayout.setTag(null);
        this.frameLayoutContent2 = (FrameLayout) bindings[0];
        // The tag is cleared on the private field, because the base field is null in this variant.
        this.frameLayoutContent2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The includes run in this order, and invalidateAll() and hasPendingBindings() visit them
        // in the same order.
        executeBindingsOn(this.layoutMovieInfoInclude);
        executeBindingsOn(this.layoutMovieContentInclude);
        executeBindingsOn(this.layoutCastInclude);
        executeBindingsOn(this.layoutSimilarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes are asked only once the parent's own flags are zero, and the first pending
        // one answers true.
        if (layoutMovieInfoInclude.hasPendingBindings()) {
            return true;
        }
        if (layoutMovieContentInclude.hasPendingBindings()) {
            return true;
        }
        if (layoutCastInclude.hasPendingBindings()) {
            return true;
        }
        if (layoutSimilarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value works here, because pending is judged by != 0.
            mDirtyFlags = 0x10;
        }
        layoutMovieInfoInclude.invalidateAll();
        layoutMovieContentInclude.invalidateAll();
        layoutCastInclude.invalidateAll();
        layoutSimilarInclude.invalidateAll();
        requestRebind();
    }
}
