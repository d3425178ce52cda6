/*
 * Adds a check to the standard app bar behavior that ends a fling-driven nested scroll once the
 * app bar can move no further in that direction. Both nested scroll callbacks first run the
 * default handling and then this check. The check acts only on TYPE_NON_TOUCH scrolls.
 */
package dev.learn.movies.app.popular_movies.views;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

@Keep
public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Stops a fling once the app bar is fully expanded or fully collapsed.
    private void stopNestedScrollIfNeeded(int dy, AppBarLayout child, View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            // An offset of 0 means fully expanded and minus the total scroll range means fully
            // collapsed, so a fling up at 0 or down at the full range has nothing left to move.
            int currentOverScroll = getTopAndBottomOffset();

            if (dy < 0 && currentOverScroll == 0) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            } else if (dy > 0 && currentOverScroll == -child.getTotalScrollRange()) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        stopNestedScrollIfNeeded(dy, child, target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Uses the unconsumed distance, the part of the scroll the scrolling view could not take
        // itself.
        stopNestedScrollIfNeeded(dyUnconsumed, child, target, type);
    }
}
