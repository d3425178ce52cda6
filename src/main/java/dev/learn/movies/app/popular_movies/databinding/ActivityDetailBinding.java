/*
 * Holds typed references to a detail screen made of a CoordinatorLayout root, an app bar, a
 * collapsing toolbar, a backdrop image, a toolbar, a scrolling outlet and a floating action
 * button. There are no includes and no variables, so the binding is a lookup table of views plus
 * dirty-flag bookkeeping. bind() checks the root tag before constructing. The constructor fills
 * the fields from mapBindings(...) and calls invalidateAll(), which requests a rebind;
 * executeBindings() only resets the flags.
 */
package dev.learn.movies.app.popular_movies.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import dev.learn.movies.app.popularmovies_udacity.R;

public class ActivityDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // Binding index of each view with an id
    static {
        // Slot 0 is the root, and ids map to slots 1 to 6, which must stay below the count of 7
        // passed to mapBindings(...).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.image_view_backdrop, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.layout_outlet, 5);
        sViewsWithIds.put(R.id.btn_fav, 6);
    }

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final FloatingActionButton btnFav;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final ImageView imageViewBackdrop;
    @NonNull
    public final NestedScrollView layoutOutlet;
    @NonNull
    public final Toolbar toolbar;
    private long mDirtyFlags = -1L;

    public ActivityDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields: nothing is observed, which matches setVariable() and onFieldChange()
        // always returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.btnFav = (FloatingActionButton) bindings[6];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Removing the root's layout tag means a second bind() on the same view no longer finds
        // the expected string and throws.
        this.rootLayout.setTag(null);
        this.imageViewBackdrop = (ImageView) bindings[3];
        this.layoutOutlet = (NestedScrollView) bindings[5];
        this.toolbar = (Toolbar) bindings[4];
        setRootTag(root);
        // Construction ends dirty with a rebind requested, so hasPendingBindings() is true until
        // executeBindings() runs.
        invalidateAll();
    }

    @NonNull
    public static ActivityDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal this exact string, including the trailing _0. Any other value, or
        // null, throws a RuntimeException that names the tag.
        if (!"layout/activity_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDetailBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // With no bound expressions, running the bindings only resets the flags to zero, which is
        // what turns hasPendingBindings() false.
        synchronized (this) {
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
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // requestRebind() schedules executeBindings() instead of running it at once.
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
