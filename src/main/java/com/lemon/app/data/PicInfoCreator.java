/*
 * Rebuilds PicInfo objects from a Parcel through PicInfo's Parcel constructor and makes PicInfo
 * arrays of the requested size.
 */
package com.lemon.app.data;

import android.os.Parcel;
import android.os.Parcelable;

final class PicInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        return new PicInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PicInfo[size];
    }

}
