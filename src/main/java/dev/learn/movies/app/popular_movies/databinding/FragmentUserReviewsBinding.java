/*
 * Binds the user-reviews fragment layout by finding its root ConstraintLayout, list, progress bar
 * and error text once and exposing them as fields; it has no bound variables. The static map gives
 * three view ids slots 1 to 3 in the array that mapBindings fills, and slot 0 holds the root. The
 * constructor records the binding on the root and then calls invalidateAll, which marks the
 * binding dirty and requests a rebind. executeBindings then only clears that mark, because it has
 * no values to set.
 */
package dev.learn.movies.app.popular_movies.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import dev.learn.movies.app.popularmovies_udacity.R;

public class FragmentUserReviewsBinding extends ViewDataBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes;
	@Nullable
	private static final SparseIntArray viewIdMap;
	@NonNull
	private final ConstraintLayout rootLayout;
	/**
	 * Starts with every bit set, so hasPendingBindings reports true until executeBindings resets
	 * the flags to 0.
	 */
	private long dirtyFlags = -1L;

	 static {
		 includes = null;
		 viewIdMap = new SparseIntArray();
		 viewIdMap.put(R.id.recycler_view_user_reviews, 1);
		 viewIdMap.put(R.id.progress_bar_loading, 2);
		 viewIdMap.put(R.id.text_view_error_message, 3);
	 }

	public FragmentUserReviewsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// Asks for 4 slots: slot 0 for the root and slots 1 to 3 for the ids in viewIdMap, so each
		// cast below must use the slot its id is mapped to.
		final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewIdMap);
		this.rootLayout = (ConstraintLayout) bindings[0];
		// Clears the root's tag after mapBindings has read it; bind checks that same tag before
		// this constructor runs.
		this.rootLayout.setTag(null);
		this.progressBar = (ProgressBar) bindings[2];
		this.recyclerView = (RecyclerView) bindings[1];
		this.errorMessage = (TextView) bindings[3];
		// Records this binding on the root view so that the binding can later be found from the
		// view.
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
	public static FragmentUserReviewsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// Any view whose tag is not this layout's marker, including a view with no tag, is
		// rejected with a RuntimeException that shows the tag it found.
		if (!"layout/fragment_user_reviews_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentUserReviewsBinding(bindingComponent, view);
	}

	@NonNull
	public final ProgressBar progressBar;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final TextView errorMessage;

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
