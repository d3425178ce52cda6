/*
 * Drives EndlessScrollListener with a fake LinearLayoutManager whose item count and last visible
 * position come from two fields, and records every page passed to onLoadMore. Each scroll call
 * sets both fields first and then fires onScrolled, so the listener reads the new values through
 * the overrides.
 */
package dev.learn.movies.app.popular_movies.views;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EndlessScrollListenerTest {
    private int itemCount;
    private int lastVisible;
    private final List<Integer> pages = new ArrayList<>();

    private final LinearLayoutManager layoutManager = new LinearLayoutManager(RuntimeEnvironment.getApplication()) {
        @Override
        public int getItemCount() {
            return itemCount;
        }

        @Override
        public int findLastVisibleItemPosition() {
            return lastVisible;
        }
    };

    private final EndlessScrollListener listener = new EndlessScrollListener(1, layoutManager) {
        @Override
        public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
            pages.add(page);
        }
    };

    private void scroll(int count, int last) {
        itemCount = count;
        lastVisible = last;
        listener.onScrolled(null, 0, 1);
    }

    @Test
    public void asksForTheNextPageOnlyAfterThePreviousArrivedAndTheEndIsNear() {
        scroll(1, 0);
        scroll(21, 5);
        scroll(21, 19);
        assertEquals(Arrays.<Integer>asList(), pages);
        // With 21 items and position 20 visible, page 2 is expected exactly once; the identical
        // repeat below must not ask again before more items arrive.
        scroll(21, 20);
        scroll(21, 20);
        assertEquals(Arrays.asList(2), pages);
        // Twenty more items, with the new last position 40 visible, unlock page 3.
        scroll(41, 40);
        assertEquals(Arrays.asList(2, 3), pages);
    }

    @Test
    public void startsAgainFromPageOneWhenTheListShrinks() {
        scroll(21, 20);
        scroll(41, 40);
        // Dropping to zero items is expected to reset the count, so the next end of a 21-item list
        // asks for page 2 again rather than page 4.
        scroll(0, 0);
        scroll(21, 20);
        assertEquals(Arrays.asList(2, 3, 2), pages);
    }
}
