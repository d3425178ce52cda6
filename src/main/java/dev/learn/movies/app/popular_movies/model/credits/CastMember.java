/*
 * Holds one credited cast member as read from JSON through the SerializedName keys, and passes it
 * between Android components as a Parcel. writeToParcel writes eight fields in a fixed order, with
 * longs and strings interleaved, and the Parcel constructor reads them back in exactly that order.
 * CREATOR is the hook Android uses to call that constructor and to size arrays. Only the
 * character, name and profile path have getters.
 */
package dev.learn.movies.app.popular_movies.model.credits;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Object for holding Cast Member data.
 */

public class CastMember implements Parcelable {

    public static final Creator<CastMember> CREATOR = new Creator<CastMember>() {
        @Override
        public CastMember createFromParcel(Parcel parcel) {
            return new CastMember(parcel);
        }

        @Override
        public CastMember[] newArray(int i) {
            return new CastMember[i];
        }
    };

    @Expose
    @SerializedName("cast_id")
    private long castId;
    @Expose
    @SerializedName("character")
    private String character;
    @Expose
    @SerializedName("credit_id")
    private String creditId;
    @Expose
    @SerializedName("gender")
    private long gender;
    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("order")
    private long order;
    @Expose
    @SerializedName("profile_path")
    private String profilePath;

    public CastMember() {
    }

    /**
     * Reads must match writeToParcel field for field and type for type. Reading gender before
     * creditId, for example, would take a long where a string was written and shift every later
     * field.
     */
    protected CastMember(Parcel in) {
        castId = in.readLong();
        character = in.readString();
        creditId = in.readString();
        gender = in.readLong();
        id = in.readLong();
        name = in.readString();
        order = in.readLong();
        profilePath = in.readString();
    }

    public String getCharacter() {
        return character;
    }

    public String getName() {
        return name;
    }

    public String getProfilePath() {
        return profilePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(castId);
        parcel.writeString(character);
        parcel.writeString(creditId);
        parcel.writeLong(gender);
        parcel.writeLong(id);
        parcel.writeString(name);
        parcel.writeLong(order);
        parcel.writeString(profilePath);
    }
}
