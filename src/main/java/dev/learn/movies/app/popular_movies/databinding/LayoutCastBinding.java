/*
 * Binds the cast section layout, a RelativeLayout holding a title, a horizontal list and a
 * progress bar, and exposes those views as public fields with no data variables. viewIdMap gives
 * the title, list and progress bar slots 1, 2 and 3, and slot 0 is the root. After mapping, the
 * constructor records the binding on the root and marks it dirty. executeBindings only resets that
 * flag, so showing the list or the progress bar is left to code that holds the fields.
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

public class LayoutCastBinding extends ViewDataBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes;
	@Nullable
	private static final SparseIntArray viewIdMap;
	@NonNull
	public final RelativeLayout rootLayout;
	/**
	 * Every bit is set at the start, so work stays pending until executeBindings clears the flags.
	 */
	private long dirtyFlags = -1L;

	 static {
		 includes = null;
		 viewIdMap = new SparseIntArray();
		 viewIdMap.put(R.id.text_view_cast_title, 1);
		 viewIdMap.put(R.id.recycler_view_cast, 2);
		 viewIdMap.put(R.id.progress_bar_cast, 3);
	 }

	public LayoutCastBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// Four slots: 0 for the root and 1 to 3 for the mapped ids, so the progress bar is slot 3
		// and the list is slot 2.
		final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewIdMap);
		this.rootLayout = (RelativeLayout) bindings[0];
		// Clears the root's tag after mapBindings has used it.
		this.rootLayout.setTag(null);
		this.progressBar = (ProgressBar) bindings[3];
		this.recyclerViewCast = (RecyclerView) bindings[2];
		this.castTitle = (TextView) bindings[1];
		setRootTag(root);
		// Sets the flag to 1 and requests a rebind; the rebind only clears the flag.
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
	public static LayoutCastBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// Tags other than this layout's marker cause a RuntimeException that shows the tag found.
		if (!"layout/layout_cast_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new LayoutCastBinding(bindingComponent, view);
	}

	@NonNull
	public final ProgressBar progressBar;
	@NonNull
	public final RecyclerView recyclerViewCast;
	@NonNull
	public final TextView castTitle;

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
