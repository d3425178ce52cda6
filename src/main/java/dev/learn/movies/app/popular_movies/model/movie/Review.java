/*
 * Holds one review's author and text, filled from JSON by Gson through the exposed fields and
 * passed between Android components as a Parcelable. The parcel constructor and writeToParcel must
 * handle the same fields in the same order, and CREATOR is what the platform calls to rebuild
 * instances from a parcel.
 */
package dev.learn.movies.app.popular_movies.model.movie;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user review of a movie.
 */
public class Review implements Parcelable {

    public static final Creator<Review> CREATOR = new Creator<Review>() {
        @Override
        public Review createFromParcel(Parcel in) {
            return new Review(in);
        }

        @Override
        public Review[] newArray(int size) {
            return new Review[size];
        }
    };

    @Expose
    @SerializedName("author")
    private String author;

    @Expose
    @SerializedName("content")
    private String content;

    /**
     * Reads in the order writeToParcel writes: author, content.
     */
    protected Review(Parcel in) {
        author = in.readString();
        content = in.readString();
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Author goes before content; changing this order without changing the constructor would
        // swap the two strings on the way back.
        parcel.writeString(author);
        parcel.writeString(content);
    }
}
