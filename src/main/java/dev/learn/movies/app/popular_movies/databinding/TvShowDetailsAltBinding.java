/*
 * Binds a TV show detail screen whose content ConstraintLayout holds five included section
 * layouts, each with its own binding, plus an error text and a progress bar. The static
 * IncludedLayouts table tells mapBindings to build the five include bindings at slots 2 to 6, and
 * viewIdMap puts the error text and progress bar at 7 and 8. The public constructor maps the
 * views, and the private one hands the typed slots to TvShowDetailBaseBinding. invalidateAll,
 * hasPendingBindings and executeBindings each act on this binding first and then on every include,
 * so one rebind pass covers the whole screen.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import dev.learn.movies.app.popularmovies_udacity.R;

public class TvShowDetailsAltBinding extends TvShowDetailBaseBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes;
	@Nullable
	private static final SparseIntArray viewIdMap;
	private long dirtyFlags = -1L;

	 static {
		 // The table covers the whole nine-slot array, and the includes are declared on slot 1,
		 // the content ConstraintLayout.
		 includes = new ViewDataBinding.IncludedLayouts(9);
		 // Names, slots and layout resources line up by position: info is 2, content 3, seasons 4,
		 // cast 5 and similar 6, and the casts in the private constructor rely on this order.
		 includes.setIncludes(1,
					new String[] { "layout_tv_show_info", "layout_tv_show_content", "layout_seasons", "layout_cast",
								"layout_similar" }, new int[] { 2, 3, 4, 5, 6 },
					new int[] { R.layout.layout_tv_show_info, R.layout.layout_tv_show_content, R.layout.layout_seasons,
								R.layout.layout_cast, R.layout.layout_similar });
		 viewIdMap = new SparseIntArray();
		 viewIdMap.put(R.id.text_view_error_message, 7);
		 viewIdMap.put(R.id.progress_bar_details, 8);
	 }

	public TvShowDetailsAltBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The slots are mapped here and passed to a second constructor, because the call to super
		// must come first and needs the array as its arguments.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIdMap));
	}

	private TvShowDetailsAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Passes 5 to the base constructor as its local field count, then each slot cast to its
		// type; a change to the include order above must be matched here.
		super(bindingComponent, root, 5, (LayoutCastBinding) bindings[5],
					(LayoutTvShowContentBinding) bindings[3], (LayoutTvShowInfoBinding) bindings[2],
					(LayoutSeasonsBinding) bindings[4], (LayoutSimilarBinding) bindings[6],
					(ConstraintLayout) bindings[1], (FrameLayout) bindings[0], (ProgressBar) bindings[8],
					(TextView) bindings[7]);
		// Clears the tags of the two layouts handed to the base, after mapping has read them.
		this.rootLayout.setTag(null);
		this.frameLayoutContent.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			long dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// The includes are run in this order, info, content, similar, cast and seasons, and each
		// runs its own pending bindings within this pass.
		executeBindingsOn(this.layoutTvShowInfoInclude);
		executeBindingsOn(this.layoutTvShowContentInclude);
		executeBindingsOn(this.layoutSimilarInclude);
		executeBindingsOn(this.layoutCastInclude);
		executeBindingsOn(this.layoutSeasonsInclude);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		// Checks the includes in turn and stops at the first one that still has work, so a dirty
		// include makes the whole screen pending.
		if (this.layoutTvShowInfoInclude.hasPendingBindings()) {
			return true;
		}
		if (this.layoutTvShowContentInclude.hasPendingBindings()) {
			return true;
		}
		if (this.layoutSimilarInclude.hasPendingBindings()) {
			return true;
		}
		if (this.layoutCastInclude.hasPendingBindings()) {
			return true;
		}
		if (this.layoutSeasonsInclude.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Sets only bit 32 (0x20) on this binding, then invalidates each include so that all
			// five sections rebind too.
			this.dirtyFlags = 32;
		}
		this.layoutTvShowInfoInclude.invalidateAll();
		this.layoutTvShowContentInclude.invalidateAll();
		this.layoutSimilarInclude.invalidateAll();
		this.layoutCastInclude.invalidateAll();
		this.layoutSeasonsInclude.invalidateAll();
		requestRebind();
	}

}
