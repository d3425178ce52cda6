/*
 * Checks every URL builder against base addresses and a key taken from system properties, so each
 * expected string can be written out in full. The properties are set before each test and cleared
 * after it.
 */
package dev.learn.movies.app.popular_movies.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageUrlsTest {
    /**
     * The API base includes the /3 segment; every expected request is this prefix plus a path and
     * query.
     */
    private static final String API = "http://127.0.0.1:9000/3";

    @Before
    public void pointAtThisMachine() {
        System.setProperty("moviedb.api_url", API);
        System.setProperty("moviedb.api_key", "k");
        System.setProperty("moviedb.image_url", "http://127.0.0.1:9000/t/p");
        System.setProperty("moviedb.thumbnail_url", "http://127.0.0.1:9000/vi");
    }

    @After
    public void clear() {
        // Clearing each property keeps these addresses out of tests that run later in the same
        // JVM.
        for (String name : new String[]{"moviedb.api_url", "moviedb.api_key", "moviedb.image_url", "moviedb.thumbnail_url"}) {
            System.clearProperty(name);
        }
    }

    @Test
    public void buildsEachKindOfRequestAgainstTheSettings() {
        // List endpoints take api_key then page. Detail, similar and credits take the id as a
        // string and no page, reviews add a page, and TV details add append_to_response=videos.
        assertEquals(API + "/movie/now_playing?api_key=k&page=1", ImageUrls.buildNowPlayingUrl(1).toString());
        assertEquals(API + "/movie/upcoming?api_key=k&page=2", ImageUrls.buildUpcomingUrl(2).toString());
        assertEquals(API + "/movie/popular?api_key=k&page=3", ImageUrls.buildPopularUrl(3).toString());
        assertEquals(API + "/movie/top_rated?api_key=k&page=1", ImageUrls.buildTopRatedUrl(1).toString());
        assertEquals(API + "/tv/popular?api_key=k&page=1", ImageUrls.buildPopularTvShowsUrl(1).toString());
        assertEquals(API + "/tv/top_rated?api_key=k&page=2", ImageUrls.buildTopRatedTvShowsUrl(2).toString());
        assertEquals(API + "/tv/airing_today?api_key=k&page=1", ImageUrls.buildAiringTodayUrl(1).toString());
        assertEquals(API + "/tv/on_the_air?api_key=k&page=1", ImageUrls.buildOnTheAirUrl(1).toString());
        assertEquals(API + "/movie/11?api_key=k", ImageUrls.buildMovieDetailsUrl("11").toString());
        assertEquals(API + "/movie/11/similar?api_key=k", ImageUrls.buildSimilarMoviesUrl("11").toString());
        assertEquals(API + "/movie/11/credits?api_key=k", ImageUrls.buildCastUrl("11").toString());
        assertEquals(API + "/movie/11/reviews?api_key=k&page=2", ImageUrls.buildReviewsUrl("11", 2).toString());
        assertEquals(API + "/tv/22?api_key=k&append_to_response=videos", ImageUrls.buildTvShowDetailsUrl("22").toString());
        assertEquals(API + "/tv/22/videos?api_key=k", ImageUrls.buildTvShowVideosUrl("22").toString());
        assertEquals(API + "/tv/22/similar?api_key=k", ImageUrls.buildSimilarTvShowsUrl("22").toString());
        assertEquals(API + "/tv/22/credits?api_key=k", ImageUrls.buildTvShowCreditsUrl("22").toString());
        // An image URL is the image base, a size segment, then the path, which already starts with
        // a slash. A thumbnail is the thumbnail base, the key, then /0.jpg.
        assertEquals("http://127.0.0.1:9000/t/p/w342/a.jpg", ImageUrls.buildUrl("/a.jpg", "w342").toString());
        assertEquals("http://127.0.0.1:9000/vi/abc/0.jpg", ImageUrls.videoThumbnail("abc").toString());
    }
}
