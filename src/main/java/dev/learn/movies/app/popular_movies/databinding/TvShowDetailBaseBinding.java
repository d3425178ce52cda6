/*
 * Declares the shared fields of a TV show detail layout built from five included sections — cast,
 * content, info, seasons, similar — together with a ConstraintLayout, a FrameLayout, a ProgressBar
 * and an error TextView. A subclass maps and casts the views, then calls the protected
 * constructor, which stores each one and registers each include as a contained binding. Dirty
 * flags, invalidation and execution are left to subclasses. setVariable() and onFieldChange() are
 * fixed to false.
 */
package dev.learn.movies.app.popular_movies.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class TvShowDetailBaseBinding extends ViewDataBinding {

    @Nullable
    public final LayoutCastBinding layoutCastInclude;
    @Nullable
    public final LayoutTvShowContentBinding layoutTvShowContentInclude;
    @Nullable
    public final LayoutTvShowInfoBinding layoutTvShowInfoInclude;
    @Nullable
    public final LayoutSeasonsBinding layoutSeasonsInclude;
    @Nullable
    public final LayoutSimilarBinding layoutSimilarInclude;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Marked non-null here, unlike the movie base class, where one variant passes null for its
     * frame.
     */
    @NonNull
    public final FrameLayout frameLayoutContent;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView textViewErrorMessage;

    /**
     * The parameter order differs from MovieDetailBaseBinding: rootLayout comes after the
     * includes, then the frame. A subclass must pass its casts in exactly this order.
     */
    protected TvShowDetailBaseBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount
            , LayoutCastBinding layoutCast, LayoutTvShowContentBinding layoutContent, LayoutTvShowInfoBinding layoutInfo
            , LayoutSeasonsBinding layoutSeasons, LayoutSimilarBinding layoutSimilar, ConstraintLayout rootLayout
            , FrameLayout frameContent, ProgressBar progressBar, TextView textViewError) {
        super(bindingComponent, root, localFieldCount);
        this.layoutCastInclude = layoutCast;
        // Each include goes to setContainedBinding(...) right after it is stored.
        setContainedBinding(this.layoutCastInclude);
        this.layoutTvShowContentInclude = layoutContent;
        setContainedBinding(this.layoutTvShowContentInclude);
        this.layoutTvShowInfoInclude = layoutInfo;
        setContainedBinding(this.layoutTvShowInfoInclude);
        this.layoutSeasonsInclude = layoutSeasons;
        setContainedBinding(this.layoutSeasonsInclude);
        this.layoutSimilarInclude = layoutSimilar;
        setContainedBinding(this.layoutSimilarInclude);
        // The plain views are stored without tag changes, which are left to the subclass.
        this.rootLayout = rootLayout;
        this.frameLayoutContent = frameContent;
        this.progressBar = progressBar;
        this.textViewErrorMessage = textViewError;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so field changes never cause a rebind through this path.
        return false;
    }
}
