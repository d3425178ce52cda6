/*
 * Binds a user-review row: two TextViews in a LinearLayout, with text filled from two string
 * fields through setAuthor and setContent. Each setter stores the value, sets its own dirty bit,
 * notifies property listeners and requests a rebind. executeBindings then takes the flags and
 * clears them under the lock, writes only the texts whose bits are set, and lets invalidateAll
 * force both texts. viewIdMap is null, so mapBindings places the two TextViews by the tags they
 * carry in the layout, which is why their tags are cleared as well as the root's.
 */
package dev.learn.movies.app.popular_movies.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ItemUserReviewBinding extends ViewDataBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes;
	@Nullable
	private static final SparseIntArray viewIdMap;
	@NonNull
	private final LinearLayout rootLayout;
	@NonNull
	public final TextView contentView;
	@NonNull
	public final TextView authorView;
	@Nullable
	private String author;
	@Nullable
	private String content;
	private long dirtyFlags = -1L;

	 static {
		 includes = null;
		 viewIdMap = null;
	 }

	public ItemUserReviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// Three slots: the root at 0 and the two tagged TextViews at 1 and 2.
		final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIdMap);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.contentView = (TextView) bindings[1];
		// Each tagged view's tag is cleared after mapping, like the root's.
		this.contentView.setTag(null);
		this.authorView = (TextView) bindings[2];
		this.authorView.setTag(null);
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
			// Sets only bit 0x4, so both tests in executeBindings pass (4 & 6 = 4 and 4 & 5 = 4)
			// and both texts are written.
			this.dirtyFlags = 4;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// The fields are read after the flags are taken and cleared, so a setter that runs after
		// this point sets its bit again and requests another pass.
		final String authorBinding = this.author;
		final String contentBinding = this.content;
		// flag bits: 0x1 author changed, 0x2 content changed, 0x4 full rebind
		if ((dirtyFlags & 0x6L) != 0) {
			TextViewBindingAdapter.setText(this.contentView, contentBinding);
		}
		if ((dirtyFlags & 0x5L) != 0) {
			TextViewBindingAdapter.setText(this.authorView, authorBinding);
		}
	}

	@NonNull
	public static ItemUserReviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		if (!"layout/item_user_review_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ItemUserReviewBinding(bindingComponent, view);
	}

	@NonNull
	public static ItemUserReviewBinding bind(@NonNull View view) {
		// Same tag check as the two-argument bind, using the default DataBindingComponent from
		// DataBindingUtil.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public void setAuthor(@Nullable String author) {
		// The value is stored before the bit is set, so the pass triggered below reads the new
		// author; notifyPropertyChanged(1) then informs listeners.
		this.author = author;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	public void setContent(@Nullable String content) {
		// Same order as setAuthor, with bit 0x2 and property id 2, so only the content text is
		// rewritten on the next pass.
		this.content = content;
		synchronized (this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
