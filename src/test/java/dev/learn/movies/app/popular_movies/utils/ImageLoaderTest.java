/*
 * Checks the text formatting helpers and counts the labels that the genre and creator helpers add
 * to a FlowLayout, including for null and empty input.
 */
package dev.learn.movies.app.popular_movies.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.nex3z.flowlayout.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dev.learn.movies.app.popular_movies.model.Genre;
import dev.learn.movies.app.popular_movies.model.tv.Person;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void formatsWhatTheDetailScreensShow() {
        // getYear gives the leading year of a date and 0 for empty or null input. formatTitle adds
        // the year in parentheses only when it is nonzero.
        assertEquals(2016, ImageLoader.getYear("2016-11-11"));
        assertEquals(0, ImageLoader.getYear(""));
        assertEquals(0, ImageLoader.getYear(null));
        assertEquals("Arrival (2016)", ImageLoader.formatTitle("Arrival", 2016));
        assertEquals("Arrival", ImageLoader.formatTitle("Arrival", 0));
        assertEquals("$47,000,000", ImageLoader.formatCurrency(47000000));
        // A date that doesn't parse, such as "soon", comes back unchanged. A tagline gets curly
        // quotes, and an empty one becomes "Not available".
        assertEquals("Dec 1, 2017", ImageLoader.formatDate("2017-12-01"));
        assertEquals("soon", ImageLoader.formatDate("soon"));
        assertEquals("\u201CWhy are they here?\u201D", ImageLoader.formatTagline(context, "Why are they here?"));
        assertEquals("Not available", ImageLoader.formatTagline(context, ""));
    }

    @Test
    public void addsOneLabelForEachNamedGenreAndCreator() {
        FlowLayout genres = new FlowLayout(context, null);
        FlowLayout creators = new FlowLayout(context, null);
        // A genre with an empty name gets no label.
        assertEquals(1, ImageLoader.populateGenres(Arrays.asList(new Genre(1, "Drama"), new Genre(0, "")), genres, context));
        assertEquals(2, ImageLoader.populateCreatedBy(Arrays.asList(new Person("A"), new Person("B")), creators, context));
        // Null and empty lists add no label and return 0, so the child counts match the earlier
        // returns, 1 and 2.
        assertEquals(0, ImageLoader.populateGenres(null, genres, context));
        assertEquals(0, ImageLoader.populateCreatedBy(Collections.<Person>emptyList(), creators, context));
        assertEquals(1, genres.getChildCount());
        assertEquals(2, creators.getChildCount());
    }
}
