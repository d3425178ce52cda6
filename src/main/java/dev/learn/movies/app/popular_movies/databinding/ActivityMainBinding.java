/*
 * Holds typed references to a screen whose RelativeLayout root contains an included toolbar, a
 * DrawerLayout, a content frame and a NavigationView. The toolbar has its own ToolbarBinding,
 * registered as a contained binding, so the parent forwards invalidation, execution and pending
 * checks to it. bind() verifies the root tag before the constructor maps views through
 * mapBindings(...). The constructor finishes with invalidateAll(), which sets the parent dirty,
 * resets the toolbar and schedules a rebind. setVariable() and onFieldChange() always return
 * false, because the layout declares no variables.
 */
package dev.learn.movies.app.popular_movies.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import dev.learn.movies.app.popularmovies_udacity.R;

public class ActivityMainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // Included toolbar layout and the binding index of each view with an id
    static {
        // The toolbar is included under the root at slot 0, and its binding lands in slot 1.
        sIncludes.setIncludes(0,
                new String[]{"toolbar"},
                new int[]{1},
                new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drawer_layout, 2);
        sViewsWithIds.put(R.id.layout_content, 3);
        sViewsWithIds.put(R.id.navigation_view, 4);
    }

    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final FrameLayout layoutContent;
    @NonNull
    public final NavigationView navigationView;
    @Nullable
    public final ToolbarBinding toolbarInclude;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Initialised to -1, which is nonzero, so the binding reads as pending even before
     * invalidateAll() runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Each cast depends on the slot numbering in the static tables. A layout whose view types
        // differ at those slots fails here.
        this.drawerLayout = (DrawerLayout) bindings[2];
        this.layoutContent = (FrameLayout) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root tag is cleared after bind() has checked it, and setRootTag(root) below then
        // links the view to this binding.
        this.rootLayout.setTag(null);
        this.navigationView = (NavigationView) bindings[4];
        this.toolbarInclude = (ToolbarBinding) bindings[1];
        setContainedBinding(this.toolbarInclude);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps a concurrent invalidateAll() from being overwritten after the
            // read.
            mDirtyFlags = 0;
        }
        // The toolbar's pending bindings run right after the parent's flags are reset.
        executeBindingsOn(this.toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Consulted only when the parent has nothing pending, so a dirty parent answers true
        // without asking the toolbar.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // The toolbar is reset before requestRebind(), so the scheduled pass finds both bindings
        // dirty.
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
