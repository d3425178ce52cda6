package dev.learn.movies.app.popular_movies.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import dev.learn.movies.app.popularmovies_udacity.R;

/**
 * Binding for the additional-info activity: a ConstraintLayout root, an included toolbar and one
 * FrameLayout outlet, which makes 3 binding slots.
 */
public class ActivityAdditionalInfoBinding extends android.a.i {

    @Nullable
    private static final android.a.i.b sIncludes = new android.a.i.b(3);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // Included toolbar layout and the binding index of each view with an id
    static {
        sIncludes.a(0,
                new String[]{"toolbar"},
                new int[]{1},
                new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_additional_info_outlet, 2);
    }

    @NonNull
    public final FrameLayout layoutAdditionalInfoOutlet;
    @Nullable
    public final ToolbarBinding toolbarInclude;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ActivityAdditionalInfoBinding(@NonNull android.a.d bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // The fixed slot numbers set in the static block decide which array entry each field reads
        // below.
        final Object[] bindings = a(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.layoutAdditionalInfoOutlet = (FrameLayout) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbarInclude = (ToolbarBinding) bindings[1];
        // Called with the include's binding right after it is read from the array, before anything
        // else touches it.
        b(this.toolbarInclude);
        a(root);
        h();
    }

    @NonNull
    public static ActivityAdditionalInfoBinding bind(@NonNull View view, @Nullable android.a.d bindingComponent) {
        // Only a root tagged for this layout is accepted. Any other tag, including null, throws.
        if (!"layout/activity_additional_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAdditionalInfoBinding(bindingComponent, view);
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a concurrent h() is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        a(this.toolbarInclude);
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include is read without a null check, so this assumes the toolbar slot was filled.
        if (toolbarInclude.c()) {
            return true;
        }
        return false;
    }

    public void h() {
        synchronized (this) {
            // Bit 2 sets a flag one position above the single field count given to super.
            mDirtyFlags = 2;
        }
        toolbarInclude.h();
        e();
    }
}
