/*
 * Holds one genre's numeric id and display name, either filled from JSON through the
 * SerializedName keys or built directly. It travels between Android components as a Parcel, and
 * the Parcel constructor reads id then name in the same order writeToParcel writes them.
 */
package dev.learn.movies.app.popular_movies.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Object for holding genre data
 */

public class Genre implements Parcelable {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("name")
    private String name;

    public Genre() {
    }

    /**
     * The detail classes' fromCursor methods use this to rebuild genres from stored names, passing
     * 0 as the id because only names are stored.
     */
    public Genre(long id, String name) {
        this.id = id;
        this.name = name;
    }

    protected Genre(Parcel in) {
        id = in.readLong();
        name = in.readString();
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(name);
    }

    public static final Creator<Genre> CREATOR = new Creator<Genre>() {
        @Override
        public Genre createFromParcel(Parcel in) {
            return new Genre(in);
        }

        @Override
        public Genre[] newArray(int size) {
            return new Genre[size];
        }
    };
}
