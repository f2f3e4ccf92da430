// Stand-in for com.yalantis.ucrop.model.AspectRatio (uCrop; only 2.2.0-native is on Maven Central and it lacks
// Options.setStatusBarLight/setNavigationBarLight, which the app calls).
package com.yalantis.ucrop.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A crop ratio x:y with an optional title; 0:0 means the image's own ratio. */
public class AspectRatio implements Parcelable {
    private final String aspectRatioTitle;
    private final float aspectRatioX;
    private final float aspectRatioY;

    public AspectRatio(String aspectRatioTitle, float aspectRatioX, float aspectRatioY) {
        this.aspectRatioTitle = aspectRatioTitle;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    protected AspectRatio(Parcel in) {
        aspectRatioTitle = in.readString();
        aspectRatioX = in.readFloat();
        aspectRatioY = in.readFloat();
    }

    public String getAspectRatioTitle() {
        return aspectRatioTitle;
    }

    public float getAspectRatioX() {
        return aspectRatioX;
    }

    public float getAspectRatioY() {
        return aspectRatioY;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(aspectRatioTitle);
        dest.writeFloat(aspectRatioX);
        dest.writeFloat(aspectRatioY);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AspectRatio> CREATOR = new Creator<AspectRatio>() {
        @Override
        public AspectRatio createFromParcel(Parcel in) {
            return new AspectRatio(in);
        }

        @Override
        public AspectRatio[] newArray(int size) {
            return new AspectRatio[size];
        }
    };
}
