/*
 * Wraps the seasons layout, a RelativeLayout root holding a title TextView, a RecyclerView and a
 * ProgressBar, and exposes those three as public final fields. The constructor maps the view tree
 * once, attaches itself to the root with setRootTag and calls invalidateAll, which sets the dirty
 * flag and requests a rebind. executeBindings only resets the flag under the lock, as no variables
 * are bound.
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

public class LayoutSeasonsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ProgressBar progressBarSeasons;
    @NonNull
    public final RecyclerView recyclerViewSeasons;
    @NonNull
    public final TextView textViewSeasonsTitle;
    // runtime
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_view_seasons_title, 1);
        sViewsWithIds.put(R.id.recycler_view_seasons, 2);
        // The slots are title 1, RecyclerView 2 and ProgressBar 3, with the root in slot 0, which
        // gives the 4 passed to mapBindings.
        sViewsWithIds.put(R.id.progress_bar_seasons, 3);
    }

    public LayoutSeasonsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBarSeasons = (ProgressBar) bindings[3];
        this.recyclerViewSeasons = (RecyclerView) bindings[2];
        this.textViewSeasonsTitle = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag starts at -1, so this returns true until the first executeBindings sets it
            // to 0.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the reset share one synchronized block, so a concurrent invalidateAll lands
        // either before the read or after the reset, never in between.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutSeasonsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/layout_seasons_0" is accepted; any other tag, or none, throws
        // before the constructor runs.
        if (!"layout/layout_seasons_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSeasonsBinding(bindingComponent, view);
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
