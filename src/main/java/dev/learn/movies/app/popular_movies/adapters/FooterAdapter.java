package dev.learn.movies.app.popular_movies.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Abstract Adapter definition that adds a footer loader component
 * shown after the main content while it is loading.
 */
public abstract class FooterAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts true so the footer shows until a caller reports that loading has finished.
     */
    private boolean loading = true;

    /**
     * Does not notify the adapter; the footer changes only when it is next bound.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public abstract int getItemCount();

    // The last position holds the footer (type 1), all others are items (type 2)
    @Override
    public int getItemViewType(int position) {
        // Subclasses must count the footer in getItemCount, so the last index is always the
        // footer; with a count of 0 no position matches.
        return position == getItemCount() - 1 ?
                1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            FooterHolder footerHolder = (FooterHolder) holder;
            footerHolder.setLoading(loading);
        } else if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).bind(position);
        }
    }

    abstract class ItemHolder extends RecyclerView.ViewHolder {

        public ItemHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(int position);
    }
}
