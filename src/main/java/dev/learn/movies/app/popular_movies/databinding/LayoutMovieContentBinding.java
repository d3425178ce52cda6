/*
 * Binds the movie content section: a ConstraintLayout with title and value texts for synopsis,
 * plot, budget and revenue, and a FlowLayout for genres. viewIdMap gives ten child ids slots 1 to
 * 10 in an eleven-slot array, with slot 0 for the root. The constructor casts each slot to its
 * view type and stores it in a public field, then records the binding on the root and calls
 * invalidateAll. executeBindings only clears the dirty flag, so no text is set here and callers
 * fill the exposed views themselves.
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

public class LayoutMovieContentBinding extends ViewDataBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes;
	@Nullable
	private static final SparseIntArray viewIdMap;
	@NonNull
	private final ConstraintLayout rootLayout;
	/**
	 * Starts with all bits set, so the binding reports pending work until its first
	 * executeBindings.
	 */
	private long dirtyFlags = -1L;

	 static {
		 includes = null;
		 viewIdMap = new SparseIntArray();
		 viewIdMap.put(R.id.text_view_movie_synopsis_title, 1);
		 viewIdMap.put(R.id.text_view_movie_tagline, 2);
		 viewIdMap.put(R.id.text_view_movie_plot_title, 3);
		 viewIdMap.put(R.id.text_view_movie_plot, 4);
		 viewIdMap.put(R.id.text_view_budget_title, 5);
		 viewIdMap.put(R.id.text_view_budget, 6);
		 viewIdMap.put(R.id.text_view_revenue_title, 7);
		 viewIdMap.put(R.id.text_view_revenue, 8);
		 viewIdMap.put(R.id.text_view_movie_genres_title, 9);
		 viewIdMap.put(R.id.layout_genres, 10);
	 }

	public LayoutMovieContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// Eleven slots: the root at 0 plus the ten ids in viewIdMap, numbered in the order they
		// were put in the map.
		final Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewIdMap);
		// Slot 10 is the last id in the map, the genres container, typed as a FlowLayout from an
		// external library.
		this.genresLayout = (FlowLayout) bindings[10];
		this.rootLayout = (ConstraintLayout) bindings[0];
		// Clears the root's tag once mapping has read it.
		this.rootLayout.setTag(null);
		// Slot 6 is the budget value view, and slot 5 is the budget title view.
		this.textViewBudget = (TextView) bindings[6];
		this.budgetTitle = (TextView) bindings[5];
		// Genres title is slot 9, just before the genres container in slot 10.
		this.genresTitle = (TextView) bindings[9];
		// The plot value is slot 4 and its title is slot 3, while synopsisTitle is slot 1 and
		// tagline is slot 2.
		this.plot = (TextView) bindings[4];
		this.plotTitle = (TextView) bindings[3];
		this.synopsisTitle = (TextView) bindings[1];
		this.tagline = (TextView) bindings[2];
		// textViewRevenue is slot 8, the revenue value view, and revenueTitle is slot 7.
		this.textViewRevenue = (TextView) bindings[8];
		this.revenueTitle = (TextView) bindings[7];
		setRootTag(root);
		// Replaces the all-bits start value with 1 and requests a rebind.
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			long dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}

	@NonNull
	public static LayoutMovieContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// A view tagged for any other layout makes bind throw a RuntimeException instead of
		// building the binding.
		if (!"layout/layout_movie_content_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new LayoutMovieContentBinding(bindingComponent, view);
	}

	@NonNull
	public final FlowLayout genresLayout;
	@NonNull
	public final TextView textViewBudget;
	@NonNull
	public final TextView budgetTitle;
	@NonNull
	public final TextView genresTitle;
	@NonNull
	public final TextView plot;
	@NonNull
	public final TextView plotTitle;
	@NonNull
	public final TextView synopsisTitle;
	@NonNull
	public final TextView tagline;
	@NonNull
	public final TextView textViewRevenue;
	@NonNull
	public final TextView revenueTitle;

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
