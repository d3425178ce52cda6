/*
 * Binds a cast-member card, a CardView holding a framed photo and two texts, by looking up its
 * views once and exposing them as fields with no data variables. viewIdMap gives the four child
 * ids slots 1 to 4, and mapBindings fills a five-slot array in which slot 0 is the card itself.
 * The constructor then marks the binding dirty through invalidateAll. Its executeBindings only
 * resets the flag, so the photo and texts are filled by whatever code holds the fields.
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

public class ItemFilmCastBinding extends ViewDataBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes;
	@Nullable
	private static final SparseIntArray viewIdMap;
	@NonNull
	private final CardView rootCard;
	/**
	 * Every bit is set at the start, so the binding counts as pending until the first
	 * executeBindings runs.
	 */
	private long dirtyFlags = -1L;

	 static {
		 includes = null;
		 viewIdMap = new SparseIntArray();
		 viewIdMap.put(R.id.layout_cast_photo, 1);
		 viewIdMap.put(R.id.image_view_cast_photo, 2);
		 viewIdMap.put(R.id.text_view_cast_name, 3);
		 viewIdMap.put(R.id.text_view_character_name, 4);
	 }

	public ItemFilmCastBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// Five slots are needed: slot 0 is the root card and slots 1 to 4 are the ids in
		// viewIdMap, so the photo frame is slot 1 and its ImageView is slot 2.
		final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIdMap);
		this.castPhoto = (ImageView) bindings[2];
		this.castPhotoLayout = (FrameLayout) bindings[1];
		this.rootCard = (CardView) bindings[0];
		// Clears the card's tag once mapBindings has read it; bind checks this tag first.
		this.rootCard.setTag(null);
		this.castName = (TextView) bindings[3];
		this.characterName = (TextView) bindings[4];
		setRootTag(root);
		// Sets the flag to 1 and requests a rebind, so hasPendingBindings returns true until
		// executeBindings clears it.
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
	public static ItemFilmCastBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// A view whose tag does not match this layout's marker makes bind throw a RuntimeException
		// instead of building the binding.
		if (!"layout/item_film_cast_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ItemFilmCastBinding(bindingComponent, view);
	}

	@NonNull
	public final ImageView castPhoto;
	@NonNull
	public final FrameLayout castPhotoLayout;
	@NonNull
	public final TextView castName;
	@NonNull
	public final TextView characterName;

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
