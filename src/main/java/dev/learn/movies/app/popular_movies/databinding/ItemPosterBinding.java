/*
 * Binds a poster item, a FrameLayout around one ImageView, and exposes both as public fields with
 * no data variables. mapBindings returns two slots, with the root frame at 0 and the poster image
 * at 1 as set by viewIdMap. The constructor records the binding on the root and calls
 * invalidateAll to mark it dirty. executeBindings just resets the flag, because no values are
 * bound here.
 */
package dev.learn.movies.app.popular_movies.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import dev.learn.movies.app.popularmovies_udacity.R;

public class ItemPosterBinding extends ViewDataBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes;
	@Nullable
	private static final SparseIntArray viewIdMap;
	/**
	 * All bits set at the start keep hasPendingBindings true until the first executeBindings.
	 */
	private long dirtyFlags = -1L;

	 static {
		 includes = null;
		 viewIdMap = new SparseIntArray();
		 viewIdMap.put(R.id.image_view_poster, 1);
	 }

	public ItemPosterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// Slot 0 is always the root view, and slot 1 is the only id in viewIdMap, so the array
		// length of 2 must grow if another id is added.
		final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewIdMap);
		this.posterImage = (ImageView) bindings[1];
		this.rootLayout = (FrameLayout) bindings[0];
		// Clears the tag that bind checked and mapBindings read, now that it is no longer needed.
		this.rootLayout.setTag(null);
		setRootTag(root);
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
	public static ItemPosterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// Binding a view from another layout fails at this tag check with a RuntimeException
		// instead of a wrong cast later.
		if (!"layout/item_poster_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ItemPosterBinding(bindingComponent, view);
	}

	@NonNull
	public final ImageView posterImage;
	@NonNull
	public final FrameLayout rootLayout;

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
