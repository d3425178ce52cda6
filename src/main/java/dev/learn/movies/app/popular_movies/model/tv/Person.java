/*
 * Holds a person's id, name, gender code and profile path from JSON. It passes them between
 * Android components as a Parcel, written and read in the order id, name, gender, profile path.
 */
package dev.learn.movies.app.popular_movies.model.tv;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Person implements Parcelable {
    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("gender")
    private long gender;

    @Expose
    @SerializedName("profile_path")
    private String profilePath;

    public static final Creator<Person> CREATOR = new Creator<Person>() {
        @Override
        public Person createFromParcel(Parcel in) {
            return new Person(in);
        }

        @Override
        public Person[] newArray(int size) {
            return new Person[size];
        }
    };

    protected Person(Parcel in) {
        id = in.readLong();
        name = in.readString();
        gender = in.readLong();
        profilePath = in.readString();
    }

    /**
     * Builds a Person from a name alone, leaving id and gender 0 and the profile path null.
     * TvDetails.fromCursor uses it because only creator names are stored.
     */
    public Person(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeLong(gender);
        dest.writeString(profilePath);
    }
}
