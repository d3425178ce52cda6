/*
 * Gives typed access to the similar-titles layout: a title TextView, a RecyclerView and a
 * ProgressBar under a RelativeLayout root. mapBindings locates the views once using the id table,
 * so callers read the public fields instead of searching by id. Pending state is a single
 * dirty-flag long guarded by the object's lock. invalidateAll sets the flag and schedules a
 * rebind, and executeBindings clears it.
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

public class LayoutSimilarBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ProgressBar progressBarSimilar;
    @NonNull
    public final RecyclerView recyclerViewSimilar;
    @NonNull
    public final TextView textViewSimilarTitle;
    // runtime
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_view_similar_title, 1);
        sViewsWithIds.put(R.id.recycler_view_similar, 2);
        // The size 4 given to mapBindings covers these three slots plus slot 0 for the root;
        // adding a view means a new slot here, a larger size and a new cast in the constructor.
        sViewsWithIds.put(R.id.progress_bar_similar, 3);
    }

    public LayoutSimilarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBarSimilar = (ProgressBar) bindings[3];
        this.recyclerViewSimilar = (RecyclerView) bindings[2];
        this.textViewSimilarTitle = (TextView) bindings[1];
        // Attaches this binding to the root view after every field is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flag is checked, as it contains no included layouts.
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutSimilarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not "layout/layout_similar_0", including an untagged one,
        // with a RuntimeException naming the tag found.
        if (!"layout/layout_similar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSimilarBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, since this binding holds no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
