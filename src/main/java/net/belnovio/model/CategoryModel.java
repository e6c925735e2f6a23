/*
 * A Parcelable category with name, thumbnail url and wallpaper list, written to and read from a
 * Parcel in that fixed order; Gson also builds it from JSON through the no-argument constructor.
 */
package net.belnovio.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A category: its name, its thumbnail url and its wallpapers.
 */
public class CategoryModel implements Parcelable {
    private String name;
    private String image;
    private ArrayList<ImageModel> listWallpaper;

    public CategoryModel() {
    }

    /**
     * Must read in writeToParcel's order; a swap silently exchanges name and image.
     */
    protected CategoryModel(Parcel in) {
        name = in.readString();
        image = in.readString();
        // Each element is rebuilt through ImageModel.CREATOR into a new ArrayList.
        listWallpaper = in.createTypedArrayList(ImageModel.CREATOR);
    }

    public static final Creator<CategoryModel> CREATOR = new Creator<CategoryModel>() {
        @Override
        public CategoryModel createFromParcel(Parcel in) {
            return new CategoryModel(in);
        }

        @Override
        public CategoryModel[] newArray(int size) {
            return new CategoryModel[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the field itself, so changes made by the caller show in this model.
     */
    public ArrayList<ImageModel> getListWallpaper() {
        return listWallpaper;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(image);
        dest.writeTypedList(listWallpaper);
    }
}
