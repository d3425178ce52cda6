/*
 * Picks one of two callbacks by whether the device has an active, connected network, and is built
 * fluently: with, then ifConnected and otherwise in either order, then execute. Connectivity is
 * checked when execute runs, not when the chain is built.
 */
package dev.learn.movies.app.popular_movies.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Runs one of two actions, depending on whether the device has a connected network.
 */
public class ActionChain {
    private final Context context;
    private ConnectionCallback connected;
    private ConnectionCallback disconnected;

    private ActionChain(Context context) {
        this.context = context;
    }

    public static ActionChain with(Context context) {
        return new ActionChain(context);
    }

    public ActionChain ifConnected(ConnectionCallback callback) {
        connected = callback;
        return this;
    }

    public ActionChain otherwise(ConnectionCallback callback) {
        disconnected = callback;
        return this;
    }

    public void execute() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline, so the
        // otherwise callback runs; a callback that was never set is skipped.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        ConnectionCallback callback = network != null && network.isConnected() ? connected : disconnected;
        if (callback != null) {
            callback.perform();
        }
    }

    public interface ConnectionCallback {
        void perform();
    }
}
