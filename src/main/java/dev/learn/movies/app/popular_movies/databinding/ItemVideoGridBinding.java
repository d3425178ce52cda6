/*
 * Binds a video grid item, a FrameLayout around a thumbnail ImageView, and exposes both views as
 * public fields with no bound variables. mapBindings fills two slots: the root frame at 0 and the
 * thumbnail id from viewIdMap at 1. The constructor records the binding on the root and calls
 * invalidateAll. executeBindings only clears the dirty flag, so the thumbnail image is loaded by
 * code that holds thumbImage.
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

public class ItemVideoGridBinding extends ViewDataBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes;
	@Nullable
	private static final SparseIntArray viewIdMap;
	@NonNull
	public final FrameLayout thumbLayout;
	/**
	 * All bits set at the start mean hasPendingBindings returns true until the first
	 * executeBindings.
	 */
	private long dirtyFlags = -1L;

	 static {
		 includes = null;
		 viewIdMap = new SparseIntArray();
		 viewIdMap.put(R.id.image_view_video_thumb, 1);
	 }

	public ItemVideoGridBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// Two slots, one for the root and one for the single mapped id, so the thumbnail is read
		// from index 1.
		final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewIdMap);
		this.thumbImage = (ImageView) bindings[1];
		this.thumbLayout = (FrameLayout) bindings[0];
		// Clears the root's tag once bind has checked it and mapBindings has read it.
		this.thumbLayout.setTag(null);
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
	public static ItemVideoGridBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// A view tagged for another layout, or not tagged at all, makes bind throw a
		// RuntimeException.
		if (!"layout/item_video_grid_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ItemVideoGridBinding(bindingComponent, view);
	}

	@NonNull
	public final ImageView thumbImage;

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
