/*
 * Holds typed references to a results screen: a RelativeLayout root with an included toolbar, a
 * RecyclerView, an error TextView and a ProgressBar. The toolbar's ToolbarBinding is a contained
 * binding, so the parent's invalidateAll(), executeBindings() and hasPendingBindings() each also
 * reach it. bind() accepts a view only when its tag matches the layout string. The constructor
 * then fills the fields and starts dirty with a rebind requested. No variables are bound, so
 * setVariable() always reports false.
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

public class ActivitySearchResultsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // Included toolbar layout and the binding index of each view with an id
    static {
        sIncludes.setIncludes(0,
                new String[]{"toolbar"},
                new int[]{1},
                new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view_movies, 2);
        sViewsWithIds.put(R.id.text_view_error_message, 3);
        // Slot 4 is the highest index and must stay below the count of 5 used by IncludedLayouts
        // and mapBindings(...).
        sViewsWithIds.put(R.id.progress_bar_loading, 4);
    }

    @NonNull
    public final ProgressBar progressBarLoading;
    @NonNull
    public final RecyclerView recyclerViewMovies;
    @NonNull
    public final TextView textViewErrorMessage;
    @Nullable
    public final ToolbarBinding toolbarInclude;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts as -1, with all bits set, so the binding is pending until the first
     * executeBindings().
     */
    private long mDirtyFlags = -1L;

    public ActivitySearchResultsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing this tag drops the layout string bind() relies on, so the root is then
        // identified only through setRootTag(root).
        this.rootLayout.setTag(null);
        this.progressBarLoading = (ProgressBar) bindings[4];
        this.recyclerViewMovies = (RecyclerView) bindings[2];
        this.textViewErrorMessage = (TextView) bindings[3];
        this.toolbarInclude = (ToolbarBinding) bindings[1];
        // Registering the include is what lets the parent cascade rebinding into the toolbar.
        setContainedBinding(this.toolbarInclude);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivitySearchResultsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The check runs before any mapping, so a mismatched view throws before a binding object
        // exists.
        if (!"layout/activity_search_results_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchResultsBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and reset together under the lock, so an invalidateAll() on
            // another thread cannot slip in between.
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With the parent clean, the answer comes only from the toolbar's own flags.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding pending for hasPendingBindings().
            mDirtyFlags = 2;
        }
        toolbarInclude.invalidateAll();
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
