/*
 * Forwards a change notification, tagged with an occurrence number, to a callback registry, and
 * does nothing while no registry is held.
 */
package android.binding;

import android.databinding.CallbackRegistry;

public class WeakListener implements ChangeListener {

    private transient CallbackRegistry listener;

    public void notifyChange(int occurrence) {
        synchronized (this) {
            if (listener == null) {
                return;
            }
        }

        listener.notifyCallbacks(
                this,
                occurrence,
                null
        );
    }
}
