/*
 * Holds the views of the TV show details layout: a ConstraintLayout root, two FlowLayouts for
 * creators and genres, and eight TextViews for the plot, first and last air dates and their
 * titles. The constructor walks the tree once with mapBindings and the static table, then casts
 * each slot into its field. Binding state is one dirty-flag long behind the object's lock. It
 * starts at -1, so a fresh instance reports pending work until executeBindings zeroes it.
 * setVariable and onFieldChange return false, as nothing is bound beyond view lookup.
 */
package dev.learn.movies.app.popular_movies.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.nex3z.flowlayout.FlowLayout;

import dev.learn.movies.app.popularmovies_udacity.R;

public class LayoutTvShowContentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final FlowLayout layoutCreatedBy;
    @NonNull
    public final FlowLayout layoutGenres;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView textViewCreatedByTitle;
    @NonNull
    public final TextView textViewFirstAirDate;
    @NonNull
    public final TextView textViewFirstAirDateTitle;
    @NonNull
    public final TextView textViewLastAirDate;
    @NonNull
    public final TextView textViewLastAirDateTitle;
    @NonNull
    public final TextView textViewMovieGenresTitle;
    @NonNull
    public final TextView textViewTvShowPlot;
    @NonNull
    public final TextView textViewTvShowPlotTitle;
    // runtime
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids are numbered in the order the ten views are listed here, 1 to 10, which is why 11
        // slots are requested, with slot 0 kept for the root.
        sViewsWithIds.put(R.id.text_view_tv_show_plot_title, 1);
        sViewsWithIds.put(R.id.text_view_tv_show_plot, 2);
        sViewsWithIds.put(R.id.text_view_first_air_date_title, 3);
        sViewsWithIds.put(R.id.text_view_first_air_date, 4);
        sViewsWithIds.put(R.id.text_view_last_air_date_title, 5);
        sViewsWithIds.put(R.id.text_view_last_air_date, 6);
        sViewsWithIds.put(R.id.text_view_created_by_title, 7);
        // Slots 8 and 10 are the FlowLayouts; the constructor casts them to FlowLayout, so a view
        // of another type under these ids makes construction fail with a ClassCastException.
        sViewsWithIds.put(R.id.layout_created_by, 8);
        sViewsWithIds.put(R.id.text_view_movie_genres_title, 9);
        sViewsWithIds.put(R.id.layout_genres, 10);
    }

    public LayoutTvShowContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.layoutCreatedBy = (FlowLayout) bindings[8];
        this.layoutGenres = (FlowLayout) bindings[10];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag on the root once mapBindings has read it, before setRootTag attaches the
        // binding.
        this.rootLayout.setTag(null);
        this.textViewCreatedByTitle = (TextView) bindings[7];
        this.textViewFirstAirDate = (TextView) bindings[4];
        this.textViewFirstAirDateTitle = (TextView) bindings[3];
        this.textViewLastAirDate = (TextView) bindings[6];
        this.textViewLastAirDateTitle = (TextView) bindings[5];
        this.textViewMovieGenresTitle = (TextView) bindings[9];
        this.textViewTvShowPlot = (TextView) bindings[2];
        this.textViewTvShowPlotTitle = (TextView) bindings[1];
        setRootTag(root);
        // Leaves the flag at 1 and requests a rebind, so the first executeBindings is scheduled
        // without any caller asking.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            // Resetting to 0 here is what makes hasPendingBindings return false afterwards.
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutTvShowContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must be exactly "layout/layout_tv_show_content_0"; any other value, or null,
        // throws.
        if (!"layout/layout_tv_show_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTvShowContentBinding(bindingComponent, view);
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
