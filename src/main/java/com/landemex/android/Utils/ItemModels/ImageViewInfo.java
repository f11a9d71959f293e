/*
 * Describes one preview item: a url, optional screen bounds, an extra string, and a tag that
 * getVideoUrl returns. It crosses Parcel boundaries through writeToParcel and the protected Parcel
 * constructor, which CREATOR reaches.
 */
package com.landemex.android.Utils.ItemModels;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.previewlibrary.enitity.IThumbViewInfo;

public class ImageViewInfo implements IThumbViewInfo {

    public static final Parcelable.Creator<ImageViewInfo> CREATOR = new ImageViewInfoCreator();

    private Rect bounds; // 记录坐标
    private String url; // 图片地址
    private String extra = "用户字段";

    private String tag;

    public ImageViewInfo(String url) {
        this.url = url;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Nullable
    @Override
    public String getVideoUrl() {
        // Returns tag, which is filled only by setTag, the two-argument constructor or the Parcel
        // constructor; after the one-argument constructor it is null.
        return tag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order url, bounds, extra, tag must match the reads in the Parcel constructor
        // exactly, or values land in the wrong fields.
        dest.writeString(this.url);
        dest.writeParcelable(this.bounds, flags);
        dest.writeString(this.extra);
        dest.writeString(this.tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    /**
     * Argument order is crossed with field order: the second argument becomes url and the first
     * becomes tag.
     */
    public ImageViewInfo(String mFileId, String pVideoName ) {
        this.url = pVideoName;
        this.tag = mFileId;
    }

    protected ImageViewInfo(Parcel in) {
        this.url = in.readString();
        this.bounds = in.readParcelable(Rect.class.getClassLoader());
        this.extra = in.readString();
        this.tag = in.readString();
    }
}
