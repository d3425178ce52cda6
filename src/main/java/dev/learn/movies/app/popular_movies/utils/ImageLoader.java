/*
 * Static helpers the screens call to put data on views: Picasso loads images into ImageViews,
 * TextViews get error text and formatted dates, titles, taglines and amounts of money, and
 * FlowLayouts get one TextView chip per genre or creator name. None of them keeps state; each call
 * works only from its arguments and the given context. Dates are read as year-month-day text in
 * the US locale, so parsing does not depend on the device, while display uses the device's own
 * locale.
 */
package dev.learn.movies.app.popular_movies.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TextView;

import com.nex3z.flowlayout.FlowLayout;
import com.squareup.picasso.Picasso;

import dev.learn.movies.app.popular_movies.model.Genre;
import dev.learn.movies.app.popular_movies.model.tv.Person;
import dev.learn.movies.app.popularmovies_udacity.R;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Display helpers for the screens: images, error messages, and the formatting of dates, titles,
 * money and the genre and creator chips.
 */
public class ImageLoader {

    public static void load(ImageView view, Uri uri) {
        Picasso.with(view.getContext()).load(uri).into(view);
    }

    /**
     * The screen's width and height in pixels.
     */
    public static int[] screenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static void showNoConnectionError(Context context, TextView view) {
        view.setText(context.getString(R.string.no_network_connection_error_message));
    }

    /**
     * The year of a "yyyy-MM-dd" date, or 0 when there is none.
     */
    public static int getYear(String date) {
        // Four leading digits are required: text beginning with 2015 gives 2015, while null, a
        // string under four characters or a non-digit among the first four gives 0.
        if (date == null || date.length() < 4 || !TextUtils.isDigitsOnly(date.substring(0, 4))) {
            return 0;
        }
        return Integer.parseInt(date.substring(0, 4));
    }

    public static String formatTitle(String name, int year) {
        // 0 is getYear's no-year result, so such titles get no brackets; Movie 1 with 2015 gives
        // Movie 1 (2015).
        return year == 0 ? name : name + " (" + year + ")";
    }

    public static String formatTagline(Context context, String tagline) {
        // Non-empty taglines are wrapped in curly double quotes; a null or empty one becomes the
        // not-available string.
        return TextUtils.isEmpty(tagline) ? context.getString(R.string.not_available) : "\u201C" + tagline + "\u201D";
    }

    public static String formatCurrency(long amount) {
        // The US locale fixes the dollar sign and comma grouping, and zero fraction digits drops
        // the cents: 1000000 gives $1,000,000.
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setMaximumFractionDigits(0);
        return format.format(amount);
    }

    /**
     * A "yyyy-MM-dd" date in the medium form of the user's locale; any other text is kept.
     */
    public static String formatDate(String date) {
        try {
            // A new SimpleDateFormat is made on each call, so no formatter is shared between
            // threads.
            return DateFormat.getDateInstance(DateFormat.MEDIUM)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * A null list adds nothing and returns 0; the count can be smaller than the list when some
     * names are empty.
     */
    public static int populateGenres(List<Genre> genres, FlowLayout layout, Context context) {
        List<String> names = new ArrayList<>();
        if (genres != null) {
            for (Genre genre : genres) {
                names.add(genre.getName());
            }
        }
        return addChips(names, layout, context);
    }

    public static int populateCreatedBy(List<Person> creators, FlowLayout layout, Context context) {
        List<String> names = new ArrayList<>();
        if (creators != null) {
            for (Person creator : creators) {
                names.add(creator.getName());
            }
        }
        return addChips(names, layout, context);
    }

    /**
     * Adds a label for each non-empty name and returns how many were added.
     */
    private static int addChips(List<String> names, FlowLayout layout, Context context) {
        int added = 0;
        for (String name : names) {
            // Null and empty names are skipped and not counted.
            if (!TextUtils.isEmpty(name)) {
                TextView chip = new TextView(context);
                chip.setText(name);
                // Right padding of 24 pixels and bottom padding of 8 space the chips apart in the
                // flow layout.
                chip.setPadding(0, 0, 24, 8);
                layout.addView(chip);
                added++;
            }
        }
        return added;
    }

    public static void openImdb(Context context, String imdbId) {
        // The id is appended unencoded to the title path, and the view intent goes to whichever
        // app handles the link.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.imdb.com/title/" + imdbId)));
    }
}
