/*
 * Binds the movie detail variant whose root is a FrameLayout wrapping a ConstraintLayout that
 * holds four included sections, an error TextView and a ProgressBar. The public constructor maps
 * views through mapBindings(...) and hands the array to a private constructor. That constructor
 * casts each slot into MovieDetailBaseBinding's fields, clears the tags of both layout views and
 * calls invalidateAll(). The four includes are driven in a fixed order — info, content, cast,
 * similar — by invalidateAll(), executeBindings() and hasPendingBindings() alike.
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

public class MovieDetailBinding extends MovieDetailBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // Included detail section layouts and the binding index of each view with an id
    static {
        // The includes hang under slot 1, the ConstraintLayout, not under the root at slot 0.
        sIncludes.setIncludes(1,
                new String[]{"layout_movie_info", "layout_movie_content", "layout_cast", "layout_similar"},
                new int[]{2, 3, 4, 5},
                new int[]{R.layout.layout_movie_info, R.layout.layout_movie_content, R.layout.layout_cast, R.layout.layout_similar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_view_error_message, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
    }

    /**
     * This flag belongs to the subclass, because the base class keeps no dirty state. It starts at
     * -1 so the binding is pending from construction.
     */
    private long mDirtyFlags = -1L;

    public MovieDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings(...) must run before super, so the array is built here and passed to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MovieDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes arguments in its own order, cast, content, info, so the slot
        // numbers here do not run in sequence. Slot 1 becomes rootLayout and slot 0 becomes
        // frameLayoutContent.
        super(bindingComponent, root, 4, (LayoutCastBinding) bindings[4], (LayoutMovieContentBinding) bindings[3],
                (MovieInfoBinding) bindings[2], (ConstraintLayout) bindings[1],
                (FrameLayout) bindings[0], (LayoutSimilarBinding) bindings[5],
                (ProgressBar) bindings[7], (TextView) bindings[6]);
        this.rootLayout.setTag(null);
        // Both layout views lose their layout tags, and setRootTag(root) then links the outer
        // frame to this binding.
        this.frameLayoutContent.setTag(null);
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
        // The includes run in declaration order, so info binds before content, cast and similar.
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
        // Checked only after the parent's flags prove zero. The first pending include returns true
        // and the rest are skipped.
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
            // Any nonzero value marks pending, because hasPendingBindings() only tests against
            // zero.
            mDirtyFlags = 0x10;
        }
        layoutMovieInfoInclude.invalidateAll();
        layoutMovieContentInclude.invalidateAll();
        layoutCastInclude.invalidateAll();
        // Every include is reset before requestRebind() runs for this binding.
        layoutSimilarInclude.invalidateAll();
        requestRebind();
    }
}
