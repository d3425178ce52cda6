/*
 * Holds typed references to a layout built from a ConstraintLayout root, an included toolbar
 * layout and a FrameLayout, and keeps the toolbar's own binding in step with this one. bind()
 * checks the root's layout tag and then runs the constructor. The constructor maps views through
 * mapBindings(...) using the static tables, clears the root tag and calls invalidateAll().
 * invalidateAll() marks this binding dirty, cascades to the toolbar and schedules a rebind.
 * executeBindings() then clears the flags and runs the toolbar's pending bindings, because the
 * layout has no variables of its own.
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

import dev.learn.movies.app.popularmovies_udacity.R;

public class ActivityAdditionalInfoBinding extends ViewDataBinding {

    /**
     * Sized for three binding slots: index 0 is the root, 1 the included toolbar and 2 the outlet
     * frame, so no index in these tables may reach 3.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // Included toolbar layout and the binding index of each view with an id
    static {
        // The toolbar layout is included under the view at slot 0 and its binding is stored in
        // slot 1.
        sIncludes.setIncludes(0,
                new String[]{"toolbar"},
                new int[]{1},
                new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_additional_info_outlet, 2);
    }

    @NonNull
    public final FrameLayout layoutAdditionalInfoOutlet;
    @Nullable
    public final ToolbarBinding toolbarInclude;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, with all bits set, so the binding counts as pending from construction until
     * the first executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityAdditionalInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // The array holds one entry per slot, and each cast below must match the view type at that
        // slot or construction fails with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.layoutAdditionalInfoOutlet = (FrameLayout) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's tag removes the layout string that bind() matched, and
        // setRootTag(root) then links the root to this binding.
        this.rootLayout.setTag(null);
        this.toolbarInclude = (ToolbarBinding) bindings[1];
        // Registering the toolbar as a contained binding lets executeBindingsOn(...) and the
        // invalidation cascade reach it.
        setContainedBinding(this.toolbarInclude);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityAdditionalInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with no tag also fails here, because equals(null) is false, and the message then
        // reads "null".
        if (!"layout/activity_additional_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAdditionalInfoBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a concurrent invalidateAll() is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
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
        // The toolbar is consulted only when this binding's own flags are already zero.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value works here, because hasPendingBindings() tests only != 0.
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
