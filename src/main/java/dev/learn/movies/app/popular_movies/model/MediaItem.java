package dev.learn.movies.app.popular_movies.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a movie or TV list. TV lists carry "name" where movies carry "title", so both keys
 * fill the title.
 */
public class MediaItem implements Parcelable {

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName(value = "title", alternate = {"name"})
    private String title;

    @Expose
    @SerializedName("poster_path")
    private String posterPath;

    /**
     * Reads in the order writeToParcel writes: id, title, poster path.
     */
    protected MediaItem(Parcel in) {
        id = in.readLong();
        title = in.readString();
        posterPath = in.readString();
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPosterPath() {
        return posterPath;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order must match MediaItem(Parcel). Changing one without the other mixes up
        // id, title and poster path.
        parcel.writeLong(id);
        parcel.writeString(title);
        parcel.writeString(posterPath);
    }
}
