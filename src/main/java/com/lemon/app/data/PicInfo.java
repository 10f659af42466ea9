package com.lemon.app.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One picture: url is the thumbnail, picUrl the full picture. A set carries its pictures in
 * subPictures; a category carries its command and its cover in picUrl.
 */
public class PicInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PicInfoCreator();

    public String url;
    public String picUrl;
    public String name;
    public String category;
    public String command;
    public int heat;
    public ArrayList subPictures;

    public PicInfo() {
    }

    PicInfo(Parcel in) {
        url = in.readString();
        picUrl = in.readString();
        name = in.readString();
        category = in.readString();
        command = in.readString();
        heat = in.readInt();
        subPictures = in.readArrayList(PicInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(picUrl);
        dest.writeString(name);
        dest.writeString(category);
        dest.writeString(command);
        dest.writeInt(heat);
        dest.writeList(subPictures);
    }
}
