package dev.learn.movies.app.popular_movies.adapters;

import static org.junit.Assert.assertEquals;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dev.learn.movies.app.popular_movies.databinding.ItemUserReviewBinding;
import dev.learn.movies.app.popular_movies.model.MediaItem;
import dev.learn.movies.app.popular_movies.model.movie.Review;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FooterAdaptersTest {
    private final Gson gson = new Gson();
    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    private RecyclerView.ViewHolder bind(FooterAdapter adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void footerComesLastAndHidesWhenLoadingEnds() {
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

        ItemUserReviewBinding review = DataBindingUtil.getBinding(bind(reviews, 0).itemView);
        assertEquals("Ann", review.authorView.getText().toString());
        assertEquals("Great", review.contentView.getText().toString());
        reviews.setLoading(false);
        assertEquals(View.GONE, bind(reviews, 1).itemView.getVisibility());
    }
}
