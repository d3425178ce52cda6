/*
 * Lists user reviews, each with an author and text set through a data-binding class, and ends the
 * list with a loading footer from FooterAdapter. getItemCount reports one more than the review
 * count, so the last position becomes the footer. onCreateViewHolder inflates a ReviewHolder or a
 * FooterHolder according to the view type that FooterAdapter assigns.
 */
package dev.learn.movies.app.popular_movies.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dev.learn.movies.app.popular_movies.databinding.ItemUserReviewBinding;
import dev.learn.movies.app.popular_movies.model.movie.Review;
import dev.learn.movies.app.popularmovies_udacity.R;

import java.util.ArrayList;
import java.util.List;

public class ReviewsAdapter
        extends FooterAdapter {

    private List<Review> reviews = new ArrayList<>();

    public void setReviews(List<Review> reviews) {
        this.reviews = reviews;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Five reviews give 6 items with the footer at position 5; with no reviews, only the
        // footer is shown.
        return reviews.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Type 2 is a regular item, anything else the footer
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.item_user_review,
                    parent, false);
            viewHolder = new ReviewHolder(view);

        } else {
            View footerRoot = inflater.
                    inflate(R.layout.item_footer_loader, parent, false);
            viewHolder = new FooterHolder(footerRoot);
        }

        return viewHolder;
    }

    class ReviewHolder extends FooterAdapter.ItemHolder {

        private final ItemUserReviewBinding binding;

        public ReviewHolder(View itemView) {
            super(itemView);

            // Binds to the row view that was already inflated instead of inflating a new one.
            binding = ItemUserReviewBinding.bind(itemView);
        }

        @Override
        public void bind(int position) {
            Review review = reviews.get(position);

            if (review != null) {

                String content = review.getContent();
                String authorName = review.getAuthor();

                // Null fields are set too, so a recycled binding drops the previous review's value.
                binding.setContent(content);
                binding.setAuthor(authorName);
            }

            // Forces the bound values onto the views at once rather than on the next frame, so the
            // row is measured with its new text; it runs even when the entry is null.
            binding.executePendingBindings();
        }
    }
}
