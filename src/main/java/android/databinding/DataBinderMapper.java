/*
 * Maps a layout resource id and the view inflated from it to the matching generated binding
 * object. The single-view getDataBinder switches on the id. Most layouts go straight to their
 * binding class's static bind(view, component). The movie-details and TV-show-details layouts each
 * have two resource variants, so the root view's tag string picks one before a binding constructor
 * is called directly. The array overload, used when several root views must be bound together,
 * returns null, and the class holds no mutable state.
 */
package android.databinding;

import android.view.View;

import dev.learn.movies.app.popular_movies.databinding.ActivityAdditionalInfoBinding;
import dev.learn.movies.app.popular_movies.databinding.ActivityDetailBinding;
import dev.learn.movies.app.popular_movies.databinding.ActivityMainBinding;
import dev.learn.movies.app.popular_movies.databinding.ActivitySearchResultsBinding;
import dev.learn.movies.app.popular_movies.databinding.DialogVideoGridBinding;
import dev.learn.movies.app.popular_movies.databinding.FragmentMediaGridBinding;
import dev.learn.movies.app.popular_movies.databinding.MovieDetailBinding;
import dev.learn.movies.app.popular_movies.databinding.MovieDetailSideBinding;
import dev.learn.movies.app.popular_movies.databinding.TvShowDetailsBinding;
import dev.learn.movies.app.popular_movies.databinding.TvShowDetailsAltBinding;
import dev.learn.movies.app.popular_movies.databinding.FragmentUserReviewsBinding;
import dev.learn.movies.app.popular_movies.databinding.ItemFilmCastBinding;
import dev.learn.movies.app.popular_movies.databinding.ItemFilmStripBinding;
import dev.learn.movies.app.popular_movies.databinding.ItemPosterBinding;
import dev.learn.movies.app.popular_movies.databinding.ItemSeasonBinding;
import dev.learn.movies.app.popular_movies.databinding.ItemUserReviewBinding;
import dev.learn.movies.app.popular_movies.databinding.ItemVideoGridBinding;
import dev.learn.movies.app.popular_movies.databinding.LayoutCastBinding;
import dev.learn.movies.app.popular_movies.databinding.LayoutMovieContentBinding;
import dev.learn.movies.app.popular_movies.databinding.MovieInfoBinding;
import dev.learn.movies.app.popular_movies.databinding.LayoutRatingBinding;
import dev.learn.movies.app.popular_movies.databinding.LayoutSeasonsBinding;
import dev.learn.movies.app.popular_movies.databinding.LayoutSimilarBinding;
import dev.learn.movies.app.popular_movies.databinding.LayoutTvShowContentBinding;
import dev.learn.movies.app.popular_movies.databinding.LayoutTvShowInfoBinding;
import dev.learn.movies.app.popular_movies.databinding.ToolbarBinding;
import dev.learn.movies.app.popularmovies_udacity.R;

public class DataBinderMapper {
    static final int LAYOUT_COUNT = 19;
    /**
     * The app's minSdkVersion; ViewDataBinding reads it to keep bindings under R.id.dataBinding.
     */
    static final int TARGET_MIN_SDK = 21;

    /**
     * Returns null when rid matches none of the cases, so callers get a null binding rather than
     * an exception for layouts this mapper does not list; the two tag-checked cases are the only
     * paths that throw.
     */
    public ViewDataBinding getDataBinder(
            DataBindingComponent bindingComponent,
            View view,
            int rid
    ) {
        // Starts as null so an unmatched rid falls through the switch with nothing assigned.
        ViewDataBinding dataBinding = null;
        switch (rid) {
            case R.layout.activity_additional_info:
                dataBinding = ActivityAdditionalInfoBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_detail:
                dataBinding = ActivityDetailBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_main:
                dataBinding = ActivityMainBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_search_results:
                dataBinding = ActivitySearchResultsBinding.bind(view, bindingComponent);
                break;
            case R.layout.dialog_video_grid:
                dataBinding = DialogVideoGridBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_media_grid:
                dataBinding = FragmentMediaGridBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_movie_details:
                // This layout has a default version and a sw600dp-land version, and the root's tag
                // names the one that was inflated; on a device whose smallest width is at least
                // 600dp, held in landscape, the tag reads
                // layout-sw600dp-land/fragment_movie_details_0 and the side binding is built.
                Object tag = view.getTag();

                // Without a tag no variant can be chosen, so the call fails rather than guess a
                // binding class.
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }

                if ("layout/fragment_movie_details_0".equals(tag)) {
                    // Unlike the single-variant cases, these bindings are created through their
                    // constructors once the variant has been resolved here.
                    dataBinding = new MovieDetailBinding(bindingComponent, view);
                } else if ("layout-sw600dp-land/fragment_movie_details_0".equals(tag)) {
                    dataBinding = new MovieDetailSideBinding(bindingComponent, view);
                } else {
                    // Any tag other than the two known variant names is rejected, with the
                    // received value in the message.
                    throw new IllegalArgumentException("The tag for fragment_movie_details is invalid. Received: " + tag);
                }

                break;
            // Same variant selection as fragment_movie_details: the default tag gives
            // TvShowDetailsBinding and the sw600dp-land tag gives TvShowDetailsAltBinding.
            case R.layout.fragment_tv_show_details:
                Object tag2 = view.getTag();

                if (tag2 == null) {
                    throw new RuntimeException("view must have a tag");
                }

                if ("layout/fragment_tv_show_details_0".equals(tag2)) {
                    dataBinding = new TvShowDetailsBinding(bindingComponent, view);
                } else if ("layout-sw600dp-land/fragment_tv_show_details_0".equals(tag2)) {
                    dataBinding = new TvShowDetailsAltBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for fragment_tv_show_details is invalid. Received: " + tag2);
                }

                break;
            // Each remaining case has a single layout variant, so the generated static bind
            // handles the view directly.
            case R.layout.fragment_user_reviews:
                dataBinding = FragmentUserReviewsBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_film_cast:
                dataBinding = ItemFilmCastBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_film_strip:
                dataBinding = ItemFilmStripBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_poster:
                dataBinding = ItemPosterBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_season:
                dataBinding = ItemSeasonBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_user_review:
                dataBinding = ItemUserReviewBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_video_grid:
                dataBinding = ItemVideoGridBinding.bind(view, bindingComponent);
                break;
            case R.layout.layout_cast:
                dataBinding = LayoutCastBinding.bind(view, bindingComponent);
                break;
            case R.layout.layout_movie_content:
                dataBinding = LayoutMovieContentBinding.bind(view, bindingComponent);
                break;
            case R.layout.layout_movie_info:
                dataBinding = MovieInfoBinding.bind(view, bindingComponent);
                break;
            case R.layout.layout_rating:
                dataBinding = LayoutRatingBinding.bind(view, bindingComponent);
                break;
            case R.layout.layout_seasons:
                dataBinding = LayoutSeasonsBinding.bind(view, bindingComponent);
                break;
            case R.layout.layout_similar:
                dataBinding = LayoutSimilarBinding.bind(view, bindingComponent);
                break;
            case R.layout.layout_tv_show_content:
                dataBinding = LayoutTvShowContentBinding.bind(view, bindingComponent);
                break;
            case R.layout.layout_tv_show_info:
                dataBinding = LayoutTvShowInfoBinding.bind(view, bindingComponent);
                break;
            case R.layout.toolbar:
                dataBinding = ToolbarBinding.bind(view, bindingComponent);
                break;
        }

        // A null here means rid was not one of the cases above.
        return dataBinding;
    }

    /**
     * Returns null for every input, so DataBindingUtil.bindChildren, which calls this whenever a
     * parent gained some number of children other than one, yields a null binding in that case.
     */
    public ViewDataBinding getDataBinder(
            DataBindingComponent bindingComponent,
            View[] views,
            int rid
    ) {
        return null;
    }
}
