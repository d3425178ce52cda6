/*
 * Binds a TV season card, a CardView holding a framed image and a season number text, and exposes
 * those views as fields with no bound variables. viewIdMap gives the frame, image and text slots 1
 * to 3, and mapBindings puts the card at slot 0 of a four-slot array. The constructor records the
 * binding on the root and marks it dirty. executeBindings only clears that mark, so the season
 * number and image are set by code that uses the fields.
 */
package dev.learn.movies.app.popular_movies.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import dev.learn.movies.app.popularmovies_udacity.R;

public class ItemSeasonBinding extends ViewDataBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes;
	@Nullable
	private static final SparseIntArray viewIdMap;
	@NonNull
	private final CardView seasonCard;
	/**
	 * Starts with every bit set, so the binding is reported as pending until the flags are first
	 * cleared.
	 */
	private long dirtyFlags = -1L;

	 static {
		 includes = null;
		 viewIdMap = new SparseIntArray();
		 viewIdMap.put(R.id.layout_season_pic, 1);
		 viewIdMap.put(R.id.image_view_season_pic, 2);
		 viewIdMap.put(R.id.text_view_season_number, 3);
	 }

	public ItemSeasonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// Four slots: 0 for the card and 1 to 3 for the ids in viewIdMap, so the frame is slot 1,
		// the image is slot 2 and the number text is slot 3.
		final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewIdMap);
		this.seasonImage = (ImageView) bindings[2];
		this.seasonLayout = (FrameLayout) bindings[1];
		this.seasonCard = (CardView) bindings[0];
		// Clears the card's tag after mapBindings has used it.
		this.seasonCard.setTag(null);
		this.seasonNumber = (TextView) bindings[3];
		setRootTag(root);
		// Replaces the all-bits start value with 1 and asks for a rebind through requestRebind.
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
	public static ItemSeasonBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// Views whose tag differs from this layout's marker make bind throw a RuntimeException
		// that shows the tag found.
		if (!"layout/item_season_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ItemSeasonBinding(bindingComponent, view);
	}

	@NonNull
	public final ImageView seasonImage;
	@NonNull
	public final FrameLayout seasonLayout;
	@NonNull
	public final TextView seasonNumber;

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
