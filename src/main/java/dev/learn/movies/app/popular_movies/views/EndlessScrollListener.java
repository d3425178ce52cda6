/*
 * Watches a RecyclerView's scrolling and asks a subclass to load the next page once the user nears
 * the end of the items. onScrolled compares the layout manager's item count with the count
 * recorded at the last load. Growth ends the loading state, and a shrink starts again from page
 * one. A last visible position within visibleThreshold of the end calls onLoadMore and sets
 * loading again, so no further request is made until more items arrive.
 */
package dev.learn.movies.app.popular_movies.views;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
  private final RecyclerView.LayoutManager layoutManager;

  /**
   * How many items from the end the next page is requested; the constructor scales it to the
   * layout manager.
   */
  private int visibleThreshold = 1;
  private int currentPage = 1;
  private int previousTotalItemCount = 1;
  private boolean loading = true;

  public EndlessScrollListener(int startingPageIndex,
                               RecyclerView.LayoutManager layoutManager) {
    this.currentPage = startingPageIndex;
    this.layoutManager = layoutManager;

    // GridLayoutManager is tested first because it extends LinearLayoutManager: a grid with 3
    // spans gets a threshold of 3, a plain list gets 2, and any other manager keeps 1.
    if (layoutManager instanceof GridLayoutManager) {
      this.visibleThreshold *=
          ((GridLayoutManager) layoutManager).getSpanCount();
    } else if (layoutManager instanceof LinearLayoutManager) {
      this.visibleThreshold = 2;
    }
  }

  /**
   * Call when the list is replaced; loading stays true until the item count next rises above one.
   */
  public void resetState() {
    this.currentPage = 1;
    this.previousTotalItemCount = 1;
    this.loading = true;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView,
                         int dx,
                         int dy) {

    super.onScrolled(recyclerView, dx, dy);

    int currentItemCount = layoutManager.getItemCount();

    int lastVisibleItemPos = 0;

    if (layoutManager instanceof GridLayoutManager) {
      lastVisibleItemPos = ((GridLayoutManager) layoutManager)
          .findLastVisibleItemPosition();
    } else if (layoutManager instanceof LinearLayoutManager) {
      lastVisibleItemPos = ((LinearLayoutManager) layoutManager)
          .findLastVisibleItemPosition();
    }

    // The list shrank, so it was reset: start again from the first page.
    if (currentItemCount < previousTotalItemCount) {
      this.currentPage = 1;
      this.previousTotalItemCount = currentItemCount;

      if (currentItemCount == 0) {
        this.loading = true;
      }
    }

    if (loading && currentItemCount > previousTotalItemCount) {
      loading = false;
      previousTotalItemCount = currentItemCount;
    }

    // Example: with 20 items and a threshold of 3, a last visible position of 18 gives 21 > 20, so
    // the next page is requested.
    if (!loading && (lastVisibleItemPos + visibleThreshold) > currentItemCount) {
      currentPage++;
      onLoadMore(currentPage, currentItemCount, recyclerView);
      loading = true;
    }
  }

  public abstract void onLoadMore(int page,
                                  int totalItemsCount,
                                  RecyclerView view);
}
