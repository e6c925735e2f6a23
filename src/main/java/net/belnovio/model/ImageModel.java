/*
 * A Parcelable wallpaper whose three strings travel as url, file name and category name, in that
 * order both ways; Gson builds it from JSON too, leaving absent keys null.
 */
package net.belnovio.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One wallpaper: its url, its file name and the category it belongs to, the same three fields as
 * the favourites table.
 */
public class ImageModel implements Parcelable {
    private String urlFileName;
    private String fileName;
    private String categoryName;

    /**
     * Leaves every field null for Gson or a Parcel to fill.
     */
    public ImageModel() {
    }

    /**
     * The order must match writeToParcel, or fileName and urlFileName trade places without error.
     */
    protected ImageModel(Parcel in) {
        urlFileName = in.readString();
        fileName = in.readString();
        categoryName = in.readString();
    }

    public static final Creator<ImageModel> CREATOR = new Creator<ImageModel>() {
        @Override
        public ImageModel createFromParcel(Parcel in) {
            return new ImageModel(in);
        }

        @Override
        public ImageModel[] newArray(int size) {
            return new ImageModel[size];
        }
    };

    public String getUrlFileName() {
        return urlFileName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are written and read back as null.
        dest.writeString(urlFileName);
        dest.writeString(fileName);
        dest.writeString(categoryName);
    }
}
