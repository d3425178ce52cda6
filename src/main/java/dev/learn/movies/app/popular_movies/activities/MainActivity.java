/*
 * Launcher screen that swaps one grid fragment into the content frame for each drawer entry and
 * copies the chosen entry's title into the toolbar. Movie categories go to DiscoverFragment, TV
 * categories to TvShowsFragment, and favorites and bookmarks to MediaGridFragment, each with a key
 * string. On first launch it selects the popular movies entry itself. After recreation the
 * fragment manager brings back the shown fragment, and the title comes from the saved state.
 */
package dev.learn.movies.app.popular_movies.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import dev.learn.movies.app.popular_movies.databinding.ActivityMainBinding;
import dev.learn.movies.app.popular_movies.fragments.DiscoverFragment;
import dev.learn.movies.app.popular_movies.fragments.MediaGridFragment;
import dev.learn.movies.app.popular_movies.fragments.TvShowsFragment;
import dev.learn.movies.app.popularmovies_udacity.R;

/**
 * The launcher: a drawer of movie and TV categories and of the favorites and bookmarks, each shown
 * as a grid in the content frame.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        setSupportActionBar(binding.toolbarInclude.toolbar);
        // The built-in title is hidden so that the custom title view can hold the drawer entry's
        // name instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout,
                binding.toolbarInclude.toolbar, R.string.open_drawer, R.string.close_drawer);
        binding.drawerLayout.addDrawerListener(toggle);
        // Matches the toggle's icon to whether the drawer is open right now.
        toggle.syncState();
        binding.navigationView.setNavigationItemSelectedListener(this);

        // Runs only on first creation. After recreation the fragment manager restores the shown
        // fragment, so selecting again would replace it and lose its state.
        if (savedInstanceState == null) {
            binding.navigationView.setCheckedItem(R.id.nav_movies_popular);
            // Calling the listener directly runs the same replace, title and drawer-close path as
            // a tap; setCheckedItem alone only highlights the entry.
            onNavigationItemSelected(binding.navigationView.getMenu().findItem(R.id.nav_movies_popular));
        } else {
            binding.toolbarInclude.textViewToolbarTitle.setText(savedInstanceState.getCharSequence("title"));
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Fragment fragment;
        switch (item.getItemId()) {
            case R.id.nav_movies_now_playing:
                fragment = DiscoverFragment.newInstance("now_playing");
                break;
            case R.id.nav_movies_upcoming:
                fragment = DiscoverFragment.newInstance("upcoming");
                break;
            case R.id.nav_movies_popular:
                fragment = DiscoverFragment.newInstance("popular");
                break;
            case R.id.nav_movies_top_rated:
                fragment = DiscoverFragment.newInstance("top_rated");
                break;
            case R.id.nav_tv_popular:
                fragment = TvShowsFragment.newInstance("popular");
                break;
            case R.id.nav_tv_top_rated:
                fragment = TvShowsFragment.newInstance("top_rated");
                break;
            case R.id.nav_tv_airing_today:
                fragment = TvShowsFragment.newInstance("airing_today");
                break;
            case R.id.nav_tv_on_the_air:
                fragment = TvShowsFragment.newInstance("on_the_air");
                break;
            case R.id.nav_favorites:
                fragment = MediaGridFragment.newInstance("favorites");
                break;
            case R.id.nav_bookmarks:
                fragment = MediaGridFragment.newInstance("bookmarks");
                break;
            default:
                // Unknown entries return false, so the navigation view does not mark them as
                // selected.
                return false;
        }
        // Uses replace, not add, so the frame holds one grid at a time. For example, choosing TV
        // "top rated" removes the current movie grid and shows TvShowsFragment for "top_rated".
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, fragment).commit();
        binding.toolbarInclude.textViewToolbarTitle.setText(item.getTitle());
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A TextView does not keep its text across recreation by default, so the title is saved
        // here and read back in onCreate.
        outState.putCharSequence("title", binding.toolbarInclude.textViewToolbarTitle.getText());
    }
}
