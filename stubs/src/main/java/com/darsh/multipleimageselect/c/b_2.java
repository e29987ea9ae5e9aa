// Stand-in for the picked-image class of com.darsh.multipleimageselect (MultipleImageSelect, not
// served), under the name its callers use (GalleryActivity, ApiClient): public fields b (file name)
// and c (file path), passed between activities as a Parcelable.
package com.darsh.multipleimageselect.c;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image picked in AlbumSelectActivity.
 */
public class b_2 implements Parcelable {

    /** File name. */
    public String b;
    /** Absolute file path. */
    public String c;

    public b_2(String name, String path) {
        b = name;
        c = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(b);
        dest.writeString(c);
    }

    public static final Creator<b_2> CREATOR = new Creator<b_2>() {
        @Override
        public b_2 createFromParcel(Parcel source) {
            return new b_2(source.readString(), source.readString());
        }

        @Override
        public b_2[] newArray(int size) {
            return new b_2[size];
        }
    };
}
