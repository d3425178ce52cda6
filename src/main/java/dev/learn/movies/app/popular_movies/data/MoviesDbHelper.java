/*
 * Creates the SQLite database, at version 1, with a single media table in which movies and TV
 * shows share rows. The providers open it through this helper and find rows by media_type and
 * media_id.
 */
package dev.learn.movies.app.popular_movies.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MoviesDbHelper extends SQLiteOpenHelper {

    public MoviesDbHelper(Context context) {
        super(context, "moviesDb", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Rows are looked up by media_type plus media_id rather than by the autoincrement _id.
        // Movie-only and TV-only columns default to 0 or null for the other kind. The providers
        // write the is_favored and is_bookmarked flags as 1 and 0 and read them back the same way.
        String mediaTable = " CREATE TABLE media ( " +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "title VARCHAR NOT NULL, " +
                "media_id VARCHAR NOT NULL, " +
                "media_type VARCHAR NOT NULL, " +
                "overview VARCHAR, " +
                "poster_path VARCHAR, " +
                "backdrop_path VARCHAR, " +
                "vote_avg REAL NOT NULL DEFAULT 0, " +
                "vote_count INTEGER NOT NULL DEFAULT 0, " +
                "genres VARCHAR, " +
                "status VARCHAR, " +
                "is_favored BOOLEAN DEFAULT FALSE, " +
                "is_bookmarked BOOLEAN DEFAULT FALSE, " +
                // movie specific
                "tagline VARHCAR, " +
                "release_date VARCHAR, " +
                "runtime INTEGER NOT NULL DEFAULT 0, " +
                // tv show specs
                "num_episodes INTEGER NOT NULL DEFAULT 0, " +
                "num_seasons INTEGER NOT NULL DEFAULT 0, " +
                "first_air_date VARCHAR, " +
                "last_air_date VARCHAR, " +
                "episode_run_time INTEGER NOT NULL DEFAULT 0, " +
                "created_by VARCHAR, " +
                "homepage VARCHAR, " +
                "seasons_json TEXT " +
                " ) ";
        db.execSQL(mediaTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
