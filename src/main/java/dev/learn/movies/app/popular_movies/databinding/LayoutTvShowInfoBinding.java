/*
 * Holds typed references to a show-info block: a ConstraintLayout root with an included poster
 * layout, an included rating layout and five TextViews. Both includes are contained bindings, so
 * the parent forwards every step to them in a fixed order, poster then rating. invalidateAll()
 * sets the parent dirty, resets both includes and requests a rebind. executeBindings() clears the
 * parent's flags and runs each include. hasPendingBindings() reports true if the parent or either
 * include is dirty. bind() checks the root tag before the constructor maps views through
 * mapBindings(...).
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

public class LayoutTvShowInfoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // Included poster and rating layouts and the binding index of each view with an id
    static {
        // Both layouts are included under the root at slot 0. Their names, slots and layout ids
        // are parallel arrays and must stay the same length and order.
        sIncludes.setIncludes(0,
                new String[]{"item_poster", "layout_rating"},
                new int[]{1, 2},
                new int[]{R.layout.item_poster, R.layout.layout_rating});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_view_tv_show_title, 3);
        sViewsWithIds.put(R.id.text_view_tv_show_runtime, 4);
        sViewsWithIds.put(R.id.text_view_tv_show_status, 5);
        sViewsWithIds.put(R.id.text_view_tv_show_num_seasons, 6);
        // Slot 7 is the highest and must stay below the count of 8.
        sViewsWithIds.put(R.id.text_view_tv_show_num_episodes, 7);
    }

    @Nullable
    public final ItemPosterBinding itemPosterInclude;
    @Nullable
    public final LayoutRatingBinding layoutRatingInclude;
    @NonNull
    public final TextView textViewTvShowNumEpisodes;
    @NonNull
    public final TextView textViewTvShowNumSeasons;
    @NonNull
    public final TextView textViewTvShowRuntime;
    @NonNull
    public final TextView textViewTvShowStatus;
    @NonNull
    public final TextView textViewTvShowTitle;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, with all bits set, so the binding is pending from construction.
     */
    private long mDirtyFlags = -1L;

    public LayoutTvShowInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The local field count of 2 is passed to ViewDataBinding, though no observed field
        // triggers anything, since onFieldChange() always returns false.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.itemPosterInclude = (ItemPosterBinding) bindings[1];
        // Each include is registered as a contained binding right after its field is set, so the
        // cascades below can reach it.
        setContainedBinding(this.itemPosterInclude);
        this.layoutRatingInclude = (LayoutRatingBinding) bindings[2];
        setContainedBinding(this.layoutRatingInclude);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's layout tag is cleared after bind() has matched it, and setRootTag(root) below
        // replaces it with a link to this binding.
        this.rootLayout.setTag(null);
        this.textViewTvShowNumEpisodes = (TextView) bindings[7];
        this.textViewTvShowNumSeasons = (TextView) bindings[6];
        this.textViewTvShowRuntime = (TextView) bindings[4];
        this.textViewTvShowStatus = (TextView) bindings[5];
        this.textViewTvShowTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static LayoutTvShowInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Both a wrong tag and a missing one throw, because equals(null) is false.
        if (!"layout/layout_tv_show_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTvShowInfoBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reset under the lock so an invalidateAll() from another thread cannot be lost
            // between the read and the write.
            mDirtyFlags = 0;
        }
        // The includes run in this order, poster then rating, which is also the order used by
        // hasPendingBindings() and invalidateAll().
        executeBindingsOn(this.itemPosterInclude);
        executeBindingsOn(this.layoutRatingInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Consulted only when the parent's own flags are zero. The first include that is pending
        // ends the check with true.
        if (itemPosterInclude.hasPendingBindings()) {
            return true;
        }
        if (layoutRatingInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the parent pending, because hasPendingBindings() compares
            // only with zero.
            mDirtyFlags = 4;
        }
        itemPosterInclude.invalidateAll();
        // The reset reaches the includes before requestRebind() runs for this binding.
        layoutRatingInclude.invalidateAll();
        requestRebind();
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
