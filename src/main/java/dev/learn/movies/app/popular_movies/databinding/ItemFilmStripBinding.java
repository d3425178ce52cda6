/*
 * Binds a film-strip item, a FrameLayout that wraps one poster ImageView, and exposes the image as
 * a field with no bound variables. mapBindings fills a two-slot array: slot 0 is the root frame
 * and slot 1 is the poster id from viewIdMap. The constructor then calls invalidateAll. Because
 * executeBindings only resets the flags, loading the image is left to the code that holds
 * posterImage.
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

public class ItemFilmStripBinding extends ViewDataBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes;
	@Nullable
	private static final SparseIntArray viewIdMap;
	@NonNull
	private final FrameLayout rootLayout;
	/**
	 * With all bits set at the start, the binding reports pending work until executeBindings first
	 * clears the flags.
	 */
	private long dirtyFlags = -1L;

	 static {
		 includes = null;
		 viewIdMap = new SparseIntArray();
		 viewIdMap.put(R.id.image_view_poster, 1);
	 }

	public ItemFilmStripBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// The array has two slots, one for the root and one for the single id in viewIdMap, which
		// is why the poster is read from index 1.
		final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewIdMap);
		this.posterImage = (ImageView) bindings[1];
		this.rootLayout = (FrameLayout) bindings[0];
		// Clears the root's tag after mapping; bind has already checked it.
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
	public static ItemFilmStripBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// Tags other than this layout's marker, or no tag at all, end in a RuntimeException that
		// shows the tag found.
		if (!"layout/item_film_strip_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ItemFilmStripBinding(bindingComponent, view);
	}

	@NonNull
	public final ImageView posterImage;

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
