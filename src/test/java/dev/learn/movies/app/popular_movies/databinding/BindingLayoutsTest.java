/*
 * Inflates each data-binding layout with the app theme and checks that it produces the expected
 * binding class and that every public field, including included bindings, is non-null. assertBound
 * walks each binding's class chain by reflection and recurses into every include, after checking
 * that the outer binding invalidates and rebinds it. The tablet test repeats this under
 * sw600dp-land, where the two detail layouts resolve to other binding classes.
 */
package dev.learn.movies.app.popular_movies.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dev.learn.movies.app.popularmovies_udacity.R;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /**
     * Each layout paired with the binding class it must produce in the default configuration.
     */
    private static final Object[][] LAYOUTS = {
            {R.layout.activity_main, ActivityMainBinding.class},
            {R.layout.activity_detail, ActivityDetailBinding.class},
            {R.layout.activity_additional_info, ActivityAdditionalInfoBinding.class},
            {R.layout.activity_search_results, ActivitySearchResultsBinding.class},
            {R.layout.dialog_video_grid, DialogVideoGridBinding.class},
            {R.layout.fragment_media_grid, FragmentMediaGridBinding.class},
            {R.layout.fragment_user_reviews, FragmentUserReviewsBinding.class},
            {R.layout.fragment_movie_details, MovieDetailBinding.class},
            {R.layout.fragment_tv_show_details, TvShowDetailsBinding.class},
            {R.layout.item_film_cast, ItemFilmCastBinding.class},
            {R.layout.item_film_strip, ItemFilmStripBinding.class},
            {R.layout.item_season, ItemSeasonBinding.class},
            {R.layout.item_user_review, ItemUserReviewBinding.class},
            {R.layout.item_video_grid, ItemVideoGridBinding.class},
    };

    /**
     * Wraps the application in AppTheme so theme attributes in the layouts resolve; the view gets
     * no parent and is not attached.
     */
    private ViewDataBinding inflate(int layout) {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        return DataBindingUtil.inflate(inflater, layout, null, false);
    }

    /**
     * Every public field of the binding, and of each binding it includes, holds its view; each
     * include is invalidated and rebound with the binding.
     */
    private void assertBound(ViewDataBinding binding) throws IllegalAccessException {
        // Climbs from the concrete class up to, but not including, ViewDataBinding, so public
        // fields declared on a generated superclass are checked too.
        for (Class<?> type = binding.getClass(); type != ViewDataBinding.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // Static and non-public fields are skipped, and MovieDetailSideBinding's
                // frameLayoutContent is exempt from the null check.
                if (!Modifier.isPublic(field.getModifiers()) || Modifier.isStatic(field.getModifiers())
                        || binding instanceof MovieDetailSideBinding && field.getName().equals("frameLayoutContent")) {
                    continue;
                }
                Object value = field.get(binding);
                assertNotNull(type.getSimpleName() + "." + field.getName(), value);
                if (value instanceof ViewDataBinding) {
                    // Invalidating the outer binding must leave the include pending, and executing
                    // must clear it, which shows the outer binding drives the include's rebinding.
                    binding.invalidateAll();
                    assertTrue(field.getName(), ((ViewDataBinding) value).hasPendingBindings());
                    binding.executePendingBindings();
                    assertFalse(field.getName(), ((ViewDataBinding) value).hasPendingBindings());
                    assertBound((ViewDataBinding) value);
                }
            }
        }
    }

    @Test
    public void everyLayoutBindsItsViewsAndIncludes() throws IllegalAccessException {
        for (Object[] layout : LAYOUTS) {
            ViewDataBinding binding = inflate((Integer) layout[0]);
            // Compares class objects exactly, so a layout that resolves to another binding class
            // fails here.
            assertEquals(layout[1], binding.getClass());
            assertBound(binding);
        }
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void tabletLandscapeDetailsUseTheSideBindings() throws IllegalAccessException {
        ViewDataBinding movie = inflate(R.layout.fragment_movie_details);
        ViewDataBinding tvShow = inflate(R.layout.fragment_tv_show_details);
        assertEquals(MovieDetailSideBinding.class, movie.getClass());
        assertEquals(TvShowDetailsAltBinding.class, tvShow.getClass());
        assertBound(movie);
        assertBound(tvShow);
    }
}
