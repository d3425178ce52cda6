package dev.learn.movies.app.popular_movies.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Layout that can be displayed while content is loading
 * handles both loading and stopped loading states.
 */
public class FooterHolder extends RecyclerView.ViewHolder {

    public FooterHolder(View itemView) {
        super(itemView);
    }

    /**
     * Hides the contents of the footer on loading completion.
     */
    public void setLoading(boolean loading) {

        // Visibility is set both ways because holders are recycled and may come back with either
        // state.
        if (loading) {
            itemView.setVisibility(View.VISIBLE);
        } else {
            // Clearing the minimum height plus GONE lets the footer take no space.
            itemView.setMinimumHeight(0);
            itemView.setVisibility(View.GONE);
        }
    }
}
