/*
 * Binds a TV show detail screen whose content ConstraintLayout holds five included sections, each
 * with its own binding, plus an error text and a progress bar. The IncludedLayouts table places
 * the include bindings at slots 2 to 6 of a nine-slot array, and viewIdMap puts the error text at
 * 7 and the progress bar at 8. The public constructor maps the views and delegates to a private
 * constructor, which passes the typed slots to TvShowDetailBaseBinding. The overrides of
 * invalidateAll, hasPendingBindings and executeBindings each handle this binding's flag first and
 * then forward to every include.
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

public class TvShowDetailsBinding extends TvShowDetailBaseBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes;
	@Nullable
	private static final SparseIntArray viewIdMap;
	private long dirtyFlags = -1L;

	 static {
		 // Nine slots in all, with the five includes declared on slot 1, the content
		 // ConstraintLayout.
		 includes = new ViewDataBinding.IncludedLayouts(9);
		 // Entries match by position: info is 2, seasons 3, content 4, cast 5 and similar 6, and
		 // the private constructor casts each slot to match.
		 includes.setIncludes(1,
					new String[] { "layout_tv_show_info", "layout_seasons", "layout_tv_show_content", "layout_cast",
								"layout_similar" }, new int[] { 2, 3, 4, 5, 6 },
					new int[] { R.layout.layout_tv_show_info, R.layout.layout_seasons, R.layout.layout_tv_show_content,
								R.layout.layout_cast, R.layout.layout_similar });
		 viewIdMap = new SparseIntArray();
		 viewIdMap.put(R.id.text_view_error_message, 7);
		 viewIdMap.put(R.id.progress_bar_details, 8);
	 }

	public TvShowDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The views are mapped before delegating, because super must be the first call and needs
		// the mapped array as its arguments.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIdMap));
	}

	private TvShowDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Passes 5 as the local field count, then each slot cast to its type; content comes from
		// slot 4 and seasons from slot 3, as set in the table.
		super(bindingComponent, root, 5, (LayoutCastBinding) bindings[5], (LayoutTvShowContentBinding) bindings[4],
					(LayoutTvShowInfoBinding) bindings[2], (LayoutSeasonsBinding) bindings[3],
					(LayoutSimilarBinding) bindings[6], (ConstraintLayout) bindings[1], (FrameLayout) bindings[0],
					(ProgressBar) bindings[8], (TextView) bindings[7]);
		this.rootLayout.setTag(null);
		// Clears the tags of the two layouts handed to the base once mapping has used them.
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
		// The includes run in this order, info, similar, content, cast and seasons, and each
		// carries out its own pending bindings within this pass.
		executeBindingsOn(this.layoutTvShowInfoInclude);
		executeBindingsOn(this.layoutSimilarInclude);
		executeBindingsOn(this.layoutTvShowContentInclude);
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
		// Returns true at the first include that still has pending work, so the screen is not
		// settled until every section is.
		if (this.layoutTvShowInfoInclude.hasPendingBindings()) {
			return true;
		}
		if (this.layoutSimilarInclude.hasPendingBindings()) {
			return true;
		}
		if (this.layoutTvShowContentInclude.hasPendingBindings()) {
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
			// Bit 32 (0x20) marks this binding for a full rebind, and each include is then
			// invalidated so that all five sections refresh as well.
			this.dirtyFlags = 32;
		}
		this.layoutTvShowInfoInclude.invalidateAll();
		this.layoutSimilarInclude.invalidateAll();
		this.layoutTvShowContentInclude.invalidateAll();
		this.layoutCastInclude.invalidateAll();
		this.layoutSeasonsInclude.invalidateAll();
		requestRebind();
	}

}
