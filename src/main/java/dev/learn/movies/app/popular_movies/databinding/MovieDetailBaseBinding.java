/*
 * Declares the shared view and include fields of a movie detail layout that comes in more than one
 * variant. Subclasses map their views, cast them and hand them to the protected constructor, which
 * stores them and registers each include as a contained binding. Flag handling, invalidation and
 * execution are left to the subclasses. setVariable() and onFieldChange() are fixed to false for
 * every variant.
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

public abstract class MovieDetailBaseBinding extends ViewDataBinding {

    @Nullable
    public final LayoutCastBinding layoutCastInclude;
    @Nullable
    public final LayoutMovieContentBinding layoutMovieContentInclude;
    @Nullable
    public final MovieInfoBinding layoutMovieInfoInclude;
    /**
     * Subclasses clear this view's tag in their constructors after super returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * MovieDetailSideBinding passes null here and keeps its frame in a private field, so callers
     * must allow for null.
     */
    @Nullable
    public final FrameLayout frameLayoutContent;
    @Nullable
    public final LayoutSimilarBinding layoutSimilarInclude;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView textViewErrorMessage;

    /**
     * Every include is passed in and handed to setContainedBinding(...). The plain views are only stored.
     */
    protected MovieDetailBaseBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount
            , LayoutCastBinding layoutCast, LayoutMovieContentBinding layoutContent, MovieInfoBinding layoutInfo
            , ConstraintLayout rootLayout, FrameLayout frameContent, LayoutSimilarBinding layoutSimilar
            , ProgressBar progressBar, TextView textViewError) {
        // localFieldCount comes from the subclass, and both variants in this document pass 4.
        super(bindingComponent, root, localFieldCount);
        this.layoutCastInclude = layoutCast;
        // Each include goes to setContainedBinding(...) as soon as its field is set. Null passes through unchecked.
        setContainedBinding(this.layoutCastInclude);
        this.layoutMovieContentInclude = layoutContent;
        setContainedBinding(this.layoutMovieContentInclude);
        this.layoutMovieInfoInclude = layoutInfo;
        setContainedBinding(this.layoutMovieInfoInclude);
        // Plain views are stored as given, without any tag change; that is left to the subclass.
        this.rootLayout = rootLayout;
        this.frameLayoutContent = frameContent;
        this.layoutSimilarInclude = layoutSimilar;
        setContainedBinding(this.layoutSimilarInclude);
        this.progressBar = progressBar;
        this.textViewErrorMessage = textViewError;
    }

    /**
     * No variables exist, so any id is refused and false is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * Always false, so no observed field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
