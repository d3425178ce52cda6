package android.binding;

import android.app.Activity;
import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Entry points that inflate or attach a layout and return its binding through the mapper.
 */
public class DataBindingUtil {
    private static DataBinderMapper mapper = new DataBinderMapper();
    /**
     * Used by the overloads that take no component. It stays null unless assigned elsewhere.
     */
    private static DataBindingComponent defaultComponent = null;

    public static DataBindingComponent getDefaultComponent() {
        return defaultComponent;
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bindView(
            DataBindingComponent bindingComponent,
            View view,
            int rid
    ) {
        return (T) mapper.getDataBinder(bindingComponent, view, rid);
    }

    /**
     * Binds only the children of rootView from index startChildren onward, which are the views a
     * layout just added. For example, with 3 existing children and a layout that adds 1, the count
     * is 4, childrenToBind is 1, and the child at index 3 is bound.
     */
    private static <T extends ViewDataBinding> T bindChildren(
            DataBindingComponent bindingComponent,
            ViewGroup rootView,
            int startChildren,
            int rid
    ) {
        int childrenCount = rootView.getChildCount();
        int childrenToBind = childrenCount - startChildren;

        ViewDataBinding ret = null;

        // A single new child is bound as the layout root. Index childrenCount - 1 equals
        // startChildren in this case.
        if (childrenToBind == 1) {
            ret = bindView(bindingComponent, rootView.getChildAt(childrenCount - 1), rid);
        } else {
            // With zero or several new children, the array form is used. It returns null for every
            // id.
            View[] childrenArray = new View[childrenToBind];

            for (int i = 0; i < childrenToBind; i++) {
                childrenArray[i] = rootView.getChildAt(startChildren + i);
            }

            ret = bindViews(bindingComponent, childrenArray, rid);
        }

        return (T) ret;
    }


    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bindViews(
            DataBindingComponent bindingComponent,
            View[] views,
            int rid
    ) {
        return (T) mapper.getDataBinder(bindingComponent, views, rid);
    }

    /**
     * See {@link #bindContent(Activity, int, DataBindingComponent)}
     *
     * @param activity The activity whose content view is set
     * @param id       the layout resource id to set as content view
     * @param <T>      binding type
     * @return the binding for the content layout
     */
    public static <T extends ViewDataBinding> T bindContent(
            Activity activity,
            int id
    ) {
        return bindContent(activity, id, defaultComponent);
    }

    /**
     * Sets the activity's content view to the layout and returns its binding.
     *
     * @param component  component for binding
     * @param activity   the activity whose content view is set
     * @param rid        the layout resource id to set as content view
     * @param <T>        binding type
     * @return the binding for the content layout
     */
    public static <T extends ViewDataBinding> T bindContent(
            Activity activity,
            int rid,
            DataBindingComponent component
    ) {
        // The content frame then holds only this layout's views, so binding starts at child 0.
        activity.setContentView(rid);

        // this is how we retrieve android.R.id.content view from Window object
        View root = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // The cast relies on android.R.id.content being a ViewGroup.
        return bindChildren(component, (ViewGroup) root, 0, rid);
    }

    /**
     * Inflates a binding layout and returns the newly-created binding. See
     * {@link #inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
     *
     * @param inflater    The LayoutInflater with which to inflate the layout.
     * @param id          The resource ID of the layout to inflate.
     * @param parent      If not null, the parent to which the new view hierarchy will be added.
     * @param attachToParent  Whether or not the inflated hierarchy should be attached to the
     *                    parent. If this value is false and parent is not null, then the View
     *                    will be created and configured as if it were in parent, but will
     *                    be returned without having been added.
     * @return The newly inflated binding with all View children bound to their
     *         associated properties.
     */
    public static <T extends ViewDataBinding> T inflate(
            LayoutInflater inflater,
            int id,
            @Nullable
            ViewGroup parent,
            boolean attachToParent
    ) {
        return inflate(
                inflater,
                id,
                parent,
                attachToParent,
                defaultComponent
        );
    }

    /**
     * Inflates a binding layout and returns the newly-created binding.
     *
     * @param inflater    The LayoutInflater with which to inflate the layout.
     * @param id          The resource ID of the layout to inflate.
     * @param parent      If not null, the parent to which the new view hierarchy will be added.
     * @param attachToParent  Whether or not the inflated hierarchy should be attached to the
     *                    parent. If this value is false and parent is not null, then the View
     *                    will be created and configured as if it were in parent, but will
     *                    be returned without having been added.
     * @param bindingComponent custom binding component reference
     * @return The newly inflated binding with all View children bound to their
     *         associated properties.
     */
    public static <T extends ViewDataBinding> T inflate(
            LayoutInflater inflater,
            int id,
            @Nullable
            ViewGroup parent,
            boolean attachToParent,
            DataBindingComponent bindingComponent
    ) {
        // When the layout is attached, LayoutInflater returns the parent and not the layout's
        // root. In that case the new views are found among the parent's children.
        final boolean useChildren = parent != null && attachToParent;
        // The count must be taken before inflating, because that is what separates the old
        // children from the ones this layout adds.
        final int childrenAdded = useChildren ? parent.getChildCount() : 0;
        final View root = inflater.inflate(id, parent, attachToParent);

        // When not attached, root is the inflated layout's own root view and is bound directly.
        return useChildren ? bindChildren(
                bindingComponent,
                parent,
                childrenAdded,
                id
        ) : bindView(
                bindingComponent,
                root,
                id
        );
    }
}
