package android.databinding;

/**
 * The component that a binding hands to its binding adapters. This app has no instance binding
 * adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
