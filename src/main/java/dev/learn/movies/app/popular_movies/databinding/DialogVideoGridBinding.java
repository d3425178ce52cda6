/*
 * Holds typed references to a dialog layout: a FrameLayout root holding a RecyclerView, an error
 * TextView and a ProgressBar. With no includes and no variables, the only state is the dirty flag.
 * invalidateAll() sets the flag and requests a rebind, executeBindings() clears it, and
 * hasPendingBindings() reports whether it is set. bind() checks the root tag before constructing.
 */
package dev.learn.movies.app.popular_movies.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import dev.learn.movies.app.popularmovies_udacity.R;

public class DialogVideoGridBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // Binding index of each view with an id
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 follow the root at slot 0, matching the count of 4 passed to
        // mapBindings(...).
        sViewsWithIds.put(R.id.recycler_view_video_grid, 1);
        sViewsWithIds.put(R.id.text_view_video_grid_error_message, 2);
        sViewsWithIds.put(R.id.progress_bar_grid_loading, 3);
    }

    @NonNull
    public final ProgressBar progressBarGridLoading;
    @NonNull
    public final RecyclerView recyclerViewVideoGrid;
    @NonNull
    public final TextView textViewVideoGridErrorMessage;
    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Set to -1, with all bits on, so the binding counts as pending until executeBindings() runs.
     */
    private long mDirtyFlags = -1L;

    public DialogVideoGridBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No local fields are observed, so onFieldChange() is never given anything to react to.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // The root loses its layout tag here, so calling bind() again on the same view throws.
        this.rootLayout.setTag(null);
        this.progressBarGridLoading = (ProgressBar) bindings[3];
        this.recyclerViewVideoGrid = (RecyclerView) bindings[1];
        this.textViewVideoGridErrorMessage = (TextView) bindings[2];
        setRootTag(root);
        // Construction ends with a rebind request, so the first pass runs executeBindings() and
        // clears the flag.
        invalidateAll();
    }

    @NonNull
    public static DialogVideoGridBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this exact string, including null, throws a RuntimeException that
        // names the tag.
        if (!"layout/dialog_video_grid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogVideoGridBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Nothing else runs after the reset, because the dialog layout binds no expressions.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value is enough, because hasPendingBindings() only compares against
            // zero.
            mDirtyFlags = 1;
        }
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
