/*
 * Binds the movie info layout, which nests the item_poster and layout_rating layouts beside title,
 * runtime and status TextViews under a ConstraintLayout root. mapBindings returns the two nested
 * layouts as their own binding objects in slots 1 and 2, and the constructor registers them as
 * contained bindings. invalidateAll, hasPendingBindings and executeBindings each also act on both
 * nested bindings after handling this binding's own dirty flag, so the three stay in step.
 */
package dev.learn.movies.app.popular_movies.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import dev.learn.movies.app.popularmovies_udacity.R;

public class MovieInfoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @Nullable
    public final ItemPosterBinding itemPoster;
    @Nullable
    public final LayoutRatingBinding layoutRating;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView textViewMovieRuntime;
    @NonNull
    public final TextView textViewMovieStatus;
    @NonNull
    public final TextView textViewMovieTitle;
    // runtime
    private long dirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The includes sit under slot 0, the root; item_poster fills slot 1 and layout_rating slot
        // 2, in the same order as their layout resources, and the plain views follow in slots 3 to
        // 5, for 6 slots in all.
        sIncludes.setIncludes(0, new String[]{"item_poster", "layout_rating"}, new int[]{1, 2}, new int[]{R.layout.item_poster, R.layout.layout_rating});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_view_movie_title, 3);
        sViewsWithIds.put(R.id.text_view_movie_runtime, 4);
        sViewsWithIds.put(R.id.text_view_movie_status, 5);
    }

    public MovieInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.itemPoster = (ItemPosterBinding) bindings[1];
        setContainedBinding(this.itemPoster);
        this.layoutRating = (LayoutRatingBinding) bindings[2];
        setContainedBinding(this.layoutRating);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textViewMovieRuntime = (TextView) bindings[4];
        this.textViewMovieStatus = (TextView) bindings[5];
        this.textViewMovieTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The own flag is checked under the lock, but the nested bindings are asked outside it;
        // pending work in either one makes this binding report pending too.
        if (this.itemPoster.hasPendingBindings()) {
            return true;
        }
        if (this.layoutRating.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks this binding dirty; the nested bindings are invalidated
            // next, so a later executeBindings has work on all three.
            this.dirtyFlags = 4;
        }
        this.itemPoster.invalidateAll();
        this.layoutRating.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Nested bindings run after this binding's flags are cleared, poster first, then rating.
        executeBindingsOn(this.itemPoster);
        executeBindingsOn(this.layoutRating);
    }

    @NonNull
    public static MovieInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag checked is "layout/layout_movie_info_0"; any other value, or null, throws before
        // either nested binding is touched.
        if (!"layout/layout_movie_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MovieInfoBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
