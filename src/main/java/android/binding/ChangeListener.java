package android.binding;

/**
 * Marks an object that forwards change notifications.
 */
public interface ChangeListener {
}
