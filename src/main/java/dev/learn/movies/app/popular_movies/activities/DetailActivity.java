/*
 * Hosts a movie or TV show detail fragment in the outlet and acts as its DetailCallback, showing
 * the header, backdrop, favorite button and homepage action that the fragment feeds it. The
 * fragment reports its load results and state through the callback, and the activity routes the
 * favorite click back to whichever fragment sits in the outlet at that moment. The favorite button
 * stays hidden from creation until a load completes. The homepage action is shown only while a
 * non-empty homepage is set.
 */
package dev.learn.movies.app.popular_movies.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import dev.learn.movies.app.popular_movies.databinding.ActivityDetailBinding;
import dev.learn.movies.app.popular_movies.fragments.BaseDetailFragment;
import dev.learn.movies.app.popular_movies.fragments.MovieDetailFragment;
import dev.learn.movies.app.popular_movies.fragments.TvShowDetailFragment;
import dev.learn.movies.app.popular_movies.utils.ImageLoader;
import dev.learn.movies.app.popularmovies_udacity.R;

/**
 * Shows one movie ("resource_type" "movies") or TV show ("tv_shows") under a collapsing backdrop,
 * with the favorite button.
 */
public class DetailActivity extends AppCompatActivity implements BaseDetailFragment.DetailCallback {
    private ActivityDetailBinding binding;
    /**
     * Null until the fragment supplies one; onPrepareOptionsMenu reads it to show or hide the
     * homepage action.
     */
    private String homepage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        long resourceId = getIntent().getLongExtra("resource_id", 0);
        String resourceTitle = getIntent().getStringExtra("resource_title");
        binding.collapsingToolbar.setTitle(resourceTitle);
        // Stays hidden until onLoadCompleted. The click looks up the outlet fragment each time, so
        // it follows a fragment that was replaced.
        binding.btnFav.hide();
        binding.btnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseDetailFragment) getSupportFragmentManager().findFragmentById(R.id.layout_outlet))
                        .toggleFavorite();
            }
        });

        // After recreation the restored fragment already sits in the outlet, and it attached
        // during super.onCreate while binding was still null, so its title is applied here by
        // hand. Any "resource_type" other than "tv_shows" falls to the movie fragment.
        Fragment outlet = getSupportFragmentManager().findFragmentById(R.id.layout_outlet);
        if (outlet != null) {
            onAttachFragment(outlet);
        } else if ("tv_shows".equals(getIntent().getStringExtra("resource_type"))) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_outlet, TvShowDetailFragment.newInstance(resourceId, resourceTitle)).commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_outlet, MovieDetailFragment.newInstance(resourceId, resourceTitle)).commit();
        }
    }

    /**
     * Each detail fragment, the first or one shown in its place, titles the header.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Binding is null while super.onCreate restores fragments, because setContentView has not
        // run yet.
        if (binding != null) {
            binding.collapsingToolbar.setTitle(fragment.getArguments().getString("resource_title"));
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem homepageItem = menu.findItem(R.id.action_homepage);
        if (homepageItem != null) {
            // invalidateOptionsMenu in setHomepage and onLoadCompleted makes this run again, so
            // the action's visibility tracks the latest homepage.
            homepageItem.setVisible(!TextUtils.isEmpty(homepage));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_homepage:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(homepage)));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onLoadFailed() {
        binding.btnFav.hide();
    }

    @Override
    public void onLoadCompleted() {
        binding.btnFav.show();
        invalidateOptionsMenu();
    }

    @Override
    public void onContentReplaced() {
        // Clears what the previous title left in the header, so none of it shows while the new
        // title loads.
        binding.imageViewBackdrop.setImageDrawable(null);
        binding.appBarLayout.setExpanded(true);
        setHomepage(null);
        onLoadFailed();
    }

    @Override
    public void setBackdrop(Uri uri) {
        ImageLoader.load(binding.imageViewBackdrop, uri);
    }

    @Override
    public void setFavored(boolean favored) {
        binding.btnFav.setImageResource(favored ? R.drawable.ic_favorite_on : R.drawable.ic_favorite_off);
    }

    @Override
    public void setHomepage(String homepage) {
        this.homepage = homepage;
        invalidateOptionsMenu();
    }
}
