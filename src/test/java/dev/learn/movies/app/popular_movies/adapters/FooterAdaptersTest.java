/*
 * Exercises the list adapters without a RecyclerView, creating and binding holders by hand, to
 * check the loading footer at the end of each list and that a reused cast holder drops the
 * previous member's text. bind gets the view type at a position, creates a holder of that type in
 * a bare FrameLayout and binds it, as a RecyclerView would for one row. Model objects come from
 * short JSON snippets, so only the fields named in each snippet are set.
 */
package dev.learn.movies.app.popular_movies.adapters;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dev.learn.movies.app.popular_movies.databinding.ItemUserReviewBinding;
import dev.learn.movies.app.popular_movies.model.MediaItem;
import dev.learn.movies.app.popular_movies.model.credits.CastMember;
import dev.learn.movies.app.popular_movies.model.movie.Review;
import dev.learn.movies.app.popularmovies_udacity.R;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FooterAdaptersTest {
    private final Gson gson = new Gson();
    /**
     * A detached parent for inflation; holders are never attached to it.
     */
    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    private RecyclerView.ViewHolder bind(RecyclerView.Adapter adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void footerComesLastAndHidesWhenLoadingEnds() {
        // Two titles make three items, with the footer last at position 2. Position 1, a title
        // given by name instead of title, has view type 2. The footer is VISIBLE until
        // setLoading(false), then GONE.
        MovieListAdapter movies = new MovieListAdapter(null);
        movies.setMovies(Arrays.asList(gson.fromJson("{\"id\":1,\"title\":\"A\"}", MediaItem.class),
                gson.fromJson("{\"id\":2,\"name\":\"B\"}", MediaItem.class)));
        ReviewsAdapter reviews = new ReviewsAdapter();
        reviews.setReviews(Arrays.asList(gson.fromJson("{\"author\":\"Ann\",\"content\":\"Great\"}", Review.class)));

        assertEquals(3, movies.getItemCount());
        assertEquals(2, movies.getItemViewType(1));
        assertEquals(View.VISIBLE, bind(movies, 2).itemView.getVisibility());
        movies.setLoading(false);
        assertEquals(View.GONE, bind(movies, 2).itemView.getVisibility());

        // The review row's binding is read back from its view, which requires the row to have been
        // inflated through data binding.
        ItemUserReviewBinding review = DataBindingUtil.getBinding(bind(reviews, 0).itemView);
        assertEquals("Ann", review.authorView.getText().toString());
        assertEquals("Great", review.contentView.getText().toString());
        // With one review the footer sits at position 1, and it is GONE once loading ends.
        reviews.setLoading(false);
        assertEquals(View.GONE, bind(reviews, 1).itemView.getVisibility());
    }

    @Test
    public void aRecycledCastHolderShowsOnlyTheNewMembersText() {
        // CastAdapter is given a real Activity built by Robolectric. The holder is bound to Ann,
        // then rebound to Bob as a RecyclerView does when reusing a row, so Bob's empty character
        // must replace "Queen" and not leave it showing.
        CastAdapter cast = new CastAdapter(Robolectric.buildActivity(Activity.class).setup().get(), null);
        cast.setCast(Arrays.asList(gson.fromJson("{\"name\":\"Ann\",\"character\":\"Queen\"}", CastMember.class),
                gson.fromJson("{\"name\":\"Bob\",\"character\":\"\"}", CastMember.class)));
        RecyclerView.ViewHolder holder = bind(cast, 0);
        cast.onBindViewHolder(holder, 1);
        assertEquals("Bob", ((TextView) holder.itemView.findViewById(R.id.text_view_cast_name)).getText().toString());
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.text_view_character_name)).getText().toString());
    }
}
