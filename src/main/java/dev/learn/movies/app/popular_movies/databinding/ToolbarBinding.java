/*
 * Holds typed references to the toolbar layout, a Toolbar root with a title TextView. The activity
 * bindings in this document include this layout and register the instance as a contained binding,
 * so their invalidateAll(), executeBindings() and hasPendingBindings() call into it. Its own work
 * is limited to the dirty flag: invalidateAll() sets it and requests a rebind, and
 * executeBindings() clears it.
 */
package dev.learn.movies.app.popular_movies.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import dev.learn.movies.app.popularmovies_udacity.R;

public class ToolbarBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // Binding index of each view with an id
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the Toolbar root and slot 1 the title, matching the count of 2 passed to
        // mapBindings(...).
        sViewsWithIds.put(R.id.text_view_toolbar_title, 1);
    }

    @NonNull
    public final TextView textViewToolbarTitle;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Starts at -1, so a new toolbar binding is pending until its first executeBindings().
     */
    private long mDirtyFlags = -1L;

    public ToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.textViewToolbarTitle = (TextView) bindings[1];
        this.toolbar = (Toolbar) bindings[0];
        // The root here is the Toolbar itself, and its layout tag is cleared before
        // setRootTag(root) links it to this binding.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A standalone bind() needs this exact tag. Any other value, or null, throws a
        // RuntimeException.
        if (!"layout/toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // There are no expressions to evaluate, so clearing the flag is the whole pass.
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
            // Any nonzero value is enough for hasPendingBindings() to report true.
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
