/*
 * Hosts one extra screen about a title, chosen by the intent's "resource_type"; only "reviews" is
 * handled, and any other value leaves the outlet empty under the titled toolbar.
 */
package dev.learn.movies.app.popular_movies.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import dev.learn.movies.app.popular_movies.databinding.ActivityAdditionalInfoBinding;
import dev.learn.movies.app.popular_movies.fragments.UserReviewsFragment;
import dev.learn.movies.app.popularmovies_udacity.R;

/**
 * More about one title; "resource_type" "reviews" shows its user reviews.
 */
public class AdditionalInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAdditionalInfoBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_additional_info);
        setSupportActionBar(binding.toolbarInclude.toolbar);
        // The toolbar's own title is turned off so that the custom text view below can carry the
        // "resource_title" extra instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbarInclude.textViewToolbarTitle.setText(getIntent().getStringExtra("resource_title"));

        // Adds the fragment only on first creation: after recreation the fragment manager restores
        // the one it already holds, so adding again would stack a second copy. A missing
        // "resource_id" falls back to 0.
        if (savedInstanceState == null && "reviews".equals(getIntent().getStringExtra("resource_type"))) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_additional_info_outlet,
                            UserReviewsFragment.newInstance(getIntent().getLongExtra("resource_id", 0)))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
