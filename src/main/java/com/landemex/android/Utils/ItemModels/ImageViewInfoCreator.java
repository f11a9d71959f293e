/*
 * Rebuilds ImageViewInfo objects from a Parcel through the protected Parcel constructor and
 * allocates typed arrays; ImageViewInfo.CREATOR holds an instance.
 */
package com.landemex.android.Utils.ItemModels;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageViewInfoCreator implements Parcelable.Creator<ImageViewInfo> {
    @Override
    public ImageViewInfo createFromParcel(Parcel source) {
        return new ImageViewInfo(source);
    }

    @Override
    public ImageViewInfo[] newArray(int size) {
        return new ImageViewInfo[size];
    }
}
