/*
 * Holds typed references to a grid layout: a RelativeLayout root holding a RecyclerView, an error
 * TextView and a loading ProgressBar. The binding has no includes and no variables, so the dirty
 * flag is its only state. invalidateAll() sets the flag and schedules executeBindings(), which
 * resets it, and hasPendingBindings() reads it. bind() guards construction with a check of the
 * root's layout tag.
 */
package dev.learn.movies.app.popular_movies.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dev.learn.movies.app.popularmovies_udacity.R;

public class FragmentMediaGridBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // Binding index of each view with an id
    static {
        // Slot 0 is the root, and ids fill slots 1 to 3. A new id here needs a slot below the
        // count passed to mapBindings(...) or that count raised.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view_media_list, 1);
        sViewsWithIds.put(R.id.text_view_error_message, 2);
        sViewsWithIds.put(R.id.progress_bar_loading, 3);
    }

    @NonNull
    public final ProgressBar progressBarLoading;
    @NonNull
    public final RecyclerView recyclerViewMediaList;
    @NonNull
    public final TextView textViewErrorMessage;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1, which is nonzero, so a freshly built binding reports pending work.
     */
    private long mDirtyFlags = -1L;

    public FragmentMediaGridBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots are mapped, and the casts below read slots 0 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's layout tag leaves setRootTag(root) as the only link between this
        // view and its binding.
        this.rootLayout.setTag(null);
        this.progressBarLoading = (ProgressBar) bindings[3];
        this.recyclerViewMediaList = (RecyclerView) bindings[1];
        this.textViewErrorMessage = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentMediaGridBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The exact string is required, so a view inflated from another layout, or one with no
        // tag, throws a RuntimeException.
        if (!"layout/fragment_media_grid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMediaGridBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are cleared under the lock so the read and the reset cannot interleave
            // with invalidateAll().
            dirtyFlags = mDirtyFlags;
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
        // There are no includes, so the answer depends only on this binding's own flag.
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value works, because the flag is tested only against zero.
            mDirtyFlags = 1;
        }
        // Asks for executeBindings() to be scheduled rather than running it here.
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
