/*
 * Keeps direct references to the rating layout's views, a root RelativeLayout, a RatingBar and
 * three TextViews, found once in the constructor through mapBindings and the static id-to-slot
 * table. A dirty-flag long, read and written under the object's lock, starts at -1 so a new
 * binding reports pending work. invalidateAll sets the flag and executeBindings clears it. No
 * variables are bound, so setVariable and onFieldChange return false.
 */
package dev.learn.movies.app.popular_movies.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dev.learn.movies.app.popularmovies_udacity.R;

public class LayoutRatingBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView textViewRating;
    @NonNull
    public final TextView textViewRatingNum;
    @NonNull
    public final TextView textViewRatingOutOf;
    // runtime
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is reserved for the layout root, so these four ids take slots 1 to 4 and
        // mapBindings is asked for 5.
        sViewsWithIds.put(R.id.rating_bar, 1);
        sViewsWithIds.put(R.id.text_view_rating, 2);
        sViewsWithIds.put(R.id.text_view_rating_out_of, 3);
        // text_view_rating_num goes to slot 4 and text_view_rating_out_of to slot 3, so the
        // constructor reads bindings[4] for textViewRatingNum; the table and the casts must change
        // together.
        sViewsWithIds.put(R.id.text_view_rating_num, 4);
    }

    public LayoutRatingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Drops the layout tag string that bind checked, once mapBindings has used it.
        this.rootLayout.setTag(null);
        this.ratingBar = (RatingBar) bindings[1];
        this.textViewRating = (TextView) bindings[2];
        this.textViewRatingNum = (TextView) bindings[4];
        this.textViewRatingOutOf = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts, including the initial -1.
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
    public static LayoutRatingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag fails too, since equals returns false for null.
        if (!"layout/layout_rating_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutRatingBinding(bindingComponent, view);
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
